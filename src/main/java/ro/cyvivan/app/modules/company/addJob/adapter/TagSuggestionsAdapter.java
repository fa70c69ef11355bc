/*
 * Offers Tag suggestions in a dropdown and keeps a second tags list in step with the list that
 * ArrayAdapter draws. The filter ignores the typed prefix and returns every tag, so the dropdown
 * always shows the full set that was added.
 */
package ro.cyvivan.app.modules.company.addjob.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Collection;

import ro.cyvivan.app.models.common.Tag;

public class TagSuggestionsAdapter extends ArrayAdapter<Tag> {

    /**
     * Filled and cleared together with ArrayAdapter's own list. The rows shown come from that own
     * list, and each row is drawn with the Tag's toString.
     */
    private ArrayList<Tag> tags = new ArrayList<>();

    public TagSuggestionsAdapter(Context context) {
        super(context, android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public void addAll(Collection<? extends Tag> collection) {

        super.addAll(collection);

        tags.addAll(collection);
    }

    /**
     * Java picks this overload when the argument's static type is ArrayList. It does the same as
     * the Collection version.
     */
    public void addAll(ArrayList<Tag> collection) {

        super.addAll(collection);

        tags.addAll(collection);
    }

    @Override
    public void clear() {

        super.clear();

        tags.clear();
    }

    @Override
    public Filter getFilter() {

        return new NonFilter();
    }

    private class NonFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {

            FilterResults results = new FilterResults();
            results.values = tags; //the same array, prefix param is ignored
            results.count = tags.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence prefix, FilterResults results) {

            notifyDataSetChanged();
        }

    }
}
