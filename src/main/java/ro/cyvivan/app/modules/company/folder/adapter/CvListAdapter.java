/*
 * Supplies Candidate items to a RecyclerView by handing item count and lookup to the shared
 * ObservableRecyclerViewManager. It builds CvListViewHolder instances that keep the same manager,
 * so card clicks and actions route back to it.
 */
package ro.cyvivan.app.modules.company.folder.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.models.company.Candidate;
import ro.cyvivan.components.adapter.ObservableRecyclerViewAdapter;
import ro.cyvivan.components.recyclerview.ObservableRecyclerViewManager;

public class CvListAdapter extends ObservableRecyclerViewAdapter<CvListViewHolder, Candidate> {

    /**
     * Constructor
     *
     * @param 	manager                       ObservableRecyclerViewManager
     */
    public CvListAdapter(ObservableRecyclerViewManager<Candidate> manager) {
        super(manager);
    }

    @Override
    public CvListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; passing parent
        // still lets the card's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_company_cv_card, parent, false);

        return new CvListViewHolder(view, getManager());
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onBindViewHolder(CvListViewHolder holder, int position) {
        holder.bind(getManager().getItem(position));
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the manager, so it must agree with the positions getItem
        // accepts in onBindViewHolder.
        return getManager().getItemCount();
    }
}
