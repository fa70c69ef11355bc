/*
 * Resolves every view of the work experience form into final fields when the binding is built. The
 * static find defined here is the strict lookup that other bindings in this package import, so its
 * failure rule applies to them too: any absent id aborts construction. The start and end date
 * entries are kept as SelectedOptionsBinding objects, made by bindDatePicker from the found views.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.components.view.widget.ErrorHelperLayout;

/** Binding of activity_experience: the work experience form (ExperienceActivity). */
public final class ActivityExperienceBinding implements ViewBinding {
    @NonNull public final ScrollView rootView;
    @NonNull public final MaterialAutoCompleteTextView expTitle;
    @NonNull public final MaterialAutoCompleteTextView expEmployerName;
    @NonNull public final MaterialAutoCompleteTextView expLocation;
    @NonNull public final SelectedOptionsBinding expStartDate;
    @NonNull public final SelectedOptionsBinding expEndDate;
    @NonNull public final AppCompatCheckBox expCurrentJobCheckBox;
    @NonNull public final TextView expPeriodError;
    @NonNull public final TextInputLayout expSalaryLayout;
    @NonNull public final TextInputEditText expSalary;
    @NonNull public final Spinner expSalaryCurrency;
    @NonNull public final CheckBox expOptionCheckBox;
    @NonNull public final AppCompatRatingBar expRating;
    @NonNull public final ErrorHelperLayout expRatingErrorLayout;
    @NonNull public final TextInputEditText expDescription;
    @NonNull public final MaterialButton expSave;

    /**
     * The ScrollView cast and every lookup run before the constructor returns, so any binding that
     * exists has all of its fields filled.
     */
    private ActivityExperienceBinding(@NonNull View root) {
        rootView = (ScrollView) root;
        expTitle = find(root, R.id.exp_title);
        expEmployerName = find(root, R.id.exp_employer_name);
        expLocation = find(root, R.id.exp_location);
        expStartDate = SelectedOptionsBinding.bindDatePicker(find(root, R.id.exp_start_date));
        expEndDate = SelectedOptionsBinding.bindDatePicker(find(root, R.id.exp_end_date));
        expCurrentJobCheckBox = find(root, R.id.exp_current_job);
        expPeriodError = find(root, R.id.exp_period_error);
        expSalaryLayout = find(root, R.id.exp_salary_layout);
        expSalary = find(root, R.id.exp_salary);
        expSalaryCurrency = find(root, R.id.exp_salary_currency);
        expOptionCheckBox = find(root, R.id.exp_salary_confidential);
        expRating = find(root, R.id.exp_rating);
        expRatingErrorLayout = find(root, R.id.exp_rating_error);
        expDescription = find(root, R.id.exp_description);
        expSave = find(root, R.id.exp_save);
    }

    /**
     * T is inferred from the caller's assignment target, so this cast is unchecked. A view of the
     * wrong class fails with ClassCastException only where the result is assigned: for example,
     * assigning exp_rating to an AppCompatRatingBar throws there if the layout holds a different
     * widget. View.findViewById also matches root itself, not just its descendants.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // The message names the id through getResourceName, which itself throws
            // Resources.NotFoundException if the id is not a known resource.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) view;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExperienceBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached; callers attach getRoot()
        // themselves.
        return new ActivityExperienceBinding(inflater.inflate(R.layout.activity_experience, null, false));
    }
}
