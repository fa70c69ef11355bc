/*
 * Backs the jobs list with an ArrayList of Job and draws each job as a card; the coloured star,
 * the details link, the views count and the separator appear only for jobs whose id is positive.
 * Clicks start JobDetailsActivity or FolderActivity for a result through the context, which the
 * handlers cast to JobsActivity so that its onActivityResult receives codes 627 and 630. The
 * mutator methods change the list without notifying the RecyclerView, so JobsActivity calls
 * notifyDataSetChanged after each change. getItems hands out the backing list itself, so changes
 * made through it reach the adapter too.
 */
package ro.cyvivan.app.modules.company.job.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.candidate.object.Job;
import ro.cyvivan.app.modules.company.folder.FolderActivity;
import ro.cyvivan.app.modules.company.job.JobsActivity;
import ro.cyvivan.app.modules.company.jobdetails.JobDetailsActivity;

public class JobsAdapter extends RecyclerView.Adapter<JobsAdapter.ItemViewHolder> {

    private static final String TAG = JobsAdapter.class.getSimpleName();

    /**
     * List order is display order; index 0 is the top card.
     */
    private ArrayList<Job> items = new ArrayList<>();
    /**
     * Must be a JobsActivity: the click handlers cast it, and any other context would throw
     * ClassCastException on the first click.
     */
    private Context context;

    public JobsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the card itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_company_job_card, parent, false);
        return new ItemViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {

        final Job job = items.get(position);

        // A positive id marks a full card; an id of 0 or less gets a reduced card with no star,
        // details link, views count or separator.
        boolean isFolderWithJob = job.getId() > 0;

        if (isFolderWithJob) {
            holder.star.setVisibility(View.VISIBLE);
            // Cards are reused, so a filter is always set: an empty colour gives the fully
            // transparent colour 0, which leaves the star untinted instead of keeping a previous
            // job's tint.
            if (TextUtils.isEmpty(job.getInfo().getColor())) {
                holder.star.setColorFilter(0);
            } else {
                // The colour arrives as hex without '#', e.g. "ff8800" becomes "#ff8800"; a value
                // parseColor cannot read throws IllegalArgumentException.
                holder.star.setColorFilter(Color.parseColor("#" + job.getInfo().getColor()), PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            holder.star.setVisibility(View.INVISIBLE);
        }

        holder.name.setText(job.getName());
        if (isFolderWithJob) {
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.action_bar));
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, JobDetailsActivity.class);
                    intent.putExtra("EXTRA_CANDIDATE_JOB", job);
                    // 627: job details request
                    ((JobsActivity)context).startActivityForResult(intent, 627);
                }
            });
        } else {
            holder.name.setTextColor(ContextCompat.getColor(context, R.color.folder_title));
            // Clearing the listener matters because a reused holder may still carry one from a
            // full card.
            holder.name.setOnClickListener(null);
        }

        // Locations are hidden entirely when empty, so the card does not keep a blank line.
        if (!TextUtils.isEmpty(job.getInfo().getLocations())) {
            holder.locations.setText(job.getInfo().getLocations());
            holder.locations.setVisibility(View.VISIBLE);
        } else {
            holder.locations.setVisibility(View.GONE);
        }

        holder.applications.setText(job.getInfo().getApplied());

        if (isFolderWithJob) {
            holder.views.setVisibility(View.VISIBLE);
            holder.views.setText(job.getInfo().getViews());
            holder.infoSeparator.setVisibility(View.VISIBLE);
            holder.infoSeparator.setText(" - ");
        } else {
            holder.views.setVisibility(View.GONE);
            holder.infoSeparator.setVisibility(View.GONE);
        }

        // A reused holder keeps its old texts and listeners, so all four status views are blanked
        // first; statuses missing from this job stay empty and unclickable.
        holder.applicantsNew.setOnClickListener(null);
        holder.applicantsViewed.setOnClickListener(null);
        holder.applicantsInterview.setOnClickListener(null);
        holder.applicantsRejected.setOnClickListener(null);
        holder.applicantsNew.setText("");
        holder.applicantsViewed.setText("");
        holder.applicantsInterview.setText("");
        holder.applicantsRejected.setText("");

        for (Job.AggregatedApplicant applicant : job.getInfo().getAggregatedApplicants()) {

            // A fresh intent for each applicant keeps each listener tied to its own status id and
            // name.
            final Intent intent = new Intent(context, FolderActivity.class);
            intent.putExtra("folder_id", job.getFolderId());
            intent.putExtra("folder_name", job.getName());
            intent.putExtra("folder_status_id", applicant.getId());
            intent.putExtra("folder_status_name", applicant.getName());

            // A status with 3 applicants shows its name followed by " (3)".
            String text = applicant.getName() + " (" + applicant.getNr() + ")";
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 630: folder operation request
                    ((JobsActivity)context).startActivityForResult(intent, 630);
                }
            };

            // applicant status: 1 new, 2 viewed, 3 interview, 4 rejected
            switch (applicant.getId()) {
                case 1:
                    holder.applicantsNew.setText(text);
                    // Only statuses with at least one applicant open the folder, while a count of
                    // 0 still shows its text; ids other than 1 to 4 match no case and are skipped.
                    if (applicant.getNr() > 0) {
                        holder.applicantsNew.setOnClickListener(onClickListener);
                    }
                    break;
                case 2:
                    holder.applicantsViewed.setText(text);
                    if (applicant.getNr() > 0) {
                        holder.applicantsViewed.setOnClickListener(onClickListener);
                    }
                    break;
                case 3:
                    holder.applicantsInterview.setText(text);
                    if (applicant.getNr() > 0) {
                        holder.applicantsInterview.setOnClickListener(onClickListener);
                    }
                    break;
                case 4:
                    holder.applicantsRejected.setText(text);
                    if (applicant.getNr() > 0) {
                        holder.applicantsRejected.setOnClickListener(onClickListener);
                    }
                    break;
            }
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.job_type) ImageView star;
        @BindView(R.id.job_name) TextView name;
        @BindView(R.id.job_locations) TextView locations;
        @BindView(R.id.job_views) TextView views;
        @BindView(R.id.job_info_separator) TextView infoSeparator;
        @BindView(R.id.job_applications) TextView applications;
        @BindView(R.id.job_applicants_new) TextView applicantsNew;
        @BindView(R.id.job_applicants_viewed) TextView applicantsViewed;
        @BindView(R.id.job_applicants_rejected) TextView applicantsRejected;
        @BindView(R.id.job_applicants_interview) TextView applicantsInterview;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through the generated binding;
            // onBindViewHolder relies on all of them being set.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * None of the mutators notify the RecyclerView, so the caller must call notifyDataSetChanged
     * after them.
     */
    public void clear() {
        items.clear();
    }

    public void add(Job item) {
        items.add(item);
    }

    public void add(int position, Job item) {
        items.add(position, item);
    }

    public void addAll(ArrayList<Job> items) {
        // Appends the jobs in the order received, after the jobs already listed.
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void removeItem(Job item) {
        // Removes the first job equal by Job.equals; nothing happens if none matches.
        items.remove(item);
    }

    public int getItemPosition(Job item) {
        // Returns -1 when no job is equal; JobsActivity calls it only for a job it has just found
        // in the list.
        return items.indexOf(item);
    }

    public ArrayList<Job> getItems() {
        // Returns the live list, not a copy, so removing from it during a for-each must be
        // followed by leaving the loop.
        return items;
    }

    public void set(int position, Job item) {
        // Replaces the job without shifting the others; a position outside the list, such as -1,
        // throws IndexOutOfBoundsException.
        items.set(position, item);
    }
}
