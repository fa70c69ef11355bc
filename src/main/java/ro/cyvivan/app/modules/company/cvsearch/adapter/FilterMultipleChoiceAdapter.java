/*
 * Shows filter options in simple_list_item_multiple_choice rows and keeps them in two lists:
 * ArrayAdapter's own list, which drives the rows, and a private FilterCollection that getItems
 * hands out. The checked flag lives on each Filter rather than in the list view. getView copies
 * the flag onto the row, and a tap flips it and redraws.
 */
package ro.cyvivan.app.modules.company.cvsearch.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;

import ro.cyvivan.app.models.common.Filter;
import ro.cyvivan.app.models.common.FilterCollection;

/** The options of a CV search filter, any number of which can be checked; a tap toggles the option. */
public class FilterMultipleChoiceAdapter extends ArrayAdapter<Filter> {
    private final FilterCollection items = new FilterCollection();

    public FilterMultipleChoiceAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_multiple_choice);
    }

    /**
     * Fills both lists from the same collection; a filter added any other way reaches only one of
     * them.
     */
    public void addAll(FilterCollection filters) {
        items.addAll(filters);
        super.addAll(filters);
    }

    public FilterCollection getItems() {
        return items;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
        final Filter filter = getItem(position);
        row.setChecked(filter.isChecked());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check(filter);
                // The row's check mark is set only in getView, so the list must be redrawn to show
                // the flipped flag.
                notifyDataSetChanged();
            }
        });
        return row;
    }

    private void check(Filter filter) {
        filter.setChecked(!filter.isChecked());
    }
}
