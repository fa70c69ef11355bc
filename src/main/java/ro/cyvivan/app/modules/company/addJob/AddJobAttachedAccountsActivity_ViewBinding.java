/*
 * Binds AddJobAttachedAccountsActivity's single LinearLayout field by id after the base binding,
 * and clears it again on unbind.
 */
package ro.cyvivan.app.modules.company.addjob;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class AddJobAttachedAccountsActivity_ViewBinding<T extends AddJobAttachedAccountsActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AddJobAttachedAccountsActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.layout = Utils.findRequiredViewAsType(source, R.id.add_job_attached_accounts_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Cleared after the base unbind so the activity no longer holds the container view.
    target.layout = null;
  }
}
