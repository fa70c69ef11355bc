/*
 * RecyclerView adapter for the job list: the item count and each item come from the observable
 * manager, every row inflates list_item_candidate_job_card, and JobListViewHolder.bind fills it
 * and sends card clicks back to the manager.
 */
package ro.cyvivan.app.modules.candidate.job.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.candidate.object.Job;
import ro.cyvivan.components.adapter.ObservableRecyclerViewAdapter;
import ro.cyvivan.components.recyclerview.ObservableRecyclerViewManager;

public class JobListAdapter extends ObservableRecyclerViewAdapter<JobListViewHolder, Job> {

    public JobListAdapter(ObservableRecyclerViewManager<Job> manager) {
        super(manager);
    }

    @Override
    public JobListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_item_candidate_job_card, parent, false);
        // The holder gets the manager so its click listener can report the clicked position back
        // to it.
        return new JobListViewHolder(view, getManager());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(JobListViewHolder holder, int position) {
        holder.bind(getManager().getItem(position));
    }

    @Override
    public int getItemCount() {
        return getManager().getItemCount();
    }
}
