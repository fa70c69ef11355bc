/*
 * Shows the CV's foreign languages in a RecyclerView. The ObservableRecyclerViewManager passed in
 * owns the items, and the adapter itself keeps no list. Each new holder gets the same manager, and
 * each bind reads the language at that position from the manager.
 */
package ro.cyvivan.app.modules.candidate.cv.language.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.models.candidate.ForeignLanguages;
import ro.cyvivan.components.adapter.ObservableRecyclerViewAdapter;
import ro.cyvivan.components.recyclerview.ObservableRecyclerViewManager;

/** The CV's foreign languages, one removable row each (the item_language row, as for skills). */
public class LanguageListAdapter extends ObservableRecyclerViewAdapter<LanguageViewHolder, ForeignLanguages> {

    public LanguageListAdapter(ObservableRecyclerViewManager<ForeignLanguages> manager) {
        super(manager);
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, because RecyclerView attaches it to the
        // parent itself.
        return new LanguageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false), getManager());
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        holder.bind(getManager().getItem(position));
    }
}
