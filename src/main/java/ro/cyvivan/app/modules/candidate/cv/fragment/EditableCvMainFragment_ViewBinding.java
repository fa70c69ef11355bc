/*
 * Connects an EditableCvMainFragment's view fields to the views of an inflated layout in the
 * ButterKnife style, and clears them again. The constructor looks up each listed view by id under
 * the source view and assigns it to the target's field, and unbind sets the same fields back to
 * null. Each binding object serves a single bind and unbind cycle, because a second unbind throws.
 */
package ro.cyvivan.app.modules.candidate.cv.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorberio.textviewcompat.TextViewDC;

import ro.cyvivan.androidapp.R;

public class EditableCvMainFragment_ViewBinding<T extends EditableCvMainFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled; it is set to null by unbind, which marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread. The source is the root view to search, and every listed id has to
   * exist under it, since a required lookup throws IllegalStateException naming the field when the
   * id is not found.
   */
  @UiThread
  public EditableCvMainFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.imgCvPhoto = Utils.findRequiredViewAsType(source, R.id.img_cv_photo, "field 'imgCvPhoto'", ImageView.class);
    // Bound as a plain View, so no type cast is checked for this field.
    target.wrapInfo = Utils.findRequiredView(source, R.id.wrap_info, "field 'wrapInfo'");
    // The two contact fields use the TextViewDC widget type, so the layout must declare views of
    // that type or the typed lookup fails.
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextViewDC.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextViewDC.class);
    target.tvEditAccountSettings = Utils.findRequiredViewAsType(source, R.id.tv_edit_account_setting, "field 'tvEditAccountSettings'", TextView.class);
    target.switchCvStatus = Utils.findRequiredViewAsType(source, R.id.switch_cv_status, "field 'switchCvStatus'", Switch.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", TextInputEditText.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", TextInputEditText.class);
    target.etBirthDate = Utils.findRequiredViewAsType(source, R.id.et_birth_date, "field 'etBirthDate'", TextInputEditText.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'etLocation'", TextInputEditText.class);
    target.tilFirstName = Utils.findRequiredViewAsType(source, R.id.til_first_name, "field 'tilFirstName'", TextInputLayout.class);
    target.tilLastName = Utils.findRequiredViewAsType(source, R.id.til_last_name, "field 'tilLastName'", TextInputLayout.class);
    target.tilBirthData = Utils.findRequiredViewAsType(source, R.id.til_birth_data, "field 'tilBirthData'", TextInputLayout.class);
    target.tilLocation = Utils.findRequiredViewAsType(source, R.id.til_location, "field 'tilLocation'", TextInputLayout.class);
    target.tvLanguages = Utils.findRequiredViewAsType(source, R.id.tv_languages, "field 'tvLanguages'", TextView.class);
    target.tvSkills = Utils.findRequiredViewAsType(source, R.id.tv_job_skills, "field 'tvSkills'", TextView.class);
    target.switchPartTime = Utils.findRequiredViewAsType(source, R.id.switch_part_time, "field 'switchPartTime'", Switch.class);
    target.switchBusinessTrips = Utils.findRequiredViewAsType(source, R.id.switch_business_trips, "field 'switchBusinessTrips'", Switch.class);
    target.switchRelocation = Utils.findRequiredViewAsType(source, R.id.switch_relocation, "field 'switchRelocation'", Switch.class);
    target.switchDrivingLicense = Utils.findRequiredViewAsType(source, R.id.switch_driving_license, "field 'switchDrivingLicense'", Switch.class);
    target.spinnerGender = Utils.findRequiredViewAsType(source, R.id.spinner_gender, "field 'spinnerGender'", Spinner.class);
  }

  /**
   * CallSuper means a subclass binding that overrides unbind must call this one so the base fields
   * are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to the view hierarchy once its views are
    // gone.
    target.imgCvPhoto = null;
    target.wrapInfo = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.tvEditAccountSettings = null;
    target.switchCvStatus = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etBirthDate = null;
    target.etLocation = null;
    target.tilFirstName = null;
    target.tilLastName = null;
    target.tilBirthData = null;
    target.tilLocation = null;
    target.tvLanguages = null;
    target.tvSkills = null;
    target.switchPartTime = null;
    target.switchBusinessTrips = null;
    target.switchRelocation = null;
    target.switchDrivingLicense = null;
    target.spinnerGender = null;

    // Clearing target makes any later unbind hit the guard above.
    this.target = null;
  }
}
