package ro.cyvivan.app.components.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import ro.cyvivan.app.models.common.Tag;

/** A plain list of tags, one row with each tag's name. */
public class TagsAdapter extends ArrayAdapter<Tag> {
    public TagsAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }
}
