/*
 * Supplies job location suggestions to a dropdown. Its own locations list drives the count, the
 * item lookup and the position search. A JobLocation with a non-negative id is a selectable row,
 * and one with a negative id is a title that is drawn in another color and cannot be clicked. The
 * filter returns the whole list whatever was typed, so the dropdown shows exactly what was added.
 * Rows are recycled through a ViewHolder kept in the view's tag.
 */
package ro.cyvivan.app.modules.company.addjob.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.models.company.JobLocation;

public class JobLocationSuggestionsAdapter extends ArrayAdapter<JobLocation> {

    private Context context;
    private static final int resource = R.layout.list_item_job_location_suggestion;
    /**
     * getCount, getItem and getPosition read only this list, never the list that ArrayAdapter
     * keeps itself.
     */
    private ArrayList<JobLocation> locations = new ArrayList<>();

    private static final int TYPE_ROW = 0;
    private static final int TYPE_TITLE = 1;

    public JobLocationSuggestionsAdapter(Context context) {
        super(context, R.layout.list_item_job_location_suggestion);

        this.context = context;
    }

    @Override
    public void add(JobLocation object) {

        // The item goes only into the local list, and notifyDataSetChanged then tells the view to
        // redraw.
        locations.add(object);
        notifyDataSetChanged();
    }

    public void addAll(ArrayList<JobLocation> locs) {

        locations.addAll(locs);

        // The items are also handed to ArrayAdapter, which stores them in its own list and by
        // default notifies observers.
        super.addAll(locs);
    }

    @Override
    public void clear() {

        locations.clear();

        super.clear();
    }

    @Override
    public int getViewTypeCount() {

        // Rows and titles are two view types, so a recycled view of one kind is only reused for
        // the same kind.
        return 2;
    }

    @Override
    public int getCount() {

        return (null != locations) ? locations.size() : 0;
    }

    @Override
    public int getPosition(JobLocation item) {

        return locations.indexOf(item);
    }

    @Override
    public JobLocation getItem(int position) {

        return locations.get(position);
    }

    @Override
    public int getItemViewType(int position) {

        // An id of 7 gives TYPE_ROW, and an id of -1 gives TYPE_TITLE.
        return (getItem(position).getId() >= 0) ? TYPE_ROW : TYPE_TITLE;
    }

    @Override
    public boolean isEnabled(int position) {

        return (getItemViewType(position) == TYPE_ROW);
    }

    @Override
    public Filter getFilter() {

        return new NonFilter();
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        // Get the data item for this position
        JobLocation location = getItem(pos);

        View row = convertView;
        ViewHolder holder;

        if(row == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(resource, parent, false);

            holder.layout = (TextView) row;

            row.setTag(holder);
        } else {
            holder = (ViewHolder)row.getTag();
        }

        // Rows get dark grey text and titles the action bar color. The color is set on every bind
        // because a recycled view keeps its previous color.
        holder.layout.setTextColor(ContextCompat.getColor(context, (getItemViewType(pos) == TYPE_ROW) ? R.color.dark_grey : R.color.action_bar));
        holder.layout.setText(location.getPlace());

        return row;
    }

    private class NonFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence prefix) {

            FilterResults results = new FilterResults();
            // publishResults ignores these results and only notifies, so the visible list does not
            // change.
            results.values = locations; //the same array, prefix param is ignored
            results.count = locations.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence prefix, FilterResults results) {

            notifyDataSetChanged();
        }

    }

    private static class ViewHolder {
        public TextView layout;

    }

}
