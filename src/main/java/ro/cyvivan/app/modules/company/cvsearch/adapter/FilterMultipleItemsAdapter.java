package ro.cyvivan.app.modules.company.cvsearch.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** The values typed into a CV search filter (keywords, places, languages), one row each, no repeats. */
public class FilterMultipleItemsAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> items = new ArrayList<>();

    public FilterMultipleItemsAdapter(Context context) {
        this.context = context;
    }

    /** Adds a value unless it is blank or already there; returns whether it did. */
    public boolean add(String item) {
        if (TextUtils.isEmpty(item) || items.contains(item)) {
            return false;
        }
        return items.add(item);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(getItem(position));
        return row;
    }
}
