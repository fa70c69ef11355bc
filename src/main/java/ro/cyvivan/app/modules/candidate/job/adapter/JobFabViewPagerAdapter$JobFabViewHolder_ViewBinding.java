/*
 * Binds the FAB page's three buttons and app bar onto a JobFabViewHolder on top of the base job
 * holder bindings, looking each view up by id in the source view. unbind runs the base unbind
 * first and then clears these four fields.
 */
package ro.cyvivan.app.modules.candidate.job.adapter;

import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;

public class JobFabViewPagerAdapter$JobFabViewHolder_ViewBinding<T extends JobFabViewPagerAdapter.JobFabViewHolder> extends JobViewPagerAdapter$JobViewHolder_ViewBinding<T> {

    @UiThread
    public JobFabViewPagerAdapter$JobFabViewHolder_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // missing or the view has another type.
        target.removeFab = Utils.findRequiredViewAsType(source, R.id.remove_fab, "field 'removeFab'", FloatingActionButton.class);
        target.saveFab = Utils.findRequiredViewAsType(source, R.id.save_fab, "field 'saveFab'", FloatingActionButton.class);
        target.shareFab = Utils.findRequiredViewAsType(source, R.id.share_fab, "field 'shareFab'", FloatingActionButton.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.job_app_bar, "field 'appBar'", AppBarLayout.class);
    }

    @Override
    public void unbind() {
        // Copied before super.unbind so the fields below can still be cleared if the base unbind
        // drops its own target reference.
        T target = this.target;

        super.unbind();

        target.removeFab = null;
        target.saveFab = null;
        target.shareFab = null;
        target.appBar = null;
    }
}
