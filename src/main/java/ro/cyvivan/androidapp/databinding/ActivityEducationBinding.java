/*
 * Turns the study form layout into final view fields in one pass, using the strict lookup imported
 * from ActivityExperienceBinding, so an absent id fails during construction rather than at first
 * use. The start and end year entries are not stored as raw views: each found view goes through
 * SelectedOptionsBinding.bindDatePicker, and the resulting binding is kept. The constructor is
 * private, so inflate is the only way to get an instance.
 */
package ro.cyvivan.androidapp.databinding;

import static ro.cyvivan.androidapp.databinding.ActivityExperienceBinding.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.components.view.widget.ErrorHelperLayout;

/** Binding of activity_education: the study form (EducationActivity). */
public final class ActivityEducationBinding implements ViewBinding {
    @NonNull public final ScrollView rootView;
    @NonNull public final TextInputLayout institutionLayout;
    @NonNull public final TextInputEditText institutionInput;
    @NonNull public final ErrorHelperLayout studyLevelLayout;
    @NonNull public final Spinner studyTypeSpinner;
    @NonNull public final TextInputLayout specializationLayout;
    @NonNull public final MaterialAutoCompleteTextView specializationInput;
    @NonNull public final TextInputLayout locationLayout;
    @NonNull public final MaterialAutoCompleteTextView placesInput;
    @NonNull public final SelectedOptionsBinding fromRow;
    @NonNull public final SelectedOptionsBinding toRow;
    @NonNull public final CheckBox checkbox;
    @NonNull public final TextView dateError;
    @NonNull public final TextInputEditText descriptionInput;
    @NonNull public final MaterialButton save;

    /**
     * The root cast throws ClassCastException unless the layout's top element is a ScrollView.
     */
    private ActivityEducationBinding(@NonNull View root) {
        rootView = (ScrollView) root;
        institutionLayout = find(root, R.id.edu_institution_layout);
        institutionInput = find(root, R.id.edu_institution);
        studyLevelLayout = find(root, R.id.edu_study_level_layout);
        studyTypeSpinner = find(root, R.id.edu_study_level);
        specializationLayout = find(root, R.id.edu_specialization_layout);
        specializationInput = find(root, R.id.edu_specialization);
        locationLayout = find(root, R.id.edu_location_layout);
        placesInput = find(root, R.id.edu_location);
        // The view is located before it is wrapped, so a missing edu_start_year or edu_end_year
        // throws from find before bindDatePicker runs.
        fromRow = SelectedOptionsBinding.bindDatePicker(find(root, R.id.edu_start_year));
        toRow = SelectedOptionsBinding.bindDatePicker(find(root, R.id.edu_end_year));
        checkbox = find(root, R.id.edu_present);
        dateError = find(root, R.id.edu_date_error);
        descriptionInput = find(root, R.id.edu_description);
        save = find(root, R.id.edu_save);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEducationBinding inflate(@NonNull LayoutInflater inflater) {
        // The view tree is built without a parent and left unattached; the caller must add
        // getRoot() to the screen.
        return new ActivityEducationBinding(inflater.inflate(R.layout.activity_education, null, false));
    }
}
