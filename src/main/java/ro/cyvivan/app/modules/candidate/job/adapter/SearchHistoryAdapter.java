package ro.cyvivan.app.modules.candidate.job.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import ro.cyvivan.app.modules.candidate.object.SearchHistory;

/** The candidate's past searches under the keyword field, one row with each keyword. */
public class SearchHistoryAdapter extends ArrayAdapter<SearchHistory> {
    public SearchHistoryAdapter(Context context) {
        super(context, android.R.layout.simple_dropdown_item_1line);
    }
}
