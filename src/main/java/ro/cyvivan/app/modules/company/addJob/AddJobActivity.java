/*
 * Builds the screen for adding or editing a company job posting from a single EditJobResponse
 * model that every handler reads and changes in place. loadJob, loadExistingJob or
 * onRestoreInstanceState fill that model, and each then calls setupUi, which renders all views and
 * attaches their listeners. Sub-editors for locations, languages, employer, interview questions,
 * attached accounts and existing content are started with request codes, and onActivityResult
 * writes their results back into the model. Choosing a credit type drives the addon options, the
 * keyword prefill and the credit total. The save button validates the form, posts the job data and
 * returns an update or replace result to the caller. setupUi must not run before editJobResponse
 * is set, since nearly every line of it dereferences the model.
 */
package ro.cyvivan.app.modules.company.addjob;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import ro.cyvivan.androidapp.R;
import ro.cyvivan.app.components.contract.OnImageEncodedListener;
import ro.cyvivan.components.eventmanager.Event;
import ro.cyvivan.app.components.network.api.response.ApiResponseInterface;
import ro.cyvivan.app.components.network.api.response.CyviVanApiResponseHandler;
import ro.cyvivan.app.components.ui.view.FlowLayout;
import ro.cyvivan.app.components.ui.view.ProgressOverlay;
import ro.cyvivan.app.models.common.Tag;
import ro.cyvivan.app.models.company.AddonType;
import ro.cyvivan.app.models.company.AttachedAccount;
import ro.cyvivan.app.models.company.CreditType;
import ro.cyvivan.app.models.company.EditJobResponse;
import ro.cyvivan.app.models.company.Job;
import ro.cyvivan.app.models.company.JobLocation;
import ro.cyvivan.app.modules.BaseActivity;
import ro.cyvivan.app.modules.candidate.api.response.model.cv.TagListResponse;
import ro.cyvivan.app.modules.candidate.object.InterviewQuestion;
import ro.cyvivan.app.modules.common.util.ConvertImageToBase64;
import ro.cyvivan.app.modules.common.util.DialogUtils;
import ro.cyvivan.app.modules.common.util.RealPathUtil;
import ro.cyvivan.app.modules.company.addjob.adapter.AddonTypesAdapter;
import ro.cyvivan.app.modules.company.addjob.adapter.CreditTypeAdapter;
import ro.cyvivan.app.modules.company.addjob.adapter.TagSuggestionsAdapter;
import ro.cyvivan.app.modules.company.addjob.adapter.TagsFlowAdapter;
import ro.cyvivan.app.modules.company.jobdetails.api.SaveJobResponse;
import ro.cyvivan.app.modules.company.offer.HistoryActivity;

/**
 * Add job class
 */
public class AddJobActivity extends BaseActivity {

    private static final String TAG = AddJobActivity.class.getSimpleName();

    @BindView(R.id.add_existing_content)
    TextView addExistingContent;
    @BindView(R.id.job_name)
    AutoCompleteTextView nameInput;
    @BindView(R.id.job_description)
    TextInputEditText descriptionInput;
    @BindView(R.id.job_upload_image)
    TextView uploadImage;
    @BindView(R.id.uploaded_image_layout)
    LinearLayout uploadedImageLayout;
    @BindView(R.id.uploaded_image)
    ImageView uploadedImage;
    @BindView(R.id.delete_uploaded_image)
    ImageView deleteUploadedImage;
    @BindView(R.id.job_total_nr)
    TextView totalNr;
    @BindView(R.id.job_total)
    TextView total;
    @BindView(R.id.total_layout)
    LinearLayout totalLayout;
    @BindView(R.id.job_type_toggle)
    TextView jobTypeToggle;
    @BindView(R.id.job_type_layout)
    LinearLayout jobTypeLayout;
    @BindView(R.id.job_type_layout_name)
    TextView jobTypeLayoutName;
    @BindView(R.id.job_type_layout_credits)
    TextView jobTypeLayoutCredits;
    @BindView(R.id.job_type_layout_other)
    TextView jobTypeLayoutOther;
    @BindView(R.id.job_type_list_view)
    ListView creditListView;
    @BindView(R.id.job_extra_options_toggle)
    TextView addonTypeToggle;
    @BindView(R.id.job_addon_type_layout)
    LinearLayout addonTypeLayout;
    @BindView(R.id.reactivation_title)
    TextView reactivationTitle;
    @BindView(R.id.reactivation_list_view)
    ListView reactivationListView;
    @BindView(R.id.booster_title)
    TextView boosterTitle;
    /**
     * Selects the apply addon; buildAddonTypesLayout attaches its listener only when the chosen
     * credit type allows the addon.
     */
    @BindView(R.id.job_apply)
    SwitchCompat applySwitch;
    /**
     * Wraps the application URL field, which is visible only while an apply addon is selected;
     * validateLayout reads this text and may rewrite it.
     */
    @BindView(R.id.apply_url_wrapper)
    TextInputLayout applyUrlWrapper;
    @BindView(R.id.job_tags)
    AutoCompleteTextView tagInput;
    @BindView(R.id.job_add_tag)
    ImageView addTag;
    /**
     * Holds the keyword chips drawn by tagsAdapter; it is hidden whenever the job has no tags.
     */
    @BindView(R.id.job_tags_layout)
    FlowLayout tagsLayout;
    @BindView(R.id.job_locations)
    TextView locationsInput;
    @BindView(R.id.job_languages)
    TextView languagesInput;
    @BindView(R.id.job_employer)
    TextView employerInput;
    @BindView(R.id.job_interview)
    TextView interviewInput;
    @BindView(R.id.job_attached_accounts)
    TextView attachedAccountsInput;
    @BindView(R.id.job_save)
    TextView saveJob;

