/*
 * Holds one job card row: views are bound by ButterKnife in the constructor, and bind fills logo,
 * company name, job title, a date line and locations, hiding each text view whose source text is
 * empty. The date line shows the application date when the user has applied, otherwise the job's
 * own timestamp. A card click sends the holder's current adapter position to the manager.
 */
package ro.cyvivan.app.modules.candidate.job.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.candidate.object.Job;
import ro.cyvivan.components.adapter.ObservableViewHolder;
import ro.cyvivan.components.recyclerview.ObservableRecyclerViewManager;

class JobListViewHolder extends ObservableViewHolder<Job> {

    protected View view;

    @BindView(R.id.user_job_card_layout)
    RelativeLayout cardLayout;
    @BindView(R.id.job_name)
    TextView jobName;
    @BindView(R.id.company_logo)
    ImageView companyLogo;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.job_timestamp)
    TextView jobTimestamp;
    @BindView(R.id.job_locations)
    TextView jobLocations;

    JobListViewHolder(View itemView, ObservableRecyclerViewManager<Job> manager) {
        super(itemView, manager);

        this.view = itemView;

        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Job job) {
        // The position is read at click time, so it stays correct after rows move without a
        // rebind.
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getManager().onItemClicked(getAdapterPosition());
            }
        });

        if (!TextUtils.isEmpty(job.getCompany().getLogo()))
            Glide.with(itemView.getContext()).load(job.getCompany().getLogo()).fitCenter().into(companyLogo);
        else {
            // Clears any pending Glide load into this reused view first, so an earlier row's logo
            // request cannot overwrite the placeholder later.
            Glide.with(itemView.getContext()).clear(companyLogo);
            companyLogo.setImageResource(R.drawable.ic_company_placeholder);
        }

        if (!TextUtils.isEmpty(job.getCompany().getName())) {
            companyName.setVisibility(View.VISIBLE);
            companyName.setText(job.getCompany().getName());
        } else {
            companyName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(job.getName())) {
            jobName.setText(job.getName());
            jobName.setVisibility(View.VISIBLE);
        } else {
            jobName.setVisibility(View.GONE);
        }

        // Every branch sets visibility explicitly because a reused row may still show the previous
        // job's state. Applied rows render as "<label>: <application date>"; an applied row
        // without a date hides the line instead of falling back to the timestamp.
        if (job.getUserContext().isAppliedBefore()) {
            if (!TextUtils.isEmpty(job.getUserContext().getApplicationDate())) {
                jobTimestamp.setText(
                        String.format(
                                "%s: %s",
                                view.getContext().getString(R.string.jobs_application_date),
                                job.getUserContext().getApplicationDate()));
                jobTimestamp.setVisibility(View.VISIBLE);
            } else {
                jobTimestamp.setVisibility(View.GONE);
            }
        } else {
            if (!TextUtils.isEmpty(job.getInfo().getTimestamp())) {
                jobTimestamp.setText(job.getInfo().getTimestamp());
                jobTimestamp.setVisibility(View.VISIBLE);
            } else {
                jobTimestamp.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(job.getInfo().getLocations())) {
            jobLocations.setText(job.getInfo().getLocations());
            jobLocations.setVisibility(View.VISIBLE);
        } else {
            jobLocations.setVisibility(View.GONE);
        }
    }
}
