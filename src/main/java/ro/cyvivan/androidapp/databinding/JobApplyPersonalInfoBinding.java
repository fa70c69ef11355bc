/*
 * Inflates the apply wizard's personal data step and keeps a reference to each of its views.
 * inflate creates the layout without a parent. The constructor looks each id up once with plain
 * findViewById, which searches the root and all its descendants. The birth date row's view is
 * handed to SelectedOptionsBinding.bindSelectedOptions, so that row is used through its own
 * binding. getRoot returns the root, and the caller attaches it.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.view.PhoneNumberView;

/**
 * Binding of job_apply_personal_info, the apply wizard's personal data step: names, e-mail, gender
 * chips, birth date row, location, phone number, skip and save.
 */
public final class JobApplyPersonalInfoBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout mainLayout;
    public final TextView introText;
    public final TextView skip;
    public final MaterialAutoCompleteTextView inpFirstName;
    public final MaterialAutoCompleteTextView inpLastName;
    public final MaterialAutoCompleteTextView inpEmail;
    public final ChipGroup chipGroupGender;
    public final TextView tvGenderError;
    public final SelectedOptionsBinding layoutBirthDate;
    public final TextView tvBirthDateError;
    public final MaterialAutoCompleteTextView actvLocation;
    public final PhoneNumberView phoneNumberView;
    public final ExtendedFloatingActionButton fabSave;

    private JobApplyPersonalInfoBinding(FrameLayout root) {
        rootView = root;
        // None of these lookups is checked. findViewById returns null for an id the layout lacks,
        // and that null is stored, so such a field fails only when first used.
        mainLayout = root.findViewById(R.id.main_layout);
        introText = root.findViewById(R.id.intro_text);
        skip = root.findViewById(R.id.skip);
        inpFirstName = root.findViewById(R.id.inp_first_name);
        inpLastName = root.findViewById(R.id.inp_last_name);
        inpEmail = root.findViewById(R.id.inp_email);
        chipGroupGender = root.findViewById(R.id.chip_group_gender);
        tvGenderError = root.findViewById(R.id.tv_gender_error);
        // bindSelectedOptions runs during construction and receives whatever findViewById returned
        // for layout_birth_date, including null.
        layoutBirthDate = SelectedOptionsBinding.bindSelectedOptions(root.findViewById(R.id.layout_birth_date));
        tvBirthDateError = root.findViewById(R.id.tv_birth_date_error);
        actvLocation = root.findViewById(R.id.actv_location);
        phoneNumberView = root.findViewById(R.id.phone_number_view);
        fabSave = root.findViewById(R.id.fab_save);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static JobApplyPersonalInfoBinding inflate(LayoutInflater inflater) {
        return new JobApplyPersonalInfoBinding((FrameLayout) inflater.inflate(R.layout.job_apply_personal_info, null, false));
    }
}
