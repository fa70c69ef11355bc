/*
 * Connects AddJobActivity's view fields to views in the source view by resource id, and clears
 * them on unbind. The constructor calls the base binding first, then performs one required lookup
 * per field with the expected widget type. If any id is absent from the layout, or the view there
 * has a different class, binding fails at construction. unbind reverses this by nulling every
 * field that the constructor assigned.
 */
package ro.cyvivan.app.modules.company.addjob;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.ui.view.FlowLayout;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class AddJobActivity_ViewBinding<T extends AddJobActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public AddJobActivity_ViewBinding(T target, View source) {
    super(target, source);

    // The name and tag inputs are bound as AutoCompleteTextView and the description as
    // TextInputEditText, so the layout must declare exactly those classes or subclasses of them.
    target.addExistingContent = Utils.findRequiredViewAsType(source, R.id.add_existing_content, "field 'addExistingContent'", TextView.class);
    target.nameInput = Utils.findRequiredViewAsType(source, R.id.job_name, "field 'nameInput'", AutoCompleteTextView.class);
    target.descriptionInput = Utils.findRequiredViewAsType(source, R.id.job_description, "field 'descriptionInput'", TextInputEditText.class);
    // The uploaded image group has three parts: a LinearLayout container, the ImageView showing
    // the image and a separate ImageView used for deletion.
    target.uploadedImageLayout = Utils.findRequiredViewAsType(source, R.id.uploaded_image_layout, "field 'uploadedImageLayout'", LinearLayout.class);
    target.uploadedImage = Utils.findRequiredViewAsType(source, R.id.uploaded_image, "field 'uploadedImage'", ImageView.class);
    target.deleteUploadedImage = Utils.findRequiredViewAsType(source, R.id.delete_uploaded_image, "field 'deleteUploadedImage'", ImageView.class);
    target.tagInput = Utils.findRequiredViewAsType(source, R.id.job_tags, "field 'tagInput'", AutoCompleteTextView.class);
    target.uploadImage = Utils.findRequiredViewAsType(source, R.id.job_upload_image, "field 'uploadImage'", TextView.class);
    // totalNr and total are separate TextViews bound to different ids, job_total_nr and job_total,
    // and totalLayout is their LinearLayout container.
    target.totalNr = Utils.findRequiredViewAsType(source, R.id.job_total_nr, "field 'totalNr'", TextView.class);
    // The job type section is bound as one container, one toggle and three text rows, all
    // TextViews apart from the LinearLayout.
    target.jobTypeLayout = Utils.findRequiredViewAsType(source, R.id.job_type_layout, "field 'jobTypeLayout'", LinearLayout.class);
    target.jobTypeToggle = Utils.findRequiredViewAsType(source, R.id.job_type_toggle, "field 'jobTypeToggle'", TextView.class);
    target.jobTypeLayoutName = Utils.findRequiredViewAsType(source, R.id.job_type_layout_name, "field 'jobTypeLayoutName'", TextView.class);
    target.jobTypeLayoutCredits = Utils.findRequiredViewAsType(source, R.id.job_type_layout_credits, "field 'jobTypeLayoutCredits'", TextView.class);
    target.jobTypeLayoutOther = Utils.findRequiredViewAsType(source, R.id.job_type_layout_other, "field 'jobTypeLayoutOther'", TextView.class);
    // The field creditListView is bound to the id job_type_list_view, so the field name and the id
    // do not match; search by id when editing the layout.
    target.creditListView = Utils.findRequiredViewAsType(source, R.id.job_type_list_view, "field 'creditListView'", ListView.class);
    target.addonTypeLayout = Utils.findRequiredViewAsType(source, R.id.job_addon_type_layout, "field 'addonTypeLayout'", LinearLayout.class);
    // addonTypeToggle is bound to job_extra_options_toggle, so this field's name also differs from
    // its id.
    target.addonTypeToggle = Utils.findRequiredViewAsType(source, R.id.job_extra_options_toggle, "field 'addonTypeToggle'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.job_total, "field 'total'", TextView.class);
    target.totalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'totalLayout'", LinearLayout.class);
    // applyUrlWrapper is a TextInputLayout; no separate edit-text field for it is bound here.
    target.applyUrlWrapper = Utils.findRequiredViewAsType(source, R.id.apply_url_wrapper, "field 'applyUrlWrapper'", TextInputLayout.class);
    // tagsLayout uses the app's own FlowLayout class, and addTag is an ImageView bound next to it.
    target.tagsLayout = Utils.findRequiredViewAsType(source, R.id.job_tags_layout, "field 'tagsLayout'", FlowLayout.class);
    target.addTag = Utils.findRequiredViewAsType(source, R.id.job_add_tag, "field 'addTag'", ImageView.class);
    // locations, languages, employer, interview and attached accounts are all bound as plain
    // TextView, not as editable input classes, despite their Input suffix.
    target.locationsInput = Utils.findRequiredViewAsType(source, R.id.job_locations, "field 'locationsInput'", TextView.class);
    target.languagesInput = Utils.findRequiredViewAsType(source, R.id.job_languages, "field 'languagesInput'", TextView.class);
    target.employerInput = Utils.findRequiredViewAsType(source, R.id.job_employer, "field 'employerInput'", TextView.class);
    target.interviewInput = Utils.findRequiredViewAsType(source, R.id.job_interview, "field 'interviewInput'", TextView.class);
    target.attachedAccountsInput = Utils.findRequiredViewAsType(source, R.id.job_attached_accounts, "field 'attachedAccountsInput'", TextView.class);
    // The reactivation section binds a title and a ListView, while the booster section binds only
    // a title.
    target.reactivationTitle = Utils.findRequiredViewAsType(source, R.id.reactivation_title, "field 'reactivationTitle'", TextView.class);
    target.reactivationListView = Utils.findRequiredViewAsType(source, R.id.reactivation_list_view, "field 'reactivationListView'", ListView.class);
    target.boosterTitle = Utils.findRequiredViewAsType(source, R.id.booster_title, "field 'boosterTitle'", TextView.class);
    // applySwitch is bound to the id job_apply as a SwitchCompat, and saveJob to job_save as a
    // TextView.
    target.applySwitch = Utils.findRequiredViewAsType(source, R.id.job_apply, "field 'applySwitch'", SwitchCompat.class);
    target.saveJob = Utils.findRequiredViewAsType(source, R.id.job_save, "field 'saveJob'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target before the base unbind, so that each field below can still be cleared.
    T target = this.target;

    super.unbind();

    // Every field assigned in the constructor is set back to null here, so adding a binding means
    // adding a matching line to both methods.
    target.addExistingContent = null;
    target.nameInput = null;
    target.descriptionInput = null;
    target.uploadedImageLayout = null;
    target.uploadedImage = null;
    target.deleteUploadedImage = null;
    target.tagInput = null;
    target.uploadImage = null;
    target.totalNr = null;
    target.jobTypeLayout = null;
    target.jobTypeToggle = null;
    target.jobTypeLayoutName = null;
    target.jobTypeLayoutCredits = null;
    target.jobTypeLayoutOther = null;
    target.creditListView = null;
    target.addonTypeLayout = null;
    target.addonTypeToggle = null;
    target.total = null;
    target.totalLayout = null;
    target.applyUrlWrapper = null;
    target.tagsLayout = null;
    target.addTag = null;
    target.locationsInput = null;
    target.languagesInput = null;
    target.employerInput = null;
    target.interviewInput = null;
    target.attachedAccountsInput = null;
    target.reactivationTitle = null;
    target.reactivationListView = null;
    target.boosterTitle = null;
    target.applySwitch = null;
    target.saveJob = null;
  }
}
