package ro.cyvivan.app.modules.company.addjob.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import ro.cyvivan.app.models.company.JobLocation;

/** The places a job is offered in, one row with each place. */
public class JobLocationsAdapter extends ArrayAdapter<JobLocation> {
    public JobLocationsAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }
}
