/*
 * Wires the checkbox container and the two option switches of the target activity to views found
 * in its layout, and clears those references on unbind. Each lookup is required and typed, so a
 * missing id or a wrong widget class fails when the binding is built.
 */
package ro.cyvivan.app.modules.company.addjob;

import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class AddJobLanguagesActivity_ViewBinding<T extends AddJobLanguagesActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AddJobLanguagesActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.layout = Utils.findRequiredViewAsType(source, R.id.add_job_languages_layout, "field 'layout'", LinearLayout.class);
    target.hasToKnowAll = Utils.findRequiredViewAsType(source, R.id.has_to_know_all, "field 'hasToKnowAll'", SwitchCompat.class);
    target.onlyAdvanced = Utils.findRequiredViewAsType(source, R.id.only_advanced, "field 'onlyAdvanced'", SwitchCompat.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after super.unbind().
    T target = this.target;

    super.unbind();

    target.layout = null;
    target.hasToKnowAll = null;
    target.onlyAdvanced = null;
  }
}
