package ro.cyvivan.app.modules.company.addjob.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.models.company.CreditType;
import ro.cyvivan.app.modules.company.addjob.AddJobActivity;

/**
 * The job types the company can choose: each row shows the type, its credits and how many
 * keywords and places it allows, marks the one chosen, and chooses the tapped one.
 */
public class CreditTypeAdapter extends ArrayAdapter<CreditType> {
    private final AddJobActivity activity;

    public CreditTypeAdapter(AddJobActivity activity) {
        super(activity, android.R.layout.simple_list_item_2, android.R.id.text1);
        this.activity = activity;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        final CreditType type = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(type.getName());
        ((TextView) row.findViewById(android.R.id.text2)).setText(
                activity.getString(R.string.jobs_nr_credits).replace("[nr]", String.valueOf(type.getCredits())) + " / " + type.getFeatureCount());
        row.setActivated(type.equals(activity.getEditJobResponse().getJobData().getCreditTypes()));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.changeCreditType(type, false);
            }
        });
        return row;
    }
}
