/*
 * Binds the form views of AddEditEducationActivity by id into the activity's package-private
 * fields after the base binding runs, and clears those fields again on unbind.
 */
package ro.cyvivan.app.modules.candidate.cv;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class AddEditEducationActivity_ViewBinding<T extends AddEditEducationActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * findRequiredViewAsType throws if a view is missing or has another type, so the layout must
   * hold all seven ids with these classes.
   */
  @UiThread
  public AddEditEducationActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.institution = Utils.findRequiredViewAsType(source, R.id.et_institution, "field 'institution'", EditText.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'location'", TextInputEditText.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.et_details, "field 'details'", EditText.class);
    target.educationType = Utils.findRequiredViewAsType(source, R.id.spin_education_type, "field 'educationType'", Spinner.class);
    target.educationDomain = Utils.findRequiredViewAsType(source, R.id.spin_education_domain, "field 'educationDomain'", Spinner.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.spin_start_date, "field 'startDate'", Spinner.class);
    target.endDate = Utils.findRequiredViewAsType(source, R.id.spin_end_date, "field 'endDate'", Spinner.class);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind(), so the fields can still be nulled below
    // whatever the base unbind does to its stored target.
    T target = this.target;

    super.unbind();

    target.institution = null;
    target.location = null;
    target.details = null;
    target.educationType = null;
    target.educationDomain = null;
    target.startDate = null;
    target.endDate = null;
  }
}
