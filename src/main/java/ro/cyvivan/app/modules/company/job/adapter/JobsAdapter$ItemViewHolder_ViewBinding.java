/*
 * Binds the ten views of one job card held by JobsAdapter.ItemViewHolder. The constructor keeps
 * the holder as target, looks each view up by id in source and assigns it to the matching field.
 * unbind nulls those fields and then the target, so a second unbind finds no target and throws.
 */
package ro.cyvivan.app.modules.company.job.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;

public class JobsAdapter$ItemViewHolder_ViewBinding<T extends JobsAdapter.ItemViewHolder> implements Unbinder {
  /**
   * Null once unbind has run; the null check in unbind relies on this.
   */
  protected T target;

  @UiThread
  public JobsAdapter$ItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The star field is bound to the job_type view; each required lookup fails the binding if the
    // id is missing or the view is not of the given class, and the error names the field.
    target.star = Utils.findRequiredViewAsType(source, R.id.job_type, "field 'star'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.job_name, "field 'name'", TextView.class);
    target.locations = Utils.findRequiredViewAsType(source, R.id.job_locations, "field 'locations'", TextView.class);
    target.views = Utils.findRequiredViewAsType(source, R.id.job_views, "field 'views'", TextView.class);
    target.infoSeparator = Utils.findRequiredViewAsType(source, R.id.job_info_separator, "field 'infoSeparator'", TextView.class);
    target.applications = Utils.findRequiredViewAsType(source, R.id.job_applications, "field 'applications'", TextView.class);
    target.applicantsNew = Utils.findRequiredViewAsType(source, R.id.job_applicants_new, "field 'applicantsNew'", TextView.class);
    target.applicantsViewed = Utils.findRequiredViewAsType(source, R.id.job_applicants_viewed, "field 'applicantsViewed'", TextView.class);
    target.applicantsRejected = Utils.findRequiredViewAsType(source, R.id.job_applicants_rejected, "field 'applicantsRejected'", TextView.class);
    target.applicantsInterview = Utils.findRequiredViewAsType(source, R.id.job_applicants_interview, "field 'applicantsInterview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.star = null;
    target.name = null;
    target.locations = null;
    target.views = null;
    target.infoSeparator = null;
    target.applications = null;
    target.applicantsNew = null;
    target.applicantsViewed = null;
    target.applicantsRejected = null;
    target.applicantsInterview = null;

    this.target = null;
  }
}
