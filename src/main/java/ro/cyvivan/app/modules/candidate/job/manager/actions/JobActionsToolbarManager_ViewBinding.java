/*
 * Connects the five TextView fields of JobActionsToolbarManager, including the undo button, to
 * views under a root view, and clears them again on unbind.
 */
package ro.cyvivan.app.modules.candidate.job.manager.actions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;

public class JobActionsToolbarManager_ViewBinding<T extends JobActionsToolbarManager> implements Unbinder {
  protected T target;

  @UiThread
  public JobActionsToolbarManager_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from source or is not a TextView, so the
    // layout must contain all five ids; the quoted text names the field in that error.
    target.applyView = Utils.findRequiredViewAsType(source, R.id.action_apply_job_text, "field 'applyView'", TextView.class);
    target.saveView = Utils.findRequiredViewAsType(source, R.id.action_save_job_text, "field 'saveView'", TextView.class);
    target.removeView = Utils.findRequiredViewAsType(source, R.id.action_remove_job_text, "field 'removeView'", TextView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.action_share_job_text, "field 'shareView'", TextView.class);
    target.undoView = Utils.findRequiredViewAsType(source, R.id.action_undo_remove_job_text, "field 'undoView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is set to null at the end of the first call;
    // after unbinding, the manager's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.applyView = null;
    target.saveView = null;
    target.removeView = null;
    target.shareView = null;
    target.undoView = null;

    this.target = null;
  }
}
