/*
 * Binds the job editor layout to typed fields. inflate builds the view tree with no parent. The
 * private constructor looks up the top-level views, then wraps each section's LinearLayout in a
 * nested holder whose constructor looks up that section's children. Every lookup goes through the
 * shared static find, so a missing ID fails during construction with its resource name and no
 * field is left null. Each inflate call makes a new tree and a new set of holders; nothing is
 * cached or reused.
 */
package ro.cyvivan.androidapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import ro.cyvivan.androidapp.R;

/**
 * Binding of activity_add_edit_job (the job editor): the form's sections, each a LinearLayout
 * with the views the screen reads, its scroll view and its save and activate buttons.
 */
public final class ActivityAddEditJobBinding implements ViewBinding {
    /**
     * The constructor casts the inflated root to FrameLayout, so a layout whose root is any other
     * type fails there with ClassCastException.
     */
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * Typed as plain View, so only View methods are reachable through it, and the layout may use
     * any widget for this ID.
     */
    @NonNull
    public final View moreOptionsButton;
    /**
     * Both buttons are looked up in the whole tree, not inside a section, so they may sit anywhere
     * under the root.
     */
    @NonNull
    public final ExtendedFloatingActionButton saveJobFab;
    @NonNull
    public final ExtendedFloatingActionButton activateJobFab;
    /**
     * Each section field is a holder made once by the constructor. Its root is the LinearLayout
     * with the section's ID, and its children are looked up only inside that subtree.
     */
    @NonNull
    public final TitleSection titleSection;
    @NonNull
    public final DomainSection domainSection;
    @NonNull
    public final DescriptionSection descriptionSection;
    @NonNull
    public final EmployerSection employerSection;
    @NonNull
    public final LocationSection locationSection;
    @NonNull
    public final LanguagesSection languagesSection;
    @NonNull
    public final MiniInterviewSection miniInterviewSection;
    @NonNull
    public final MoreOptions moreOptions;
    @NonNull
    public final SubscribersSection subscribersSection;
    @NonNull
    public final PricingSection pricingSection;

    /**
     * Top-level views are resolved first, then each section. The first missing ID stops
     * construction with an exception, so no partly bound instance is returned.
     */
    private ActivityAddEditJobBinding(View root) {
        rootView = (FrameLayout) root;
        // find is generic and its cast is unchecked, so the real type check happens here at the
        // assignment: a view of the wrong class throws ClassCastException on this line, not inside
        // find.
        scrollView = find(root, R.id.scroll_view);
        moreOptionsButton = find(root, R.id.more_options_button);
        saveJobFab = find(root, R.id.save_job_fab);
        activateJobFab = find(root, R.id.activate_job_fab);
        // T is inferred from the holder's constructor parameter, so title_section must name a
        // LinearLayout; the same holds for every section below.
        titleSection = new TitleSection(find(root, R.id.title_section));
        domainSection = new DomainSection(find(root, R.id.domain_section));
        descriptionSection = new DescriptionSection(find(root, R.id.description_section));
        employerSection = new EmployerSection(find(root, R.id.employer_section));
        locationSection = new LocationSection(find(root, R.id.location_section));
        languagesSection = new LanguagesSection(find(root, R.id.languages_section));
        miniInterviewSection = new MiniInterviewSection(find(root, R.id.mini_interview_section));
        moreOptions = new MoreOptions(find(root, R.id.more_options));
        subscribersSection = new SubscribersSection(find(root, R.id.subscribers_section));
        pricingSection = new PricingSection(find(root, R.id.pricing_section));
    }

