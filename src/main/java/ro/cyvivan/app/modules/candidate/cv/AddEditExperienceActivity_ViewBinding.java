/*
 * Connects AddEditExperienceActivity's eight view fields to views found by id in a source view,
 * and clears them again on unbind. The constructor first runs the BaseActivity binder and then
 * looks up each id with findRequiredViewAsType, which fails with the quoted field name if a view
 * is missing or has the wrong type.
 */
package ro.cyvivan.app.modules.candidate.cv;

import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.Utils;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.modules.BaseActivity_ViewBinding;

public class AddEditExperienceActivity_ViewBinding<T extends AddEditExperienceActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public AddEditExperienceActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.jobTitle = Utils.findRequiredViewAsType(source, R.id.et_job_title, "field 'jobTitle'", TextInputEditText.class);
        target.employerName = Utils.findRequiredViewAsType(source, R.id.et_employer, "field 'employerName'", TextInputEditText.class);
        target.rating = Utils.findRequiredViewAsType(source, R.id.experience_rating, "field 'rating'", RatingBar.class);
        target.employerLocation = Utils.findRequiredViewAsType(source, R.id.et_location, "field 'employerLocation'", TextInputEditText.class);
        target.employerDetails = Utils.findRequiredViewAsType(source, R.id.et_details, "field 'employerDetails'", TextInputEditText.class);
        target.spinnerDomainExp = Utils.findRequiredViewAsType(source, R.id.spin_experience_domain, "field 'spinnerDomainExp'", Spinner.class);
        target.startDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'startDate'", TextView.class);
        target.endDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'endDate'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind(), so the fields can still be cleared
        // even if the parent drops its own reference.
        T target = this.target;
        super.unbind();

        target.jobTitle = null;
        target.employerName = null;
        target.rating = null;
        target.employerLocation = null;
        target.employerDetails = null;
        target.spinnerDomainExp = null;
        target.startDate = null;
        target.endDate = null;
    }
}
