/*
 * Adapts a list of PublicFilterGroup for an ExpandableListView, showing each group as a one-line
 * header and each of its filters as a checkable row. Counts and items are read from the groups on
 * every call, and the ids are plain positions. A header's text comes from its group's checked
 * items, and a row's enabled and selectable state from its filter's enabled flag.
 */
package ro.cyvivan.app.modules.company.cv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.util.ArrayList;

import ro.cyvivan.app.models.company.PublicFilter;
import ro.cyvivan.app.models.company.PublicFilterGroup;

/** The list filters by group (cities, domains, ...): a header row a group, a checkable row an option. */
public class PublicFilterListViewAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * The list is kept as passed, not copied, so changes its owner makes show only after the
     * adapter is notified.
     */
    private final ArrayList<PublicFilterGroup> groups;

    public PublicFilterListViewAdapter(Context context, ArrayList<PublicFilterGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getItemCount();
    }

    @Override
    public PublicFilterGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public PublicFilter.Filter getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getItem(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions used as ids only hold while the order stays the same; hasStableIds returning
        // false tells the view not to rely on them.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A given row is reused; otherwise the platform's one-line header layout is inflated
        // without being attached to the parent.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        PublicFilterGroup group = getGroup(groupPosition);
        String checked = group.getCheckedItems();
        ((TextView) row.findViewById(android.R.id.text1)).setText(
                checked == null || checked.isEmpty() ? group.getName() : group.getName() + ": " + checked);
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The cast holds because reused child rows come from this same layout, whose root is a
        // CheckedTextView.
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
        PublicFilter.Filter filter = getChild(groupPosition, childPosition);
        row.setText(filter.getName());
        // Each bind sets the text, the check and the enabled state, so a reused row carries
        // nothing over from its previous filter.
        row.setChecked(filter.isChecked());
        row.setEnabled(filter.isEnabled());
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // This matches setEnabled in getChildView: a disabled filter is shown greyed out and
        // cannot be selected.
        return getChild(groupPosition, childPosition).isEnabled();
    }
}
