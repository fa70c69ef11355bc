/*
 * Butter Knife binding for JobsActivity. After the base binding has run, the constructor looks up
 * the six views of the jobs screen by id in source and stores them in the activity's fields;
 * unbind nulls them again. Because it extends BaseActivity_ViewBinding, both levels bind and
 * unbind together.
 */
package ro.cyvivan.app.modules.company.job;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class JobsActivity_ViewBinding<T extends JobsActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public JobsActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup is required: a missing id or a view of another type fails the binding, and
        // the quoted field name is used in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.company_jobs_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.jobsLoader = Utils.findRequiredViewAsType(source, R.id.company_jobs_loader, "field 'jobsLoader'", ProgressBar.class);
        target.noJobsLayout = Utils.findRequiredViewAsType(source, R.id.no_company_jobs_layout, "field 'noJobsLayout'", LinearLayout.class);
        target.noJobsTitle = Utils.findRequiredViewAsType(source, R.id.no_company_jobs_title, "field 'noJobsTitle'", TextView.class);
        target.noJobsSubtitle = Utils.findRequiredViewAsType(source, R.id.no_company_jobs_subtitle, "field 'noJobsSubtitle'", TextView.class);
        target.addJobNow = Utils.findRequiredViewAsType(source, R.id.add_company_job_now, "field 'addJobNow'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind() so these fields can still be cleared even if
        // the base call drops its reference.
        T target = this.target;

        super.unbind();

        target.recyclerView = null;
        target.jobsLoader = null;
        target.noJobsLayout = null;
        target.noJobsTitle = null;
        target.noJobsSubtitle = null;
        target.addJobNow = null;
    }
}
