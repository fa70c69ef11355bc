/*
 * Lists a CV card's actions as simple_list_item_1 rows, each with the action's title and its icon
 * on the left. The list manager, the card's view holder and the candidate are fixed at
 * construction. A tap hands the manager the candidate's position and the action's code, then hides
 * the holder's popup.
 */
package ro.cyvivan.app.modules.company.folder.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ro.cyvivan.app.entity.company.CvCardAction;
import ro.cyvivan.app.models.company.Candidate;
import ro.cyvivan.components.recyclerview.ObservableRecyclerViewManager;

/**
 * The actions of a CV card's menu (unlock, interview, reject, share), icon and title; a tap runs
 * the action on the card's candidate and closes the menu.
 */
public class FolderCvActionsAdapter extends ArrayAdapter<CvCardAction> {
    private final ObservableRecyclerViewManager<Candidate> manager;
    private final CvListViewHolder holder;
    private final Candidate candidate;

    public FolderCvActionsAdapter(Context context, ObservableRecyclerViewManager<Candidate> manager, CvListViewHolder holder, Candidate candidate) {
        super(context, android.R.layout.simple_list_item_1);
        this.manager = manager;
        this.holder = holder;
        this.candidate = candidate;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        final CvCardAction action = getItem(position);
        row.setText(action.getTitle());
        // The zeroes leave the top, right and bottom without a drawable.
        row.setCompoundDrawablesWithIntrinsicBounds(action.getIconResourceId(), 0, 0, 0);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up at tap time, not bind time, so it follows changes to
                // the manager's list made since the menu opened. A candidate no longer in that
                // list gives -1.
                manager.onItemOptionClicked(manager.getItems().indexOf(candidate), action.getAction());
                holder.hidePopup();
            }
        });
        return row;
    }
}
