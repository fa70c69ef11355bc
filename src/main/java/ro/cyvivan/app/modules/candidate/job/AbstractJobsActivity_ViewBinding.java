/*
 * Fills AbstractJobsActivity's list and pager fields from the view tree by id, failing if either
 * view is missing or of the wrong type, and sets both fields to null on unbind after the base
 * unbind.
 */
package ro.cyvivan.app.modules.candidate.job;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;
import ro.cyvivan.components.view.widget.LockableViewPager;

public class AbstractJobsActivity_ViewBinding<T extends AbstractJobsActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public AbstractJobsActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.jobListView = Utils.findRequiredViewAsType(source, R.id.jobsRecyclerView, "field 'jobListView'", RecyclerView.class);
        target.jobViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'jobViewPager'", LockableViewPager.class);
    }

    @Override
    public void unbind() {
        // Read before super.unbind() because the base class may clear the stored target.
        T target = this.target;

        super.unbind();

        target.jobListView = null;
        target.jobViewPager = null;
    }
}
