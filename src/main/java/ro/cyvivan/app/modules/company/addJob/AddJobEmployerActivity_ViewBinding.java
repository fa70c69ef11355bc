/*
 * Binds AddJobEmployerActivity's RadioGroup field by id after the base binding, and clears it
 * again on unbind.
 */
package ro.cyvivan.app.modules.company.addjob;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class AddJobEmployerActivity_ViewBinding<T extends AddJobEmployerActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AddJobEmployerActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.layout = Utils.findRequiredViewAsType(source, R.id.add_job_employer_layout, "field 'layout'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Set to null after the base unbind, matching the single assignment in the constructor.
    target.layout = null;
  }
}
