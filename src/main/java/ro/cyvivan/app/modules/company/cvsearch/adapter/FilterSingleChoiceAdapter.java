/*
 * Shows filter options in simple_list_item_single_choice rows and keeps them both in
 * ArrayAdapter's list, which drives the rows, and in a private FilterCollection that getItems
 * returns. The checked flag lives on each Filter, and getView copies it onto the row. A tap marks
 * the tapped filter, clears every other one in the private collection, then redraws.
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

/** The options of a CV search filter, one of which is checked at a time; a tap toggles the option. */
public class FilterSingleChoiceAdapter extends ArrayAdapter<Filter> {
    private final FilterCollection items = new FilterCollection();

    public FilterSingleChoiceAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_single_choice);
    }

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
                notifyDataSetChanged();
            }
        });
        return row;
    }

    /**
     * Compares by identity over the private collection. Tapping the second of three leaves them
     * unchecked, checked, unchecked. Tapping an already checked option keeps it checked.
     */
    private void check(Filter filter) {
        for (Filter item : items) {
            item.setChecked(item == filter);
        }
    }
}
