/*
 * Binds a job list content block that already exists in a view tree. Unlike an inflate method,
 * bind takes a root that was inflated or included elsewhere and only looks views up in it. Each
 * lookup goes through the find helper of ActivityJobDataListBinding. The fresh_jobs view found
 * there is wrapped in its own LayoutFreshJobsBinding.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ro.cyvivan.androidapp.R;

/** Binding of content_job_list: the keyword, the job count and alert controls, and the pull-to-refresh list. */
public final class ContentJobListBinding implements ViewBinding {
    @NonNull public final View rootView;
    @NonNull public final EditText searchKeyword;
    @NonNull public final TextView tvNrJobs;
    @NonNull public final SwitchCompat jobAlertSwitch;
    @NonNull public final Button saveAlertView;
    @NonNull public final SwipeRefreshLayout swipeContainer;
    @NonNull public final LayoutFreshJobsBinding freshJobs;

    private ContentJobListBinding(View root) {
        rootView = root;
        searchKeyword = ActivityJobDataListBinding.find(root, R.id.search_keyword);
        tvNrJobs = ActivityJobDataListBinding.find(root, R.id.tv_nr_jobs);
        jobAlertSwitch = ActivityJobDataListBinding.find(root, R.id.job_alert_switch);
        saveAlertView = ActivityJobDataListBinding.find(root, R.id.save_alert_view);
        swipeContainer = ActivityJobDataListBinding.find(root, R.id.swipe_container);
        // The nested binding's constructor is package-private, so only code in this package, like
        // this binding, can build it around fresh_jobs.
        freshJobs = new LayoutFreshJobsBinding(ActivityJobDataListBinding.find(root, R.id.fresh_jobs));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentJobListBinding bind(@NonNull View root) {
        return new ContentJobListBinding(root);
    }
}
