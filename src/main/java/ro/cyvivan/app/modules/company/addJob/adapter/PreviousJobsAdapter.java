package ro.cyvivan.app.modules.company.addjob.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import ro.cyvivan.app.models.common.Tag;

/** The company's previous jobs to copy from, one row with each job's name. */
public class PreviousJobsAdapter extends ArrayAdapter<Tag> {
    public PreviousJobsAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }
}
