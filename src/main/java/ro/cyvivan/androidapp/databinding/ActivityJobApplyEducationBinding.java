/*
 * Holds the views of the apply wizard's study step as final fields: the text fields, the study
 * level spinner, the two year rows, the in-progress checkbox, the skip label and the save button.
 * Lookups use plain findViewById, so a missing id yields a null field instead of an exception. The
 * year rows are stored as SelectedOptionsBinding objects, produced by bindSelectedOptions from the
 * found views.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.components.view.widget.ErrorHelperLayout;

/**
 * Binding of activity_job_apply_education, the apply wizard's study step: institution, study
 * level, specialization, location, the admission and graduation years, still attending,
 * description, skip and save.
 */
public final class ActivityJobApplyEducationBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView skip;
    public final TextInputLayout tilInstitution;
    public final EditText etInstitution;
    public final ErrorHelperLayout studyLevelErrorLayout;
    public final Spinner studyLevelSpinner;
    public final TextInputLayout tilSpecialization;
    public final MaterialAutoCompleteTextView etSpecialization;
    public final TextInputLayout tilLocation;
    public final MaterialAutoCompleteTextView etLocation;
    /** The admission year's row. */
    public final SelectedOptionsBinding studyPeriodTo;
    /** The graduation year's row. */
    public final SelectedOptionsBinding studyPeriodFrom;
    public final TextView eduDateError;
    public final CheckBox cbInProgress;
    public final EditText etDescription;
    public final ExtendedFloatingActionButton fabSave;

    /**
     * Every id is searched across the whole tree from root, so each must be unique in
     * activity_job_apply_education for its field to get the intended view.
     */
    private ActivityJobApplyEducationBinding(FrameLayout root) {
        rootView = root;
        skip = root.findViewById(R.id.skip);
        tilInstitution = root.findViewById(R.id.til_institution);
        etInstitution = root.findViewById(R.id.et_institution);
        studyLevelErrorLayout = root.findViewById(R.id.study_level_error_layout);
        studyLevelSpinner = root.findViewById(R.id.study_level_spinner);
        tilSpecialization = root.findViewById(R.id.til_specialization);
        etSpecialization = root.findViewById(R.id.et_specialization);
        tilLocation = root.findViewById(R.id.til_location);
        etLocation = root.findViewById(R.id.et_location);
        // Each year row is bound from the view found by its id; if that id is absent,
        // bindSelectedOptions receives null.
        studyPeriodTo = SelectedOptionsBinding.bindSelectedOptions(root.findViewById(R.id.study_period_to));
        studyPeriodFrom = SelectedOptionsBinding.bindSelectedOptions(root.findViewById(R.id.study_period_from));
        eduDateError = root.findViewById(R.id.edu_date_error);
        cbInProgress = root.findViewById(R.id.cb_in_progress);
        etDescription = root.findViewById(R.id.et_description);
        fabSave = root.findViewById(R.id.fab_save);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityJobApplyEducationBinding inflate(LayoutInflater inflater) {
        // The tree is built without a parent and not attached, so the caller must add getRoot() to
        // the screen. A top element that is not a FrameLayout makes the cast throw
        // ClassCastException.
        return new ActivityJobApplyEducationBinding((FrameLayout) inflater.inflate(R.layout.activity_job_apply_education, null, false));
    }
}
