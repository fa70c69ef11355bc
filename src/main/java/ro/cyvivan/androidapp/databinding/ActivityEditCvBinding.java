/*
 * Inflates activity_edit_cv and splits its views into nested holder classes, one per part of the
 * CV editor. The constructor resolves the tab bar, the scroll view and the three tab containers,
 * then builds each holder. PersonalInfo, ProfileActions, Skills, Attachments, VideoCv and
 * Preferences receive the activity root. Section and LastApplications receive the root of an
 * included layout and search only inside it. Every lookup goes through the find helper imported
 * from ActivityExperienceBinding.
 */
package ro.cyvivan.androidapp.databinding;

import static ro.cyvivan.androidapp.databinding.ActivityExperienceBinding.find;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.view.PhoneNumberView;

/**
 * Binding of activity_edit_cv: the Profile tab's CV editor (EditCvActivity). Its sections are the
 * nested bindings below; the tabs show the profile, the CV or the preferences part.
 */
public final class ActivityEditCvBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TabLayout tabLayout;
    @NonNull public final ScrollView scrollView;
    /**
     * The tab containers bind ids whose names differ from the fields: profileTab is
     * edit_cv_personal_info, resumeTab is edit_cv_resume and preferencesTab is
     * edit_cv_preferences.
     */
    @NonNull public final LinearLayout profileTab;
    @NonNull public final LinearLayout resumeTab;
    @NonNull public final LinearLayout preferencesTab;
    @NonNull public final PersonalInfo personalInfo;
    @NonNull public final ProfileActions profileActions;
    @NonNull public final Section experience;
    @NonNull public final Section education;
    @NonNull public final Skills skills;
    @NonNull public final Attachments attachments;
    @NonNull public final VideoCv videoCv;
    @NonNull public final Preferences preferences;
    @NonNull public final LastApplications lastApplications;

    /**
     * Takes the root as a View and casts it to LinearLayout on the first line, so a layout with
     * another root type fails before any lookup.
     */
    private ActivityEditCvBinding(@NonNull View root) {
        rootView = (LinearLayout) root;
        tabLayout = find(root, R.id.edit_cv_tabs);
        scrollView = find(root, R.id.edit_cv_scroll);
        profileTab = find(root, R.id.edit_cv_personal_info);
        resumeTab = find(root, R.id.edit_cv_resume);
        preferencesTab = find(root, R.id.edit_cv_preferences);
        // Holders built from the activity root look up their ids across the whole layout. None of
        // their constructors reads another holder's fields, so the order of these lines does not
        // change the result.
        personalInfo = new PersonalInfo(root);
        profileActions = new ProfileActions(root);
        // experience and education each get the root of their own include. The ids they share,
        // section_title, section_add, section_items and section_empty, are therefore searched
        // inside each include separately.
        experience = new Section(find(root, R.id.experience_section));
        education = new Section(find(root, R.id.education_section));
        skills = new Skills(root);
        attachments = new Attachments(root);
        videoCv = new VideoCv(root);
        preferences = new Preferences(root);
        // LastApplications also gets its include's root. Its constructor casts that root to
        // LinearLayout.
        lastApplications = new LastApplications(find(root, R.id.last_applications));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditCvBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent, so the constructor receives the layout's own root.
        return new ActivityEditCvBinding(inflater.inflate(R.layout.activity_edit_cv, null, false));
    }

    /** A label and its value (include_label_value). */
    public static final class LabelValue {
        @NonNull public final View root;
        @NonNull public final TextView tvLabel;
        @NonNull public final TextView tvValue;

        /**
         * Given the include's root, looks up tv_label and tv_value inside it. birth_date is one
         * such include.
         */
        LabelValue(@NonNull View root) {
            this.root = root;
            tvLabel = find(root, R.id.tv_label);
            tvValue = find(root, R.id.tv_value);
        }
    }

    /** The candidate's personal data: photo, completion, names, birth date, gender, location, phone, links, about. */
    public static final class PersonalInfo {
        @NonNull public final FrameLayout photoContainer;
        @NonNull public final ImageView imgPhoto;
        @NonNull public final ImageView imgPhotoGuide;
        @NonNull public final LinearLayout cvCompletionLayout;
        @NonNull public final TextView cvCompletionLabel;
        @NonNull public final TextView cvCompletionPercentage;
        @NonNull public final ProgressBar cvCompletionProgress;
        @NonNull public final TextView noResumeBanner;
        @NonNull public final LinearLayout aiInterviewBanner;
        @NonNull public final TextView aiInterviewDescription;
        @NonNull public final MaterialButton btnStartInterview;
        @NonNull public final MaterialAutoCompleteTextView inpFirstName;
        @NonNull public final MaterialAutoCompleteTextView inpLastName;
        @NonNull public final MaterialAutoCompleteTextView inpEmail;
        /**
         * birthDate is a LabelValue over the birth_date include, so its value text is
         * birthDate.tvValue. birthDateError is a separate TextView with its own id.
         */
        @NonNull public final LabelValue birthDate;
        @NonNull public final TextView birthDateError;
        /**
         * Here choiceChipGroup is the gender group. Skills has a field with the same name, bound
         * to the driving licence group.
         */
        @NonNull public final ChipGroup choiceChipGroup;
        @NonNull public final TextView genderError;
        @NonNull public final MaterialAutoCompleteTextView userLocation;
        /**
         * phoneNumber is the custom PhoneNumberView from the components package; phoneChange is a
         * separate MaterialButton.
         */
        @NonNull public final PhoneNumberView phoneNumber;
        @NonNull public final MaterialButton phoneChange;
        /**
         * The three link fields are bound as TextInputLayouts, so their text is reached through
         * getEditText().
         */
        @NonNull public final TextInputLayout linkedinLayout;
        @NonNull public final TextInputLayout githubLayout;
        @NonNull public final TextInputLayout professionalLinkLayout;
        @NonNull public final TextInputEditText inpDetails;
        @NonNull public final MaterialButton save;

        /**
         * Every id here is searched from the activity root, not from a sub-view. The ids that
         * differ from their field names include gender_group for choiceChipGroup and
         * personal_info_save for save.
         */
        PersonalInfo(@NonNull View root) {
            photoContainer = find(root, R.id.photo_container);
            imgPhoto = find(root, R.id.img_photo);
            imgPhotoGuide = find(root, R.id.img_photo_guide);
            cvCompletionLayout = find(root, R.id.cv_completion_layout);
            cvCompletionLabel = find(root, R.id.cv_completion_label);
            cvCompletionPercentage = find(root, R.id.cv_completion_percentage);
            cvCompletionProgress = find(root, R.id.cv_completion_progress);
            noResumeBanner = find(root, R.id.no_resume_banner);
            aiInterviewBanner = find(root, R.id.ai_interview_banner);
            aiInterviewDescription = find(root, R.id.ai_interview_description);
            btnStartInterview = find(root, R.id.btn_start_interview);
            inpFirstName = find(root, R.id.inp_first_name);
            inpLastName = find(root, R.id.inp_last_name);
            inpEmail = find(root, R.id.inp_email);
            birthDate = new LabelValue(find(root, R.id.birth_date));
            birthDateError = find(root, R.id.birth_date_error);
            choiceChipGroup = find(root, R.id.gender_group);
            genderError = find(root, R.id.gender_error);
            userLocation = find(root, R.id.user_location);
            phoneNumber = find(root, R.id.phone_number);
            phoneChange = find(root, R.id.phone_change);
            linkedinLayout = find(root, R.id.linkedin_layout);
            githubLayout = find(root, R.id.github_layout);
            professionalLinkLayout = find(root, R.id.professional_link_layout);
            inpDetails = find(root, R.id.inp_details);
            save = find(root, R.id.personal_info_save);
        }
    }

    /** Who sees the CV, and what to do with it: view, view as an employer, download, share. */
    public static final class ProfileActions {
        @NonNull public final ChipGroup profileVisibilityGroup;
        @NonNull public final TextView tvViewMyCv;
        @NonNull public final TextView tvViewAsEmployer;
        @NonNull public final TextView tvDownloadResume;
        @NonNull public final TextView tvShareResume;

        /**
         * The four actions are bound as TextViews, not buttons. profileVisibilityGroup is a
         * ChipGroup found from the activity root.
         */
        ProfileActions(@NonNull View root) {
            profileVisibilityGroup = find(root, R.id.profile_visibility_group);
            tvViewMyCv = find(root, R.id.tv_view_my_cv);
            tvViewAsEmployer = find(root, R.id.tv_view_as_employer);
            tvDownloadResume = find(root, R.id.tv_download_resume);
            tvShareResume = find(root, R.id.tv_share_resume);
        }
    }

    /** The title row (title, add button) of a list section. */
    public static final class Header {
        @NonNull public final TextView title;
        @NonNull public final ImageButton add;

        /**
         * Searches from the section root it is given, so each Section gets its own title and add
         * button even though the ids repeat.
         */
        Header(@NonNull View root) {
            title = find(root, R.id.section_title);
            add = find(root, R.id.section_add);
        }
    }

    /** A list section of the CV (include_edit_cv_section): experience, studies. */
    public static final class Section {
        @NonNull public final View root;
        @NonNull public final Header header;
        @NonNull public final RecyclerView rvItems;
        @NonNull public final TextView emptyWrapper;

        /**
         * Builds the header from the same root first, then the list and the empty text, all
         * searched inside this section's include.
         */
        Section(@NonNull View root) {
            this.root = root;
            header = new Header(root);
            rvItems = find(root, R.id.section_items);
            // emptyWrapper is a TextView bound to section_empty, separate from rvItems.
            emptyWrapper = find(root, R.id.section_empty);
        }
    }

    /** Skills, spoken languages and the driving licence. */
    public static final class Skills {
        @NonNull public final MaterialAutoCompleteTextView inpSkill;
        @NonNull public final RecyclerView rvSkills;
        @NonNull public final MaterialAutoCompleteTextView inpLanguage;
        @NonNull public final RecyclerView rvLanguages;
        @NonNull public final ChipGroup choiceChipGroup;

        /**
         * Skills and languages each pair an autocomplete input with a RecyclerView.
         */
        Skills(@NonNull View root) {
            inpSkill = find(root, R.id.inp_skill);
            rvSkills = find(root, R.id.rv_skills);
            inpLanguage = find(root, R.id.inp_language);
            rvLanguages = find(root, R.id.rv_languages);
            // Bound to driving_group, even though the field shares its name with PersonalInfo's
            // gender group.
            choiceChipGroup = find(root, R.id.driving_group);
        }
    }

    /** The CV's attached files. */
    public static final class Attachments {
        @NonNull public final TextView noAttachmentWrapper;
        @NonNull public final RecyclerView rvAttachments;
        @NonNull public final MaterialButton addAttachment;
        @NonNull public final MaterialButton importCv;

        /**
         * noAttachmentWrapper is a TextView separate from rvAttachments. addAttachment and
         * importCv are two distinct buttons.
         */
        Attachments(@NonNull View root) {
            noAttachmentWrapper = find(root, R.id.no_attachment_wrapper);
            rvAttachments = find(root, R.id.rv_attachments);
            addAttachment = find(root, R.id.add_attachment);
            importCv = find(root, R.id.import_cv);
        }
    }

    /** The video CV and the AI interview videos. */
    public static final class VideoCv {
        @NonNull public final TextView videoCvStatus;
        @NonNull public final MaterialButton addVideoCv;
        @NonNull public final MaterialButton playVideoCv;
        @NonNull public final RecyclerView rvInterviewVideos;

        /**
         * Binds the video CV status text, its add and play buttons, and rvInterviewVideos, the
         * list of interview videos.
         */
        VideoCv(@NonNull View root) {
            videoCvStatus = find(root, R.id.video_cv_status);
            addVideoCv = find(root, R.id.add_video_cv);
            playVideoCv = find(root, R.id.play_video_cv);
            rvInterviewVideos = find(root, R.id.rv_interview_videos);
        }
    }

    /** The job preferences: where, what time and pay, the expected salary. */
    public static final class Preferences {
        @NonNull public final TextView locationPreferencesTitle;
        @NonNull public final RecyclerView rvLocationPreferences;
        @NonNull public final TextView timeAndPayPreferencesTitle;
        @NonNull public final RecyclerView rvTimeAndPayPreferences;
        @NonNull public final TextView noPreferenceWrapper;
        @NonNull public final TextView expectedSalaryTitle;
        @NonNull public final TextView expectedSalary;
        @NonNull public final MaterialButton edit;

        /**
         * Location and time-and-pay each pair a title with a RecyclerView. noPreferenceWrapper is
         * a separate TextView, and edit binds the id edit_preferences.
         */
        Preferences(@NonNull View root) {
            locationPreferencesTitle = find(root, R.id.location_preferences_title);
            rvLocationPreferences = find(root, R.id.rv_location_preferences);
            timeAndPayPreferencesTitle = find(root, R.id.time_and_pay_preferences_title);
            rvTimeAndPayPreferences = find(root, R.id.rv_time_and_pay_preferences);
            noPreferenceWrapper = find(root, R.id.no_preference_wrapper);
            expectedSalaryTitle = find(root, R.id.expected_salary_title);
            expectedSalary = find(root, R.id.expected_salary);
            edit = find(root, R.id.edit_preferences);
        }
    }

    /** The last jobs applied to. */
    public static final class LastApplications {
        @NonNull public final LinearLayout root;
        @NonNull public final RecyclerView rvItems;

        /**
         * The cast needs the include's root to be a LinearLayout. rvItems is then searched inside
         * that root.
         */
        LastApplications(@NonNull View root) {
            this.root = (LinearLayout) root;
            rvItems = find(root, R.id.rv_last_applications);
        }
    }
}
