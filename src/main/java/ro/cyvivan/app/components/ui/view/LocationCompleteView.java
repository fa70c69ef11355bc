package ro.cyvivan.app.components.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.tokenautocomplete.TokenCompleteTextView;

import ro.cyvivan.androidapp.R;

/** The job search's location field: each chosen place is a token, shown as a chip with its name. */
public class LocationCompleteView extends TokenCompleteTextView<String> {
    public LocationCompleteView(Context context) {
        super(context);
    }

    public LocationCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getViewForObject(String location) {
        TextView chip = new TextView(getContext());
        chip.setText(location);
        chip.setBackgroundResource(R.drawable.bg_job_alert_exists);
        chip.setPadding(16, 8, 16, 8);
        return chip;
    }

    /** A place typed and not picked from the suggestions is taken as it is. */
    @Override
    protected String defaultObject(String completionText) {
        return completionText;
    }
}
