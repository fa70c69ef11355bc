/*
 * Binds the company profile edit screen's views to CompanyProfileEditModeActivity fields by
 * resource id. These include the logo, the name, company type and fiscal code inputs, the cnp
 * wrapper, the description, the location with its clear button, the after-apply email and the
 * photos entry. The lookups run once at construction, after the base binding. Unbind releases the
 * base first and then nulls every field, so the activity stops referencing its views.
 */
package ro.cyvivan.app.modules.company.profile;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class CompanyProfileEditModeActivity_ViewBinding<T extends CompanyProfileEditModeActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public CompanyProfileEditModeActivity_ViewBinding(T target, View source) {
        super(target, source);

        // Each lookup fails, naming the quoted field, if the id is absent or the view is not of
        // the given type.
        target.logo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'logo'", ImageView.class);
        target.firstNameWrapper = Utils.findRequiredViewAsType(source, R.id.first_name_wrapper, "field 'firstNameWrapper'", TextInputLayout.class);
        target.lastNameWrapper = Utils.findRequiredViewAsType(source, R.id.last_name_wrapper, "field 'lastNameWrapper'", TextInputLayout.class);
        target.companyTypeSpinner = Utils.findRequiredViewAsType(source, R.id.company_type, "field 'companyTypeSpinner'", Spinner.class);
        target.companyNameWrapper = Utils.findRequiredViewAsType(source, R.id.company_name_wrapper, "field 'companyNameWrapper'", TextInputLayout.class);
        target.fiscalCodeLayout = Utils.findRequiredViewAsType(source, R.id.fiscal_code_layout, "field 'fiscalCodeLayout'", LinearLayout.class);
        target.fiscalCodePrefixSpinner = Utils.findRequiredViewAsType(source, R.id.fiscal_code_prefix, "field 'fiscalCodePrefixSpinner'", Spinner.class);
        target.fiscalCodeNumberWrapper = Utils.findRequiredViewAsType(source, R.id.fiscal_code_number_wrapper, "field 'fiscalCodeNumberWrapper'", TextInputLayout.class);
        // This field is bound from R.id.cnp itself, not from a separate wrapper id, so that view
        // must be a TextInputLayout.
        target.cnpWrapper = Utils.findRequiredViewAsType(source, R.id.cnp, "field 'cnpWrapper'", TextInputLayout.class);
        // Bound as a plain TextView here, not as the EditText used on the description screen.
        target.description = Utils.findRequiredViewAsType(source, R.id.company_description, "field 'description'", TextView.class);
        target.locationWrapper = Utils.findRequiredViewAsType(source, R.id.company_location_wrapper, "field 'locationWrapper'", TextInputLayout.class);
        // Bound as an AutoCompleteTextView, so suggestions can be attached to it; its wrapper is
        // bound separately above.
        target.location = Utils.findRequiredViewAsType(source, R.id.company_location, "field 'location'", AutoCompleteTextView.class);
        target.clearCompanyLocation = Utils.findRequiredViewAsType(source, R.id.clear_company_location, "field 'clearCompanyLocation'", ImageView.class);
        target.afterApplyEmail = Utils.findRequiredViewAsType(source, R.id.company_after_apply_email, "field 'afterApplyEmail'", TextView.class);
        target.photos = Utils.findRequiredViewAsType(source, R.id.company_photos, "field 'photos'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        // Nulling every field after the base unbind drops the activity's references to views of a
        // layout it no longer uses.
        target.logo = null;
        target.firstNameWrapper = null;
        target.lastNameWrapper = null;
        target.companyTypeSpinner = null;
        target.companyNameWrapper = null;
        target.fiscalCodeLayout = null;
        target.fiscalCodePrefixSpinner = null;
        target.fiscalCodeNumberWrapper = null;
        target.cnpWrapper = null;
        target.description = null;
        target.locationWrapper = null;
        target.location = null;
        target.clearCompanyLocation = null;
        target.afterApplyEmail = null;
        target.photos = null;
    }
}
