/*
 * Builds the job-type preferences screen from its layout and resolves each view once, so callers
 * use final fields instead of looking views up by id. The private constructor fetches every view
 * through ActivityExperienceBinding.find, which throws during construction when an id is absent.
 * The seven yes/no questions reuse one included layout, so each is wrapped in a YesNo that
 * searches only inside its own include.
 */
package ro.cyvivan.androidapp.databinding;

import static ro.cyvivan.androidapp.databinding.ActivityExperienceBinding.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import ro.cyvivan.androidapp.R;

/** Binding of activity_edit_job_type_preferences: the seven questions, the salary and its currency. */
public final class ActivityEditJobTypePreferencesBinding implements ViewBinding {
    @NonNull public final ScrollView rootView;
    /**
     * This is the same object as rootView under a second name; both refer to the top ScrollView.
     */
    @NonNull public final ScrollView scrollView;
    @NonNull public final YesNo partTime;
    @NonNull public final YesNo remote;
    @NonNull public final YesNo companyOffice;
    @NonNull public final YesNo abroad;
    @NonNull public final YesNo paidByHour;
    @NonNull public final YesNo fieldTrips;
    @NonNull public final YesNo fullTime;
    @NonNull public final MaterialAutoCompleteTextView salaryAmount;
    @NonNull public final RadioGroup currencyGroup;
    @NonNull public final RadioButton currencyRon;
    @NonNull public final RadioButton currencyEuro;
    @NonNull public final CheckBox salaryConfidential;
    @NonNull public final MaterialButton save;

    /**
     * The cast throws ClassCastException if the layout's top element is not a ScrollView. All
     * lookups happen here in field order, so a missing view stops construction before any binding
     * is returned.
     */
    private ActivityEditJobTypePreferencesBinding(@NonNull View root) {
        rootView = (ScrollView) root;
        scrollView = rootView;
        // The include is found first by its own id and then handed to YesNo. All seven includes
        // hold the same inner ids, so a search from the whole root would return the first
        // question's controls for every question.
        partTime = new YesNo(find(root, R.id.pref_part_time));
        remote = new YesNo(find(root, R.id.pref_remote));
        companyOffice = new YesNo(find(root, R.id.pref_company_office));
        abroad = new YesNo(find(root, R.id.pref_abroad));
        paidByHour = new YesNo(find(root, R.id.pref_paid_by_hour));
        fieldTrips = new YesNo(find(root, R.id.pref_field_trips));
        fullTime = new YesNo(find(root, R.id.pref_full_time));
        salaryAmount = find(root, R.id.salary_amount);
        currencyGroup = find(root, R.id.currency_group);
        currencyRon = find(root, R.id.currency_ron);
        currencyEuro = find(root, R.id.currency_euro);
        salaryConfidential = find(root, R.id.salary_confidential);
        save = find(root, R.id.preferences_save);
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditJobTypePreferencesBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller must add
        // getRoot() to its window or container.
        return new ActivityEditJobTypePreferencesBinding(inflater.inflate(R.layout.activity_edit_job_type_preferences, null, false));
    }

    /** One yes/no question (include_yes_no). */
    public static final class YesNo {
        @NonNull public final TextView title;
        @NonNull public final RadioGroup radioGroup;
        @NonNull public final RadioButton buttonYes;
        @NonNull public final RadioButton buttonNo;

        /**
         * The search stays below the given include's root, which keeps yes_no_yes of one question
         * apart from yes_no_yes of another; a missing inner id throws from find.
         */
        YesNo(@NonNull View root) {
            title = find(root, R.id.yes_no_title);
            radioGroup = find(root, R.id.yes_no_group);
            buttonYes = find(root, R.id.yes_no_yes);
            buttonNo = find(root, R.id.yes_no_no);
        }
    }
}
