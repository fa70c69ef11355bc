/*
 * Shows one skill tag's name in a list row, and asks the manager to remove that tag when the
 * delete button is pressed.
 */
package ro.cyvivan.app.modules.candidate.cv.skill.adapter;

import android.view.View;
import android.widget.TextView;

import android.R;

import ro.cyvivan.app.models.common.Tag;
import ro.cyvivan.components.adapter.ObservableViewHolder;
import ro.cyvivan.components.recyclerview.ObservableRecyclerViewManager;

public class SkillViewHolder extends ObservableViewHolder<Tag> {

    private TextView txtItemName;
    private View btnDelete;

    public SkillViewHolder(View itemView, ObservableRecyclerViewManager<Tag> manager) {
        super(itemView, manager);

        // With android.R imported, text1 is the platform id, while btn_delete comes from the app's
        // R, named in full.
        txtItemName = (TextView)itemView.findViewById(R.id.text1);
        btnDelete = itemView.findViewById(ro.cyvivan.androidapp.R.id.btn_delete);
    }


    @Override
    public void bind(final Tag item) {
        txtItemName.setText(item.getName());

        // Set on every bind so a recycled row removes the tag it now shows.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getManager().removeItem(item);
            }
        });
    }

}
