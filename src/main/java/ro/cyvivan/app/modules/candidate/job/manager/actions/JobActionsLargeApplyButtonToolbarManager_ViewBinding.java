/*
 * Connects the four TextView fields of JobActionsLargeApplyButtonToolbarManager to views under a
 * given root, and clears them on unbind, which is allowed once per binding.
 */
package ro.cyvivan.app.modules.candidate.job.manager.actions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;

public class JobActionsLargeApplyButtonToolbarManager_ViewBinding<T extends JobActionsLargeApplyButtonToolbarManager> implements Unbinder {
  protected T target;

  @UiThread
  public JobActionsLargeApplyButtonToolbarManager_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or is not a TextView; the quoted field name is used
    // in that error message.
    target.applyView = Utils.findRequiredViewAsType(source, R.id.action_apply_job_text, "field 'applyView'", TextView.class);
    target.saveView = Utils.findRequiredViewAsType(source, R.id.action_save_job_text, "field 'saveView'", TextView.class);
    target.removeView = Utils.findRequiredViewAsType(source, R.id.action_remove_job_text, "field 'removeView'", TextView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.action_share_job_text, "field 'shareView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.applyView = null;
    target.saveView = null;
    target.removeView = null;
    target.shareView = null;

    this.target = null;
  }
}
