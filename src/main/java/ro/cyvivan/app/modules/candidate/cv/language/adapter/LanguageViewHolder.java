/*
 * Shows one foreign language with its level in a list row, and removes it through the owning
 * manager when the row's delete button is pressed.
 */
package ro.cyvivan.app.modules.candidate.cv.language.adapter;

import android.view.View;
import android.widget.TextView;

import android.R;

import ro.cyvivan.app.models.candidate.ForeignLanguages;
import ro.cyvivan.components.adapter.ObservableViewHolder;
import ro.cyvivan.components.recyclerview.ObservableRecyclerViewManager;

public class LanguageViewHolder extends ObservableViewHolder<ForeignLanguages> {

    private TextView txtItemName;
    private View btnDelete;

    public LanguageViewHolder(View itemView, ObservableRecyclerViewManager<ForeignLanguages> manager) {
        super(itemView, manager);

        // R here is the platform android.R, so text1 is the platform id, while the delete button
        // needs the app's R written out in full.
        txtItemName = (TextView)itemView.findViewById(R.id.text1);
        btnDelete = itemView.findViewById(ro.cyvivan.androidapp.R.id.btn_delete);
    }


    @Override
    public void bind(final ForeignLanguages item) {
        // The label reads as the language name, a dash, then the level name; getLevel() must not
        // return null.
        txtItemName.setText(item.getName() + " - " +item.getLevel().getName());

        // Rebinding replaces the listener, so a recycled row deletes the item it currently shows.
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getManager().removeItem(item);
            }
        });
    }

}
