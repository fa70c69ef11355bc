/*
 * Shows tags as single-choice rows. The selected tag is held here and checks the row whose tag
 * equals it. A tap only reports the tag to the listener, so the check moves only after
 * setSelectedTag and a redraw of the rows.
 */
package ro.cyvivan.app.modules.candidate.account.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;

import ro.cyvivan.app.models.common.Tag;
import ro.cyvivan.app.modules.candidate.account.contract.TagsRadioButton;

/** Tags to choose one of (the reasons for deactivating): a radio row each; a tap tells the listener. */
public class TagsRadioButtonAdapter extends ArrayAdapter<Tag> {
    private final TagsRadioButton listener;
    private Tag selectedTag;

    public TagsRadioButtonAdapter(Context context, TagsRadioButton listener) {
        super(context, android.R.layout.simple_list_item_single_choice);
        this.listener = listener;
    }

    public Tag getSelectedTag() {
        return selectedTag;
    }

    public void setSelectedTag(Tag selectedTag) {
        this.selectedTag = selectedTag;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The base adapter inflates simple_list_item_single_choice, whose root is a
        // CheckedTextView, and writes the tag's toString into it.
        CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
        final Tag tag = getItem(position);
        // Matches by equals, so a null selectedTag checks no row. The click listener is set again
        // on each reused row, so the row reports the tag it now shows.
        row.setChecked(tag.equals(selectedTag));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.tagClicked(tag);
            }
        });
        return row;
    }
}
