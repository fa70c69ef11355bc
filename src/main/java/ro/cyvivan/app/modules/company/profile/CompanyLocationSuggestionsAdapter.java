/*
 * Feeds company location suggestions to a dropdown. It keeps the items in its own list, which
 * getCount, getItem and getPosition read, and draws each row as a single TextView holding the
 * place name. Its filter does no narrowing, so whatever the caller has added is shown as it is.
 */
package ro.cyvivan.app.modules.company.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.models.company.CompanyLocation;

public class CompanyLocationSuggestionsAdapter extends ArrayAdapter<CompanyLocation> {

    private Context context;
    /**
     * The row layout's root must be a TextView, since getView casts it directly.
     */
    private static final int resource = R.layout.list_item_job_location_suggestion;
    private ArrayList<CompanyLocation> locations;

    public CompanyLocationSuggestionsAdapter(Context context) {
        super(context, resource);
        this.locations = new ArrayList<>();
        this.context = context;
    }

    @Override
    public void add(CompanyLocation item) {
        // Goes only into the adapter's own list, then redraws.
        locations.add(item);
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<CompanyLocation> items) {
        locations.addAll(items);
        super.addAll(items);
    }

    @Override
    public void clear() {
        locations.clear();
        // Empties the adapter's own list and the base store so that neither keeps stale
        // suggestions.
        super.clear();
    }

    @Override
    public int getCount() {
        return locations != null ? locations.size() : 0;
    }

    @Override
    public int getPosition(CompanyLocation location) {
        return locations.indexOf(location);
    }

    @Override
    public CompanyLocation getItem(int position) {
        return locations.get(position);
    }

    @Override
    public Filter getFilter() {
        // A new non-narrowing filter is returned each time, so typed text never hides entries.
        return new NonFilter();
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        CompanyLocation location = getItem(pos);
        ViewHolder holder;

        View row = convertView;
        // A recycled row already carries its holder as a tag; only new rows are inflated.
        if (row == null) {
            holder = new ViewHolder();
            row = LayoutInflater.from(context).inflate(resource, parent, false);
            holder.layout = (TextView) row;
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        //Set text
        holder.layout.setText(location.getPlace());

        return row;
    }

    private static class ViewHolder {
        public TextView layout;
    }

    private class NonFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults result = new FilterResults();
            // Hands back the whole list whatever the constraint; publishResults only redraws.
            result.values = locations;
            result.count = locations.size();
            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            notifyDataSetChanged();
        }
    }
}