    /**
     * The shared model for the screen: setupUi renders it, handlers change its job data in place,
     * it is parceled across recreation, and its job data is what saveJob posts. It is null until
     * the first load or restore completes.
     */
    private EditJobResponse editJobResponse;
    private CreditTypeAdapter creditTypeAdapter;
    private AddonTypesAdapter addonTypesAdapter;
    /**
     * The name field and the keyword field each have their own suggestion adapter, so one field's
     * lookup results never replace the other's dropdown items.
     */
    private TagSuggestionsAdapter nameSuggestionsAdapter;
    private TagSuggestionsAdapter tagSuggestionsAdapter;
    /**
     * Holds keyword suggestions derived from the job name; fillInTags copies a prefix of this list
     * into the job. Deleting a chip also removes the tag here, so a later refill does not bring it
     * back.
     */
    private ArrayList<Tag> initialTags = new ArrayList<>();
    private TagsFlowAdapter tagsAdapter;
    /**
     * Base64 text of the picked image, filled asynchronously; saveJob attaches it only when it is
     * non-empty, and deleting the image resets it to null.
     */
    private String encodedImageToBase64;
    /**
     * Stores the last value computed by updateTotal; saveJob compares it with the available
     * credits to choose the success message.
     */
    private int totalCredits;
    /**
     * Is 0 for a new job and positive when editing. Choosing existing content replaces it with
     * that job's id, and saveJob uses it to decide between the update and replace results.
     */
    private int jobId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_job);
        // Keeps the keyboard hidden on entry; setupUi and updateTotal set the same mode again
        // after fields are filled or totals change.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        /*
         * Get jobId from intent
         */
        jobId = getIntent().getIntExtra("EXTRA_JOB_ID", 0);
        // A missing extra yields 0, which the rest of the activity treats as adding a new job.
        Log.d(TAG, "jobId from intent: " + jobId);

        /*
         * Update activity title
         */
        setActivityTitle(jobId > 0 ? getString(R.string.jobs_edit_job) : getString(R.string.jobs_add_job_title));

        /*
         * Load edit/new job
         */
        if (savedInstanceState == null) {
            // Only a fresh start loads from the server, using the same call with 0 for a new job.
            // On recreation the model comes back through onRestoreInstanceState, which calls
            // setupUi itself.
            loadJob(jobId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the must-have-content check each time the screen returns to the foreground;
        // validateLayout saves only when the same check returns false.
        checkMustHaveContent();
    }

    /**
     * Fetches the job for editing and shows the progress overlay from onStart until onFinish. On
     * success it stores the response and builds the UI. On failure it shows the server message,
     * and the dialog's action finishes the activity.
     */
    private void loadJob(int jobId) {
        getApp().getApiClient().loadJobForEdit(jobId, new CyviVanApiResponseHandler<EditJobResponse>(this, EditJobResponse.class) {
            @Override
            public void onStart() {
                super.onStart();
                ProgressOverlay.getInstance(AddJobActivity.this).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<EditJobResponse> response) {
                editJobResponse = response.getData();
                setupUi(false);
            }

            @Override
            public void onFailure(ApiResponseInterface<EditJobResponse> response) {
                DialogUtils.buildErrorDialog(AddJobActivity.this, response.getMessage(), new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }).show();
            }

            @Override
            public void onFinish() {
                ProgressOverlay.getInstance(AddJobActivity.this).hide();
            }
        });
    }

    /**
     * Loads another job's content into this form after the existing-content picker returns. Unlike
     * loadJob, it shows no overlay and handles no failure itself. On success it replaces the whole
     * model and rebuilds every view.
     */
    private void loadExistingJob(int jobId) {
        getApp().getApiClient().loadExistingJob(jobId, new CyviVanApiResponseHandler<EditJobResponse>(this, EditJobResponse.class) {
            @Override
            public void onSuccess(ApiResponseInterface<EditJobResponse> response) {
                editJobResponse = response.getData();
                setupUi(false);
            }
        });
    }

    /**
     * Binds every view to editJobResponse and attaches listeners. It can run repeatedly because
     * the setOn methods replace earlier listeners and the one added watcher is removed first.
     * afterRestore skips the initial total and instead replays the saved credit type selection.
     */
    @SuppressLint("SetTextI18n")
    private void setupUi(boolean afterRestore) {

        /*
         * Prefill with data from existing Job
         */
        addExistingContent.setVisibility(getIntent().getBooleanExtra("EXTRA_ADD_JOB", false) ? View.VISIBLE : View.GONE);
        addExistingContent.setText(getString(R.string.jobs_add_existing_content));
        // Opens the existing-content picker, which only appears when the caller passed true for
        // EXTRA_ADD_JOB. A positive job id in its result, under request code 621, reloads this
        // form through loadExistingJob.
        addExistingContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AddJobActivity.this, AddJobExistingContentActivity.class);
                startActivityForResult(i, 621);
            }
        });

        /*
         * Job name hint
         */
        nameInput.setHint(getString(R.string.jobs_job_title_max_characters));

        /*
         *  Job Name
         */
        if (!TextUtils.isEmpty(editJobResponse.getJobData().getName())) {
            nameInput.setText(editJobResponse.getJobData().getName());
        }

        nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the name field fetches keyword suggestions for the name. This is skipped
                // when focus moved straight into the keyword field, so a prefill does not replace
                // keywords while they are being typed.
                if (!hasFocus && !tagInput.hasFocus()) {
                    loadInitialTagSuggestions(nameInput.getText().toString().trim());
                }
            }
        });

        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // isPerformingCompletion is true while a dropdown choice writes into the field, so
                // picking a suggestion does not start another lookup.
                if (!nameInput.isPerformingCompletion()) {
                    loadNameSuggestions(s.toString());
                }
            }
        });
        nameSuggestionsAdapter = new TagSuggestionsAdapter(this);
        nameInput.setAdapter(nameSuggestionsAdapter);

        /*
         *  Job Description
         */
        descriptionInput.setHint(getString(R.string.jobs_job_description));
        // The description object is dereferenced without a null check here and in later methods,
        // so the response must always carry one.
        if (!TextUtils.isEmpty(editJobResponse.getJobData().getDescription().getText())) {
            descriptionInput.setText(editJobResponse.getJobData().getDescription().getText());
        }

        /*
         * Upload image
         */
        deleteUploadedImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        // Flags the existing description image for deletion in the saved job data,
                        // then clears any newly picked image and restores the upload link.
                        editJobResponse.getJobData().getDescription().setToDelete(true);
                        onImageDeleted();
                    }
                };
                DialogUtils.buildCustomDialog(AddJobActivity.this, null, getString(R.string.msg_confirm_delete_image), getString(android.R.string.yes), getString(android.R.string.no), r).show();
            }
        });
        uploadImage.setText(getString(R.string.upload_photo));
        uploadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*
                 * Check permissions first and then get the image
                 */
                if (!isStoragePermissionGranted()) {
                    // The result for request code 13 arrives in onRequestPermissionsResult, which
                    // opens the picker only if the permission is now held.
                    ActivityCompat.requestPermissions(AddJobActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 13);
                } else {
                    openImageIntent();
                }
            }
        });


        // A job that already has an image shows its preview, loaded from the description's file
        // name, and hides the upload link.
        if (editJobResponse.getJobData().hasDescriptionImage()) {
            uploadImage.setVisibility(View.GONE);
            uploadedImageLayout.setVisibility(View.VISIBLE);
            Glide.with(this).load(editJobResponse.getJobData().getDescription().getFileName()).fitCenter().into(uploadedImage);
        } else {
            uploadImage.setVisibility(View.VISIBLE);
        }

        /*
         *  Job Type
         */
        jobTypeToggle.setText(getString(R.string.jobs_job_type) + " (" + getString(R.string.jobs_nr_credits_available).replace("[nr]", String.valueOf(editJobResponse.getAvailableCredits())) + ")");
        // A click only expands or collapses the credit list; passing false lets the list's current
        // visibility decide which way it flips.
        jobTypeToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleJobType(false);
            }
        });

        jobTypeLayoutName.setText(getString(R.string.jobs_job_type).toUpperCase());
        jobTypeLayoutCredits.setText(getString(R.string.jobs_credits).toUpperCase());
        // The string is upper-cased before Html.fromHtml parses it, so any markup in the resource
        // is upper-cased too and still parsed.
        jobTypeLayoutOther.setText(Html.fromHtml(getString(R.string.jobs_keywords_locations_weeks).toUpperCase()));

        creditTypeAdapter = new CreditTypeAdapter(this);
        creditTypeAdapter.addAll(editJobResponse.getCreditTypes());
        creditListView.setAdapter(creditTypeAdapter);
        // The height is computed after the adapter is filled, since it depends on the rows
        // present.
        setListViewHeightBasedOnChildren(creditListView);

        /*
         *  AddonType Type
         */
        addonTypeToggle.setText(getString(R.string.jobs_extra_options));
        addonTypeToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Extra options stay closed until a credit type is chosen. getCreditTypes here
                // returns the job's single selected CreditType, which reports isEmpty when none is
                // set.
                if (editJobResponse.getJobData().getCreditTypes().isEmpty()) {
                    DialogUtils.buildErrorDialog(AddJobActivity.this, getString(R.string.jobs_option_disabled_for_type)).show();
                } else {
                    toggleAddonTypes();
                }
            }
        });
        // Builds the addon options against the current selection, which may be the empty credit
        // type.
        buildAddonTypesLayout(editJobResponse.getJobData().getCreditTypes());

        /*
         * Update total credits needed
         */
        total.setText(getString(R.string.jobs_total));
        // On a fresh load the total is computed here; after a restore with a selected type on an
        // inactive job, changeCreditType below recomputes it instead.
        if (!afterRestore) {
            updateTotal();
        }

        /*
         * After restore of an inactive job, reselect the previously selected credit type
         */
        if (afterRestore && !editJobResponse.getJobData().isActive() && !editJobResponse.getJobData().getCreditTypes().isEmpty()) {
            Log.d(TAG, "afterRestore, auto selecting creditType");
            // Passing true collapses the type list rather than toggling it and skips the keyword
            // prefill, so restored tags stay as they were saved.
            changeCreditType(editJobResponse.getJobData().getCreditTypes(), true);
        }

        // For an active job the type, addon and total controls are hidden, leaving only the
        // content rows reachable.
        if (editJobResponse.getJobData().isActive()) {
            jobTypeToggle.setVisibility(View.GONE);
            addonTypeToggle.setVisibility(View.GONE);
            totalLayout.setVisibility(View.GONE);
        }

        /*
         *  Apply URL
         */
        applyUrlWrapper.setHint(getString(R.string.jobs_application_url));
        // The URL field follows the job's selected apply addon; after this, the switch listener in
        // buildAddonTypesLayout keeps field and addon in step.
        if (!editJobResponse.getJobData().getAddonTypes().getApply().isEmpty()) {
            applyUrlWrapper.getEditText().setText(editJobResponse.getJobData().getApplyUrl());
            applyUrlWrapper.setVisibility(View.VISIBLE);
        } else {
            applyUrlWrapper.getEditText().setText("");
            applyUrlWrapper.setVisibility(View.GONE);
        }

        /*
         *  Tags
         */
        tagsLayout.setVerticalScrollBarEnabled(false);
        tagsAdapter = new TagsFlowAdapter(this, tagsLayout, R.layout.list_item_job_tag);
        // Tapping a chip asks for confirmation. It then removes the tag, read from the view's tag,
        // from the job, the chip layout and initialTags, and hides the layout once the job has no
        // tags left.
        tagsAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Runnable deleteTag = new Runnable() {
                    @Override
                    public void run() {
                        Tag tag = (Tag) v.getTag();
                        editJobResponse.getJobData().getTags().remove(tag);
                        tagsAdapter.removeItem(tag);
                        initialTags.remove(tag);
                        if (editJobResponse.getJobData().getTags().size() == 0) {
                            tagsLayout.setVisibility(View.GONE);
                        }
                    }
                };
                DialogUtils.buildCustomDialog(AddJobActivity.this, null, getString(R.string.msg_delete_this_keyword), null, null, deleteTag).show();
            }
        });

        // Starts from an empty chip set before adding the model's tags, so a rebuild of the form
        // shows only the current keywords.
        tagsAdapter.clearItems();
        if (editJobResponse.getJobData().getTags().size() > 0) {
            tagsAdapter.addAll(editJobResponse.getJobData().getTags());
            tagsLayout.setVisibility(View.VISIBLE);
        } else {
            tagsLayout.setVisibility(View.GONE);
        }

        tagInput.setHint(getString(R.string.jobs_add_key_words));
        tagSuggestionsAdapter = new TagSuggestionsAdapter(this);
        tagInput.setAdapter(tagSuggestionsAdapter);
        // Removing the watcher before adding it keeps a single instance attached when setupUi runs
        // again; otherwise each rebuild would add another lookup per keystroke.
        tagInput.removeTextChangedListener(tagSuggestionTextWatcher);
        tagInput.addTextChangedListener(tagSuggestionTextWatcher);

        tagInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Key-down events, or the GO action with a null event, are handled. Any other
                // non-null key-down is consumed even if it is not Enter.
                if ((event == null && actionId == EditorInfo.IME_ACTION_GO) || (event != null && (event.getAction() == KeyEvent.ACTION_DOWN))) {
                    if (actionId == EditorInfo.IME_ACTION_GO || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        addTag();
                    }
                    handled = true;
                }
                return handled;
            }
        });
        tagInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Tag tag = (Tag) parent.getItemAtPosition(position);
                // Suggestions already on the job are ignored. This test uses indexOf, so it relies
                // on Tag equality, while addTag compares names instead.
                if (editJobResponse.getJobData().getTags().indexOf(tag) == -1) {
                    editJobResponse.getJobData().getTags().add(tag);
                    tagsAdapter.addItem(tag);
                    tagInput.setText("");
                    tagsLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        addTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addTag();
            }
        });

        /*
         * Locations
         */
        updateLocations();
        // Each row's sub-editor receives the current value and returns a replacement through
        // onActivityResult under the request code passed here. The row label shows a grey count or
        // name via its update method.
        locationsInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AddJobActivity.this, AddJobLocationsActivity.class);
                i.putParcelableArrayListExtra("EXTRA_EDIT_JOB_LOCATIONS", editJobResponse.getJobData().getLocations());
                startActivityForResult(i, 620);
            }
        });

        /*
         * Languages
         */
        updateLanguages();
        languagesInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AddJobActivity.this, AddJobLanguagesActivity.class);
                i.putExtra("EXTRA_EDIT_JOB_LANGUAGES", editJobResponse.getJobData().getLanguages());
                startActivityForResult(i, 622);
            }
        });

        /*
         * Employer
         */
        updateEmployer();
        employerInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AddJobActivity.this, AddJobEmployerActivity.class);
                // The employer picker receives both the company's list of employers and the job's
                // currently selected one.
                i.putParcelableArrayListExtra("EXTRA_EDIT_JOB_EMPLOYERS", editJobResponse.getCompanyData());
                i.putExtra("EXTRA_EDIT_JOB_SELECTED_EMPLOYER", editJobResponse.getJobData().getCompanyData());
                startActivityForResult(i, 623);
            }
        });

        /*
         * Questions
         */
        updateInterview();
        interviewInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(AddJobActivity.this, AddJobInterviewActivity.class);
                i.putParcelableArrayListExtra("EXTRA_EDIT_JOB_INTERVIEW_QUESTIONS", editJobResponse.getJobData().getQuestions());
                startActivityForResult(i, 624);
            }
        });

        /*
         * Attached accounts
         */
        if (editJobResponse.getAttachedAccounts() != null && editJobResponse.getAttachedAccounts().size() > 0) {
            // The attached-accounts row and its picker exist only when the company has accounts to
            // choose from.
            attachedAccountsInput.setVisibility(View.VISIBLE);
            updateAttachedAccounts();
            attachedAccountsInput.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(AddJobActivity.this, AddJobAttachedAccountsActivity.class);
                    i.putParcelableArrayListExtra("EXTRA_EDIT_JOB_SELECTED_ATTACHED_ACCOUNTS", editJobResponse.getJobData().getAttachedAccounts());
                    i.putParcelableArrayListExtra("EXTRA_EDIT_JOB_AVAILABLE_ATTACHED_ACCOUNTS", editJobResponse.getAttachedAccounts());
                    startActivityForResult(i, 625);
                }
            });
        } else {
            attachedAccountsInput.setVisibility(View.GONE);
        }

        /*
         *  Save Job
         */
        if (editJobResponse.getJobData().isActive()) {
            // Active jobs get a plain save button and inactive ones a green activate button; in
            // both cases a click runs validateLayout.
            saveJob.setText(getString(R.string.save));
            saveJob.setTextColor(ContextCompat.getColor(this, R.color.action_bar));
            saveJob.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        } else {
            saveJob.setText(getString(R.string.jobs_activate));
            saveJob.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            saveJob.setBackgroundColor(ContextCompat.getColor(this, R.color.green));
        }
        saveJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateLayout();
            }
        });

        /*
         * Set soft input mode
         */
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Adds the typed text as a new tag with id 0, unless a tag with exactly the same name
     * (case-sensitive) is already on the job. Blank input and duplicates leave the field
     * untouched. The add icon and the keyboard action both call this.
     */
    private void addTag() {
        /*
         * Check if tag exists
         */
        String tagText = tagInput.getText().toString().trim();
        if (TextUtils.isEmpty(tagText)) {
            /*
             * Ignore empty tags
             */
            return;
        }

        boolean found = false;
        for (Tag t : editJobResponse.getJobData().getTags()) {
            if (t.getName().equals(tagText)) {
                found = true;
                break;
            }
        }
        if (!found) {
            Tag tag = new Tag(0, tagText);
            editJobResponse.getJobData().getTags().add(tag);
            tagsAdapter.addItem(tag);
            tagInput.setText("");
            tagsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Selects a credit type. It stores the type on the job, refreshes the credit list, rebuilds
     * the addon options for it, shows its name and cost in the toggle and collapses the list.
     * Outside a restore it also prefills keywords, from cached name suggestions when any exist and
     * otherwise by fetching them. It always recomputes the total.
     */
    @SuppressLint("SetTextI18n")
    public void changeCreditType(CreditType creditType, boolean afterRestore) {
        editJobResponse.getJobData().setCreditTypes(creditType);
        creditTypeAdapter.notifyDataSetChanged();
        /*
         * Update available react addon types by credit type
         */
        buildAddonTypesLayout(creditType);
        /*
         * Update credit name in toggle
         */
        jobTypeToggle.setText(creditType.getName() + " (" + getString(R.string.jobs_nr_credits).replace("[nr]", String.valueOf(creditType.getCredits())) + ")");
        toggleJobType(afterRestore);
        if (!afterRestore) {
            // Example: with 6 cached suggestions and a type allowing 4 features, the job's tags
            // become the first 4 suggestions, replacing any chosen before.
            if (initialTags.size() > 0) {
                fillInTags(creditType.getFeatureCount());
            } else {
                loadInitialTagSuggestions(nameInput.getText().toString().trim());
            }
        }
        updateTotal();
    }

    /**
     * Stores the chosen reactivation addon on the job and marks it in the adapter; the multiplier
     * it carries feeds updateTotal.
     */
    public void changeAddonTypesReact(AddonType addonType) {
        editJobResponse.getJobData().getAddonTypes().setReact(addonType);
        addonTypesAdapter.setSelectedAddonType(addonType);
        addonTypesAdapter.notifyDataSetChanged();
        updateTotal();
    }

    /**
     * Rebuilds the reactivation list and the apply switch for a credit type. The list reuses one
     * adapter across calls, clearing it first, and marks the job's current react selection. The
     * switch is forced off and disabled when the type's disabled addons contain 4. When a type is
     * selected, the switch is wired to set or clear the job's apply addon. For an empty type the
     * switch is left in its previous state.
     */
    @SuppressLint("SetTextI18n")
    public void buildAddonTypesLayout(final CreditType creditType) {
        Log.d(TAG, "buildAddonTypesLayout");
        /*
         * Build react layout
         */
        reactivationTitle.setText(getString(R.string.jobs_reactivation).toUpperCase());
        if (editJobResponse.getAddonTypes().getReact() != null && editJobResponse.getAddonTypes().getReact().size() > 0) {
            reactivationTitle.setVisibility(View.VISIBLE);
            reactivationListView.setVisibility(View.VISIBLE);
            if (addonTypesAdapter == null) {
                addonTypesAdapter = new AddonTypesAdapter(this);
            } else {
                addonTypesAdapter.clear();
            }
            addonTypesAdapter.setSelectedCreditType(creditType);
            addonTypesAdapter.setSelectedAddonType(editJobResponse.getJobData().getAddonTypes().getReact());
            addonTypesAdapter.addAll(editJobResponse.getAddonTypes().getReact());
            reactivationListView.setAdapter(addonTypesAdapter);
            setListViewHeightBasedOnChildren(reactivationListView);
        } else {
            reactivationTitle.setVisibility(View.GONE);
            reactivationListView.setVisibility(View.GONE);
        }

        /*
         * Build booster layout
         */
        boosterTitle.setText(getString(R.string.jobs_others).toUpperCase());
        if (editJobResponse.getAddonTypes().getApply() != null && !editJobResponse.getAddonTypes().getApply().isEmpty()) {
            boosterTitle.setVisibility(View.VISIBLE);
            applySwitch.setVisibility(View.VISIBLE);
            final AddonType applyAddon = editJobResponse.getAddonTypes().getApply();
            applySwitch.setText(applyAddon.getName());
            final AddonType selectedApplyAddon = editJobResponse.getJobData().getAddonTypes().getApply();
            if (creditType.getDisabledAddons() != null && creditType.getDisabledAddons().indexOf(Integer.valueOf(4)) != -1) {
                // setChecked runs while any earlier listener is still attached. So a switch that
                // was on also clears the job's apply addon, hides the URL field and updates the
                // total before the listener is removed.
                applySwitch.setChecked(false);
                applySwitch.setEnabled(false);
                applySwitch.setOnCheckedChangeListener(null);
            } else if (!creditType.isEmpty()) {
                // The switch shows the job's own apply selection. The listener is attached after
                // setChecked, so setting this initial state does not change the model.
                applySwitch.setChecked(!selectedApplyAddon.isEmpty());
                applySwitch.setEnabled(true);
                applySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checking stores the company's apply addon. Unchecking stores an empty
                        // AddonType rather than null, which the isEmpty checks elsewhere treat as
                        // unselected.
                        editJobResponse.getJobData().getAddonTypes().setApply(isChecked ? applyAddon : new AddonType());
                        applyUrlWrapper.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                        updateTotal();
                    }
                });
            }
        } else {
            boosterTitle.setVisibility(View.GONE);
            applySwitch.setVisibility(View.GONE);
        }
    }

    /**
     * Computes total = (int)(credits × multiplier) + apply credits. Example: a type costing 10
     * with a reactivation multiplier of 1.5 and an apply addon of 3 gives 15 + 3 = 18, while 7 ×
     * 1.5 = 10.5 truncates to 10. A selected type without reactivation uses multiplier 1, so 10
     * stays 10. With no type the product is 0 and only apply credits count.
     */
    private void updateTotal() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        int initialCredits = 0;
        float multiplier = 0;
        int applyCredits = 0;
        if (editJobResponse.getJobData().getCreditTypes() != null && !editJobResponse.getJobData().getCreditTypes().isEmpty()) {
            initialCredits = editJobResponse.getJobData().getCreditTypes().getCredits();
        }
        if (editJobResponse.getJobData().getAddonTypes().getReact() != null && !editJobResponse.getJobData().getAddonTypes().getReact().isEmpty()) {
            multiplier = editJobResponse.getJobData().getAddonTypes().getReact().getCreditMultiplier();
        }
        /*
         * There should be an initial credit type selected to be able to multiply by a multiplier
         */
        if (initialCredits > 0 && multiplier == 0) {
            multiplier = 1;
        }
        /*
         * Also there could be some additional credits for booster add on
         */
        if (editJobResponse.getJobData().getAddonTypes().getApply() != null && !editJobResponse.getJobData().getAddonTypes().getApply().isEmpty()) {
            applyCredits = editJobResponse.getJobData().getAddonTypes().getApply().getAdditionalCredits();
        }
        Log.d(TAG, "initialCredits: " + initialCredits + ", multiplier: " + multiplier + ", applyCredits: " + applyCredits);

        totalCredits = (int) (initialCredits * multiplier) + applyCredits;

        // The [nr] placeholder in the resource string is replaced with the computed number.
        totalNr.setText(getString(R.string.jobs_nr_credits).replace("[nr]", String.valueOf(totalCredits)));
    }

    /**
     * afterRestore forces the collapsed state. Otherwise the list flips between shown and hidden,
     * and the toggle's background and arrow follow.
     */
    private void toggleJobType(boolean afterRestore) {
        if (jobTypeLayout.getVisibility() == View.VISIBLE || afterRestore) {
            jobTypeLayout.setVisibility(View.GONE);
            jobTypeToggle.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
            jobTypeToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_grey600_24dp, 0);
        } else {
            jobTypeLayout.setVisibility(View.VISIBLE);
            jobTypeToggle.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_selected));
            jobTypeToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_grey600_24dp, 0);
        }
    }

    /**
     * Flips the extra options panel the same way toggleJobType flips the type list, but without a
     * forced state.
     */
    private void toggleAddonTypes() {
        if (addonTypeLayout.getVisibility() == View.VISIBLE) {
            addonTypeLayout.setVisibility(View.GONE);
            addonTypeToggle.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
            addonTypeToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_grey600_24dp, 0);
        } else {
            addonTypeLayout.setVisibility(View.VISIBLE);
            addonTypeToggle.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_selected));
            addonTypeToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_grey600_24dp, 0);
        }
    }

    /**
     * Replaces the job's tags with the first nr cached name suggestions, capped at the number
     * cached. An nr of 0 falls back to the feature count of the last credit type the company
     * offers. Example: nr 0, the last type allows 8 and 5 suggestions are cached, so 5 tags are
     * set. Nothing changes when nr stays 0 or no suggestions are cached.
     */
    private void fillInTags(int nr) {
        /*
         * If the input nr is 0, use the feature count of the last credit option
         */
        if (nr == 0) {
            nr = editJobResponse.getCreditTypes().get(editJobResponse.getCreditTypes().size() - 1).getFeatureCount();
        }
        int initialTagsNr = initialTags.size();
        if (nr > 0 && initialTagsNr > 0) {
            /*
             * Limit to the number of initial tag suggestions
             */
            nr = nr > initialTagsNr ? initialTagsNr : nr;
            tagsAdapter.clearItems();
            ArrayList<Tag> adaptedInitialTags = new ArrayList<>();
            for (int i = 0; i < nr; i++) {
                adaptedInitialTags.add(initialTags.get(i));
            }
            tagsAdapter.addAll(adaptedInitialTags);
            tagsLayout.setVisibility(View.VISIBLE);
            // The job gets a new list, so later edits to its tags do not touch initialTags.
            editJobResponse.getJobData().setTags(adaptedInitialTags);
        }
    }

    /**
     * Kept in a field so setupUi can remove this same instance before adding it again. Like the
     * name watcher, it skips lookups during dropdown completion.
     */
    private TextWatcher tagSuggestionTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!tagInput.isPerformingCompletion()) {
                loadTagSuggestions(s.toString());
            }
        }
    };

    /**
     * Requests job-tag autocomplete once the name has at least two characters. Results replace the
     * name dropdown's items and open it. An empty result only clears the adapter.
     */
    private void loadNameSuggestions(String query) {
        if (query != null && query.length() > 1) {
            getApp().getApiClient().autocompleteJobTags(query, new CyviVanApiResponseHandler<TagListResponse>(this, TagListResponse.class) {
                @Override
                public void onSuccess(ApiResponseInterface<TagListResponse> response) {
                    nameSuggestionsAdapter.clear();
                    if (response.getData().getTags() != null && response.getData().getTags().size() > 0) {
                        nameSuggestionsAdapter.addAll(response.getData().getTags());
                        nameSuggestionsAdapter.notifyDataSetChanged();
                        // Detaching and reattaching the adapter makes the view rebind to the
                        // replaced items before showDropDown.
                        nameInput.setAdapter(null);
                        nameInput.setAdapter(nameSuggestionsAdapter);
                        nameInput.showDropDown();
                    }
                }
            });
        }
    }

    /**
     * Runs the same lookup as loadNameSuggestions but feeds the keyword field's own adapter and
     * dropdown.
     */
    private void loadTagSuggestions(String query) {
        if (query != null && query.length() > 1) {
            getApp().getApiClient().autocompleteJobTags(query, new CyviVanApiResponseHandler<TagListResponse>(this, TagListResponse.class) {
                @Override
                public void onSuccess(ApiResponseInterface<TagListResponse> response) {
                    tagSuggestionsAdapter.clear();
                    if (response.getData().getTags() != null && response.getData().getTags().size() > 0) {
                        tagSuggestionsAdapter.addAll(response.getData().getTags());
                        tagSuggestionsAdapter.notifyDataSetChanged();
                        tagInput.setAdapter(null);
                        tagInput.setAdapter(tagSuggestionsAdapter);
                        tagInput.showDropDown();
                    }
                }
            });
        }
    }

    /**
     * Fetches name-based keyword suggestions into initialTags, clearing it first on success. It
     * then fills the job's tags up to the selected type's feature count, or up to the last offered
     * type's count when none is selected. Queries shorter than two characters are ignored.
     */
    private void loadInitialTagSuggestions(String query) {
        if (query != null && query.length() > 1) {
            getApp().getApiClient().autocompleteInitialJobTags(query, new CyviVanApiResponseHandler<TagListResponse>(this, TagListResponse.class) {
                @Override
                public void onSuccess(ApiResponseInterface<TagListResponse> response) {
                    initialTags.clear();
                    if (response.getData().getTags() != null && response.getData().getTags().size() > 0) {
                        initialTags.addAll(response.getData().getTags());
                    }
                    fillInTags(!editJobResponse.getJobData().getCreditTypes().isEmpty() ? editJobResponse.getJobData().getCreditTypes().getFeatureCount() : 0);
                }
            });
        }
    }

    /**
     * Only RESULT_OK results are applied. Each case writes the returned value into the job data
     * and refreshes that row's label, and a null extra leaves the model unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                /*
                 * Add Job - Locations
                 */
                case 620:
                    ArrayList<JobLocation> locations = data.getParcelableArrayListExtra("EXTRA_EDIT_JOB_LOCATIONS");
                    if (locations != null) {
                        editJobResponse.getJobData().setLocations(locations);
                        updateLocations();
                    }
                    break;

                /*
                 * Add Job - Languages
                 */
                case 622:
                    Job.Languages languages = data.getParcelableExtra("EXTRA_EDIT_JOB_LANGUAGES");
                    if (languages != null) {
                        editJobResponse.getJobData().setLanguages(languages);
                        updateLanguages();
                    }
                    break;

                /*
                 * Add Job - Employer
                 */
                case 623:
                    Tag selectedEmployer = data.getParcelableExtra("EXTRA_EDIT_JOB_SELECTED_EMPLOYER");
                    if (selectedEmployer != null) {
                        editJobResponse.getJobData().setCompanyData(selectedEmployer);
                        updateEmployer();
                    }
                    break;

                /*
                 * Add Job - Interview
                 */
                case 624:
                    ArrayList<InterviewQuestion> questions = data.getParcelableArrayListExtra("EXTRA_EDIT_JOB_INTERVIEW_QUESTIONS");
                    if (questions != null) {
                        editJobResponse.getJobData().setQuestions(questions);
                        updateInterview();
                    }
                    break;

                /*
                 * Add Job - Attached accounts
                 */
                case 625:
                    ArrayList<AttachedAccount> selectedAttachedAccounts = data.getParcelableArrayListExtra("EXTRA_EDIT_JOB_SELECTED_ATTACHED_ACCOUNTS");
                    if (selectedAttachedAccounts != null) {
                        editJobResponse.getJobData().setAttachedAccounts(selectedAttachedAccounts);
                        updateAttachedAccounts();
                    }
                    break;

                /*
                 * Image Upload
                 */
                case 666:
                    // The picked content URI goes to onImageUploaded, which ignores null.
                    Uri imageUri = data.getData();
                    onImageUploaded(imageUri);
                    break;

                case 621:
                    // The existing-content picker returns a job id; only a positive id switches
                    // this screen to that job's data.
                    int existingJobId = data.getIntExtra("EXTRA_JOB_ID", 0);
                    if (existingJobId > 0) {
                        /*
                         * Update jobId with the new one
                         */
                        jobId = existingJobId;
                        loadExistingJob(jobId);
                    }
                    break;
            }
        }
    }

    /**
     * Returns the live model instance, so callers see and can change the same object this screen
     * renders and saves.
     */
    public EditJobResponse getEditJobResponse() {
        return editJobResponse;
    }

    /**
     * Copies the typed name, the description and, when the apply addon is on, the application URL
     * into the model before parceling it. Otherwise those fields reach the model only during
     * validation. The encoded image is saved under its own key, and only when present.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (editJobResponse != null) {
            editJobResponse.getJobData().setName(nameInput.getText().toString().trim());
            editJobResponse.getJobData().getDescription().setText(descriptionInput.getText().toString().trim());
            if (!editJobResponse.getJobData().getAddonTypes().getApply().isEmpty()) {
                editJobResponse.getJobData().setApplyUrl(applyUrlWrapper.getEditText().getText().toString().trim());
            }
            outState.putParcelable("editJobResponse", this.editJobResponse);
        }
        if (!TextUtils.isEmpty(encodedImageToBase64)) {
            outState.putString("encodedImageToBase64", encodedImageToBase64);
        }
    }

    /**
     * Restores the model and rebuilds the UI in restore mode. This is the path that builds the UI
     * after recreation, because onCreate skips loading when saved state exists.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.containsKey("editJobResponse")) {
            editJobResponse = savedInstanceState.getParcelable("editJobResponse");
            if (editJobResponse != null) {
                setupUi(true);
            }
        }
        if (savedInstanceState.containsKey("encodedImageToBase64")) {
            encodedImageToBase64 = savedInstanceState.getString("encodedImageToBase64");
        }
    }

    /*
     * Image upload
     */
    protected boolean isStoragePermissionGranted() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the picker only for request code 13 and only if the permission is now held; a
        // denial does nothing.
        if (requestCode == 13 && isStoragePermissionGranted()) {
            openImageIntent();
        }
    }

    /**
     * Wraps a GET_CONTENT request for any image type in a chooser; the result returns with request
     * code 666.
     */
    private void openImageIntent() {
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        Intent chooserIntent = Intent.createChooser(galleryIntent, getString(R.string.msg_select_picture_source));
        startActivityForResult(chooserIntent, 666);
    }

    /**
     * Resolves the URI to a file path, and nothing changes when that fails. Otherwise the preview
     * is shown at once from the file while a background conversion produces the Base64 text. The
     * overlay shown here is hidden only by that conversion's callback.
     */
    private void onImageUploaded(Uri imageUri) {
        if (imageUri != null) {
            String realPath = RealPathUtil.getPath(this, imageUri);
            if (realPath != null) {
                ProgressOverlay.getInstance(this).show();
                File f = new File(realPath);
                uploadImage.setVisibility(View.GONE);
                uploadedImageLayout.setVisibility(View.VISIBLE);
                Glide.with(this).load(f).fitCenter().into(uploadedImage);

                new ConvertImageToBase64(new OnImageEncodedListener() {
                    @Override
                    public void onImageEncoded(String encodedImage) {
                        encodedImageToBase64 = encodedImage;
                        ProgressOverlay.getInstance(AddJobActivity.this).hide();
                    }
                }).execute(realPath);
            }
        }
    }

    /**
     * Clears the pending upload and swaps back to the upload link; the caller flags the existing
     * image for deletion.
     */
    private void onImageDeleted() {
        encodedImageToBase64 = null;
        uploadedImageLayout.setVisibility(View.GONE);
        uploadImage.setVisibility(View.VISIBLE);
    }

    /*
     * Locations
     */
    private void updateLocations() {
        // Shows the label plus a grey count of chosen locations; languages, interview questions
        // and attached accounts use the same pattern.
        locationsInput.setText(Html.fromHtml(getString(R.string.jobs_locations) + " <font color=\"#999999\">(" + editJobResponse.getJobData().getLocations().size() + ")</font>"));
    }

    private void updateLanguages() {
        languagesInput.setText(Html.fromHtml(getString(R.string.jobs_spoken_languages) + " <font color=\"#999999\">(" + editJobResponse.getJobData().getLanguages().getList().size() + ")</font>"));
    }

    private void updateEmployer() {
        // The employer label shows the selected employer's name in grey, or nothing extra when the
        // name is empty.
        String employerName = editJobResponse.getJobData().getCompanyData().getName();
        employerInput.setText(Html.fromHtml(getString(R.string.jobs_employer) + (!TextUtils.isEmpty(employerName) ? " <font color=\"#999999\">(" + employerName + ")</font>" : "")));
    }

    private void updateInterview() {
        interviewInput.setText(Html.fromHtml(getString(R.string.jobs_online_interview) + " <font color=\"#999999\">(" + editJobResponse.getJobData().getQuestions().size() + ")</font>"));
    }

    private void updateAttachedAccounts() {
        attachedAccountsInput.setText(Html.fromHtml(getString(R.string.msg_send_alert_also_to) + " <font color=\"#999999\">(" + editJobResponse.getJobData().getAttachedAccounts().size() + ")</font>"));
    }

    /**
     * Copies name, description and apply URL from the fields into the model. It then checks, in
     * order: name present, credit type selected, apply URL present and well formed, at least one
     * location, tags and locations within the type's feature count, and at most 3 languages. Most
     * checks run only while valid is still true, but the apply URL check always runs. Its message
     * therefore replaces an earlier one: an empty name with an empty URL reports the URL error.
     */
    private void validateLayout() {
        String errorMessage = null;
        boolean valid = true;

        editJobResponse.getJobData().setName(nameInput.getText().toString().trim());
        if (TextUtils.isEmpty(editJobResponse.getJobData().getName())) {
            valid = false;
            errorMessage = getString(R.string.msg_error_fill_in_job_title);
        }

        editJobResponse.getJobData().getDescription().setText(descriptionInput.getText().toString().trim());

        if (valid && editJobResponse.getJobData().getCreditTypes().isEmpty()) {
            valid = false;
            errorMessage = getString(R.string.msg_error_select_job_type);
        }

        String applicationUrl = applyUrlWrapper.getEditText().getText().toString().trim();
        if (!editJobResponse.getJobData().getAddonTypes().getApply().isEmpty()) {
            if (TextUtils.isEmpty(applicationUrl)) {
                valid = false;
                errorMessage = getString(R.string.msg_error_fill_in_application_url);
            } else {
                if (!applicationUrl.startsWith("http")) {
                    applicationUrl = "http://" + applicationUrl;
                    applyUrlWrapper.getEditText().setText(applicationUrl);
                }
                if (!Patterns.WEB_URL.matcher(applicationUrl).matches()) {
                    valid = false;
                    errorMessage = getString(R.string.msg_wrong_external_application_link);
                }
            }
            editJobResponse.getJobData().setApplyUrl(applicationUrl);
        } else {
            // With no apply addon the stored URL is blanked, whatever the field holds.
            editJobResponse.getJobData().setApplyUrl("");
        }

        if (valid && editJobResponse.getJobData().getLocations().size() == 0) {
            valid = false;
            errorMessage = getString(R.string.msg_error_select_job_location);
        }

        if (valid) {
            // Example: a type with feature count 3 rejects 4 keywords, and with 3 keywords it
            // still rejects 4 locations.
            int features = editJobResponse.getJobData().getCreditTypes().getFeatureCount();
            if (editJobResponse.getJobData().getTags().size() > features) {
                valid = false;
                errorMessage = getString(R.string.jobs_error_too_many_keywords);
            } else if (editJobResponse.getJobData().getLocations().size() > features) {
                valid = false;
                errorMessage = getString(R.string.jobs_error_too_many_locations);
            }
        }

        if (valid && editJobResponse.getJobData().getLanguages().getList().size() > 3) {
            valid = false;
            errorMessage = getString(R.string.jobs_error_too_many_languages);
        }

        Log.d(TAG, "valid: " + valid + ", job: " + editJobResponse.getJobData());

        if (valid) {
            // A valid form is saved only when checkMustHaveContent returns false.
            if (!checkMustHaveContent()) {
                saveJob();
            }
        } else if (errorMessage != null) {
            DialogUtils.buildErrorDialog(this, errorMessage).show();
        }
    }

    /**
     * Attaches the pending image, posts the job data and shows the overlay during the request. On
     * success it shows a message, publishes a newJob event, returns a result to the caller and
     * finishes.
     */
    private void saveJob() {
        /*
         * Check if there is an image
         */
        if (!TextUtils.isEmpty(encodedImageToBase64)) {
            editJobResponse.getJobData().getDescription().setFileBin(encodedImageToBase64);
        }
        getApp().getApiClient().saveCompanyJob(editJobResponse.getJobData(), new CyviVanApiResponseHandler<SaveJobResponse>(this, SaveJobResponse.class) {
            @Override
            public void onStart() {
                super.onStart();
                ProgressOverlay.getInstance(AddJobActivity.this).show();
            }

            @Override
            public void onSuccess(ApiResponseInterface<SaveJobResponse> response) {
                String toastMessage;
                // An inactive job with an active post-pay option reports activation. Otherwise,
                // fewer available credits than totalCredits reports saved without activation, and
                // beyond that an active job reports saved and an inactive one activated. Example:
                // 5 available, a total of 8 and no post-pay give the saved-without-activation
                // message.
                if (!editJobResponse.getJobData().isActive() && editJobResponse.isHasActivePostPay()) {
                    /*
                     * Inactive job with an active post-pay option gets activated on save
                     */
                    toastMessage = getString(R.string.msg_job_activated);
                } else if (editJobResponse.getAvailableCredits() < totalCredits) {
                    toastMessage = getString(R.string.msg_job_saved_without_activation);
                } else {
                    if (editJobResponse.getJobData().isActive()) {
                        toastMessage = getString(R.string.jobs_job_saved);
                    } else {
                        toastMessage = getString(R.string.msg_job_activated);
                    }
                }
                Toast.makeText(AddJobActivity.this, toastMessage, Toast.LENGTH_LONG).show();

                /*
                 * Notify listeners about the saved job
                 * Set result
                 */
                ro.cyvivan.app.modules.candidate.object.Job candidateJob = null;
                // The saved job comes back as a candidate-side Job. The event is published only
                // when data is present, but the extra below is set even when it is null.
                if (response.getData() != null) {
                    candidateJob = response.getData().getJob();
                    getApp().publishEvent(new Event("newJob", candidateJob));
                }
                Intent i = new Intent();
                i.putExtra("EXTRA_CANDIDATE_JOB", candidateJob);
                // New jobs (jobId 0) return no operation extra. An edited active job reports an
                // update, and an edited inactive job reports a replace together with the old id.
                // jobId may be the id loaded from existing content.
                if (jobId > 0) {
                    if (editJobResponse.getJobData().isActive()) {
                        i.putExtra("EXTRA_JOB_OPERATION", "JOB_OPERATION_UPDATE");
                    } else {
                        i.putExtra("EXTRA_REPLACED_JOB_ID", jobId);
                        i.putExtra("EXTRA_JOB_OPERATION", "JOB_OPERATION_REPLACE");
                    }
                }

                // When this activity runs inside a parent activity, the result is set on the
                // parent instead.
                if (getParent() == null) {
                    setResult(Activity.RESULT_OK, i);
                } else {
                    getParent().setResult(Activity.RESULT_OK, i);
                }
                finish();
            }

            @Override
            public void onFailure(ApiResponseInterface<SaveJobResponse> response) {
                // Status 1046 gets a dialog whose action opens HistoryActivity and closes this
                // screen; any other failure just shows the server message.
                if (response.getStatusCode() == 1046) {
                    DialogUtils.buildErrorDialog(AddJobActivity.this, response.getMessage(), new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(AddJobActivity.this, HistoryActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }).show();
                } else {
                    DialogUtils.buildErrorDialog(AddJobActivity.this, response.getMessage()).show();
                }
            }

            @Override
            public void onFinish() {
                ProgressOverlay.getInstance(AddJobActivity.this).hide();
            }
        });
    }

}