    /**
     * Returns the FrameLayout stored by the constructor, the same object on every call.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * With a null parent and attachToRoot false, the root comes back unattached, and its own
     * layout_ attributes from the XML have no parent to be resolved against. Attaching it is left
     * to whoever receives the binding.
     */
    @NonNull
    public static ActivityAddEditJobBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityAddEditJobBinding(inflater.inflate(R.layout.activity_add_edit_job, null, false));
    }

    /**
     * Package-private and static, so the outer class and every section holder share it. The cast
     * is unchecked because of erasure, so it cannot fail here.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            // The message carries the name getResourceName gives, in package:type/entry form. If
            // id is not a resource at all, getResourceName throws Resources.NotFoundException
            // instead of this exception.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }

    /** The form's title section. */
    public static final class TitleSection {
        @NonNull
        public final LinearLayout root;
        @NonNull
        public final TextView titleLabel;
        @NonNull
        public final TextView hiName;
        @NonNull
        public final TextInputLayout titleWrapper;
        @NonNull
        public final MaterialAutoCompleteTextView titleAutocomplete;

        /**
         * Runs inside the outer constructor; the label, name, wrapper and autocomplete must all be
         * descendants of this section's root.
         */
        TitleSection(LinearLayout root) {
            this.root = root;
            titleLabel = find(root, R.id.title_label);
            hiName = find(root, R.id.hi_name);
            titleWrapper = find(root, R.id.title_wrapper);
            titleAutocomplete = find(root, R.id.title_autocomplete);
        }
    }

    /** The form's domain section. */
    public static final class DomainSection {
        @NonNull
        public final LinearLayout root;
        @NonNull
        public final TextView domainName;
        /**
         * domainNameWrapper and editDomain are typed as View, so the layout can use any widget for
         * them.
         */
        @NonNull
        public final View domainNameWrapper;
        @NonNull
        public final View editDomain;
        @NonNull
        public final AutoCompleteTextView domainAutocomplete;

        DomainSection(LinearLayout root) {
            this.root = root;
            domainName = find(root, R.id.domain_name);
            domainNameWrapper = find(root, R.id.domain_name_wrapper);
            editDomain = find(root, R.id.edit_domain);
            domainAutocomplete = find(root, R.id.domain_autocomplete);
        }
    }

    /** The form's description section. */
    public static final class DescriptionSection {
        @NonNull
        public final LinearLayout root;
        @NonNull
        public final TextView descriptionBox;
        @NonNull
        public final TextView descriptionError;
        @NonNull
        public final View regenerateDescriptionWithBia;

        DescriptionSection(LinearLayout root) {
            this.root = root;
            descriptionBox = find(root, R.id.description_box);
            descriptionError = find(root, R.id.description_error);
            regenerateDescriptionWithBia = find(root, R.id.regenerate_description_with_bia);
        }
    }

    /** The form's employer section. */
    public static final class EmployerSection {
        @NonNull
        public final LinearLayout root;
        @NonNull
        public final TextView prefilledInfo;
        @NonNull
        public final TextView employerInput;
        @NonNull
        public final EditText vacanciesInput;
        @NonNull
        public final TextView employmentTypeInput;
        @NonNull
        public final TextView employmentTypeError;
        @NonNull
        public final TextView careerLevelsInput;
        @NonNull
        public final TextView careerLevelsError;
        /**
         * The salary bounds come as pairs. The TextInputLayout wrapper and the EditText inside it
         * are looked up by separate IDs, so the layout must provide both.
         */
        @NonNull
        public final TextInputLayout minSalary;
        @NonNull
        public final EditText minSalaryInput;
        @NonNull
        public final TextInputLayout maxSalary;
        @NonNull
        public final EditText maxSalaryInput;
        /**
         * Typed as CompoundButton, so a switch, a checkbox or any other checkable subclass
         * satisfies the cast.
         */
        @NonNull
        public final CompoundButton salaryConfidential;

        /**
         * This section alone has twelve lookups. Their order does not matter, since each find is
         * independent and changes nothing.
         */
        EmployerSection(LinearLayout root) {
            this.root = root;
            prefilledInfo = find(root, R.id.prefilled_info);
            employerInput = find(root, R.id.employer_input);
            vacanciesInput = find(root, R.id.vacancies_input);
            employmentTypeInput = find(root, R.id.employment_type_input);
            employmentTypeError = find(root, R.id.employment_type_error);
            careerLevelsInput = find(root, R.id.career_levels_input);
            careerLevelsError = find(root, R.id.career_levels_error);
            minSalary = find(root, R.id.min_salary);
            minSalaryInput = find(root, R.id.min_salary_input);
            maxSalary = find(root, R.id.max_salary);
            maxSalaryInput = find(root, R.id.max_salary_input);
            salaryConfidential = find(root, R.id.salary_confidential);
        }
    }

    /** The form's location section. */
    public static final class LocationSection {
        @NonNull
        public final LinearLayout root;
        @NonNull
        public final TextView locationInput;
        @NonNull
        public final TextView locationsError;
        /**
         * Typed as View, so the layout can use any widget or group for this ID.
         */
        @NonNull
        public final View locationAddAndRelocationSection;
        @NonNull
        public final AutoCompleteTextView addLocation;
        /** The job's cities, one chip each. */
        @NonNull
        public final RecyclerView locationList;

        /**
         * location_list must be a RecyclerView, or the assignment throws ClassCastException.
         */
        LocationSection(LinearLayout root) {
            this.root = root;
            locationInput = find(root, R.id.location_input);
            locationsError = find(root, R.id.locations_error);
            locationAddAndRelocationSection = find(root, R.id.location_add_and_relocation_section);
            addLocation = find(root, R.id.add_location);
            locationList = find(root, R.id.location_list);
        }
    }

    /** The form's languages section. */
    public static final class LanguagesSection {
        @NonNull
        public final LinearLayout root;
        /**
         * Any CompoundButton subclass passes the cast, as with salaryConfidential.
         */
        @NonNull
        public final CompoundButton knowsAllLanguages;
        @NonNull
        public final TextInputLayout addLanguageWrapper;
        @NonNull
        public final AutoCompleteTextView addLanguage;
        /** The job's languages, one chip each. */
        @NonNull
        public final RecyclerView spokenLanguagesList;

        LanguagesSection(LinearLayout root) {
            this.root = root;
            knowsAllLanguages = find(root, R.id.knows_all_languages);
            addLanguageWrapper = find(root, R.id.add_language_wrapper);
            addLanguage = find(root, R.id.add_language);
            spokenLanguagesList = find(root, R.id.spoken_languages_list);
        }
    }

    /** The form's mini interview section. */
    public static final class MiniInterviewSection {
        @NonNull
        public final LinearLayout root;
        /**
         * questionsRv must be a RecyclerView; addMiniInterview may be any View.
         */
        @NonNull
        public final RecyclerView questionsRv;
        @NonNull
        public final View addMiniInterview;
        @NonNull
        public final TextView interviewQuestionsError;

        MiniInterviewSection(LinearLayout root) {
            this.root = root;
            questionsRv = find(root, R.id.questions_rv);
            addMiniInterview = find(root, R.id.add_mini_interview);
            interviewQuestionsError = find(root, R.id.interview_questions_error);
        }
    }

    /** The form's more options. */
    public static final class MoreOptions {
        @NonNull
        public final LinearLayout root;
        @NonNull
        public final EditText inpOwnApply;
        @NonNull
        public final EditText workScheduleInput;
        @NonNull
        public final EditText interviewStagesInput;
        /** The benefits by category, one chip each, the job's own selected. */
        @NonNull
        public final RecyclerView benefitsList;

        /**
         * All four lookups must succeed inside the more options root. The holder's fields are
         * final, so it never swaps views after construction.
         */
        MoreOptions(LinearLayout root) {
            this.root = root;
            inpOwnApply = find(root, R.id.inp_own_apply);
            workScheduleInput = find(root, R.id.work_schedule_input);
            interviewStagesInput = find(root, R.id.interview_stages_input);
            benefitsList = find(root, R.id.benefits_list);
        }
    }

    /** The form's subscribers section. */
    public static final class SubscribersSection {
        @NonNull
        public final LinearLayout root;
        @NonNull
        public final TextView subscribersInput;

        /**
         * The smallest holder: one lookup, which still throws with the resource name if
         * subscribers_input is missing.
         */
        SubscribersSection(LinearLayout root) {
            this.root = root;
            subscribersInput = find(root, R.id.subscribers_input);
        }
    }

    /** The form's pricing section. */
    public static final class PricingSection {
        @NonNull
        public final LinearLayout root;
        /**
         * pricing_type_layout must be a Material ChipGroup, or the assignment throws
         * ClassCastException.
         */
        @NonNull
        public final ChipGroup pricingTypeLayout;
        @NonNull
        public final TextView activationServiceInput;
        @NonNull
        public final View activationServiceInfo;
        @NonNull
        public final TextView activationPeriodInfo;
        @NonNull
        public final View activationExtrasAndInfoWrapper;
        @NonNull
        public final TextView adPrice;
        @NonNull
        public final TextView totalEuroValue;
        @NonNull
        public final TextView walletUsage;
        @NonNull
        public final View discountsWrapper;

        /**
         * Nine lookups scoped to the pricing section. activationServiceInfo,
         * activationExtrasAndInfoWrapper and discountsWrapper are typed as View, so any widget
         * fits them.
         */
        PricingSection(LinearLayout root) {
            this.root = root;
            pricingTypeLayout = find(root, R.id.pricing_type_layout);
            activationServiceInput = find(root, R.id.activation_service_input);
            activationServiceInfo = find(root, R.id.activation_service_info);
            activationPeriodInfo = find(root, R.id.activation_period_info);
            activationExtrasAndInfoWrapper = find(root, R.id.activation_extras_and_info_wrapper);
            adPrice = find(root, R.id.ad_price);
            totalEuroValue = find(root, R.id.total_euro_value);
            walletUsage = find(root, R.id.wallet_usage);
            discountsWrapper = find(root, R.id.discounts_wrapper);
        }
    }
}
