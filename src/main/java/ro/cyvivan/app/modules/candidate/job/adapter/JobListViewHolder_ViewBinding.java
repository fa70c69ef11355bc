/*
 * Binds JobListViewHolder's six view fields from the item view by id; unbind nulls them and drops
 * the target, so the holder no longer refers to the row's views. A second unbind throws
 * IllegalStateException.
 */
package ro.cyvivan.app.modules.candidate.job.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;

public class JobListViewHolder_ViewBinding<T extends JobListViewHolder> implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public JobListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an IllegalStateException naming the field if the id is missing from
        // the item layout or the view has another type.
        target.cardLayout = Utils.findRequiredViewAsType(source, R.id.user_job_card_layout, "field 'cardLayout'", RelativeLayout.class);
        target.jobName = Utils.findRequiredViewAsType(source, R.id.job_name, "field 'jobName'", TextView.class);
        target.companyLogo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'companyLogo'", ImageView.class);
        target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
        target.jobTimestamp = Utils.findRequiredViewAsType(source, R.id.job_timestamp, "field 'jobTimestamp'", TextView.class);
        target.jobLocations = Utils.findRequiredViewAsType(source, R.id.job_locations, "field 'jobLocations'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cardLayout = null;
        target.jobName = null;
        target.companyLogo = null;
        target.companyName = null;
        target.jobTimestamp = null;
        target.jobLocations = null;

        this.target = null;
    }
}
