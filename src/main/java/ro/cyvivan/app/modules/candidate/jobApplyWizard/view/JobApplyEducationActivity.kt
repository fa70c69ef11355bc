/*
 * Screen of the job apply wizard that gathers one education entry: institution, study level,
 * specialization, location, admission and graduation years, an in-progress flag and a description.
 * Field edits and StudyFormViewModel LiveData changes are each handed to a new
 * JobApplyEducationCallback built with an action code and invoked with the new value. Taps on the
 * two period rows go to EducationClickListener. The job slug and title come in with the launching
 * intent and are stored on the view model. They are passed on to the next wizard step and back to
 * the caller. Once a launched next step returns, this screen also finishes with RESULT_OK, so the
 * chain of steps unwinds back to the first caller.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import ro.cyvivan.app.entity.filterable.SpecialisationTooltip
import ro.cyvivan.stubs.places.StandInPlaces
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityJobApplyEducationBinding
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.extensions.createIntent
import ro.cyvivan.app.components.extensions.getStringOnRequestedLanguage
import ro.cyvivan.app.components.extensions.onTextChanged
import ro.cyvivan.app.components.extensions.onTextChangedDelayed
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.helpers.DatePickerHelper
import ro.cyvivan.app.components.ui.adapter.FilterableAdapter
import ro.cyvivan.app.components.ui.adapter.PlacesAutoCompleteAdapter
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.helper.JobApplyStepRouter
import ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel.StudyFormViewModel
import ro.cyvivan.components.eventmanager.EventBus

@NoMissingInfoCheck
class JobApplyEducationActivity : BaseNavActivity() {

    /**
     * Inflated at the start of onCreate, before any listener or observer that reads it is
     * registered.
     */
    lateinit var binding: ActivityJobApplyEducationBinding

    lateinit var placesClient: PlacesClient
    lateinit var specializationSuggestionsAdapter: FilterableAdapter<SpecialisationTooltip>
    lateinit var placesAutoCompleteAdapter: PlacesAutoCompleteAdapter
    /**
     * Not assigned in onCreate, so every read must be guarded by hasStudyTypes.
     */
    lateinit var studyTypesAdapter: ArrayAdapter<GeneralData>
    /**
     * Activity-scoped view model holding the form's LiveData fields, the job slug and title, and
     * the map of field errors.
     */
    val viewModel by viewModels<StudyFormViewModel>()

    /**
     * Null or blank text is ignored, so an earlier message stays shown. This method never hides
     * the error view.
     */
    fun showError(string: String?) {
        if (!string.isNullOrBlank()) {
            binding.eduDateError.let {
                it.text = string
                it.visibility = View.VISIBLE
            }
        }
    }

    override fun isBottomNavEnabled(): Boolean {
        return false
    }

    override fun handleBackPress() {}

    override fun getToolbarMode(): Int {
        return 0
    }

    /** True once the study levels are loaded into the spinner. */
    fun hasStudyTypes() = ::studyTypesAdapter.isInitialized

    /**
     * Picks the adapter row whose id equals studyType, or row 0 when none matches. With ids [a, b,
     * c], "b" selects row 1 and "z" selects row 0. The studyLevel error entry is dropped only when
     * a selection is made. The error text is cleared in every case, even for blank input or before
     * the adapter exists.
     */
    fun selectStudyType(studyType: String?) {
        if (studyType?.isNotBlank() == true && hasStudyTypes()) {
            val studyTypePosition = (0 until studyTypesAdapter.count).firstOrNull { studyTypesAdapter.getItem(it)?.id == studyType } ?: 0
            binding.studyLevelSpinner.setSelection(studyTypePosition)
            if (viewModel.errors.contains("studyLevel"))
                viewModel.errors.remove("studyLevel")
        }
        binding.studyLevelErrorLayout.showErrorText(null)
    }

    /**
     * Registered as a property initializer, so it is in place before the activity starts, as the
     * Activity Result API requires. Any result, including a cancel, ends this screen with
     * RESULT_OK.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        finishWithResult()
    }

    /**
     * Hands the slug and title back so the caller can keep routing for the same job.
     */
    fun finishWithResult() {
        val resultIntent = Intent().apply {
            putExtra("job_slug", viewModel.jobSlug)
            putExtra("job_title", viewModel.jobTitle)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    // Continues with the next missing step, or returns to the caller when none is left.
    fun openNextStep(nextStepActivity: Class<*>?) {
        if (nextStepActivity != null) {
            // The next step gets the same slug and title, so it can return them in its own result.
            resultLauncher.launch(createIntent(nextStepActivity).apply {
                putExtra("job_slug", viewModel.jobSlug)
                putExtra("job_title", viewModel.jobTitle)
            })
        } else {
            finishWithResult()
        }
    }

    /**
     * When checked is true, meaning the study is in progress, the studyPeriodFrom row stops taking
     * clicks and focus and DatePickerHelper updates its title. Unchecking restores both.
     */
    fun setEndDateEnabled(checked: Boolean) {
        binding.studyPeriodFrom.root.apply {
            isClickable = !checked
            isFocusable = !checked
            DatePickerHelper.toggleEndDate(
                this@JobApplyEducationActivity,
                binding.studyPeriodFrom.titleView,
                checked
            )
        }
    }

    /**
     * A year of 0 means no year is set, so the picker opens on the current year. For example, 2015
     * preselects 1 January 2015. The formatter and the calendar both use UTC, matching the
     * picker's millis, so the displayed year does not shift near midnight.
     */
    fun showYearPicker(year: Int, textView: TextView) {
        val formatter = SimpleDateFormat("yyyy", Locale.getDefault()).apply { timeZone = DatePickerHelper.timeZoneUTC }
        val calendar = Calendar.getInstance(DatePickerHelper.timeZoneUTC).apply {
            set(Calendar.YEAR, if (year != 0) year else get(Calendar.YEAR))
            set(Calendar.DAY_OF_YEAR, 1)
        }
        // Dates after today cannot be picked.
        val constraintsBuilder = CalendarConstraints.Builder().setValidator(DateValidatorPointBackward.now())
        val picker = MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(constraintsBuilder.build())
            .setSelection(calendar.timeInMillis)
            .build()
        // The confirmed date is reduced to its year for both the text and the LiveData. Writing to
        // the LiveData fires the matching date-changed observer registered in onCreate.
        picker.addOnPositiveButtonClickListener { date ->
            calendar.timeInMillis = date
            textView.text = formatter.format(calendar.time)
            // The picked year is the admission's or the graduation's, whichever row was tapped.
            val year = calendar.get(Calendar.YEAR)
            (if (textView == binding.studyPeriodTo.titleView) viewModel.admissionYear else viewModel.graduationYear).value = year
        }
        picker.show(supportFragmentManager, "DatePicker")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJobApplyEducationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        placesClient = StandInPlaces.createClient(this)
        // Posted on every creation, including a re-creation after a configuration change.
        EventBus.post("apply_flow_education")

        // Missing extras become empty strings, so the view model never holds null for them.
        val providedSlug = intent.getStringExtra("job_slug").orEmpty()
        val providedTitle = intent.getStringExtra("job_title").orEmpty()
        viewModel.jobSlug = providedSlug
        viewModel.jobTitle = providedTitle
        // Each field's value and each answer goes through its branch of JobApplyEducationCallback.
        val actions = JobApplyEducationCallback.Actions
        // A fresh callback object is built for every change. No callback state carries over
        // between calls.
        binding.etInstitution.onTextChanged { JobApplyEducationCallback(this, actions.INSTITUTION_TEXT_CHANGED)(it) }
        viewModel.institution.observe(this, Observer(JobApplyEducationCallback(this, actions.INSTITUTION_DATA_RECEIVED)))
        viewModel.studyResult.observe(this, Observer(JobApplyEducationCallback(this, actions.STUDY_GENERAL_DATA_RECEIVED)))
        viewModel.studyLevel.observe(this, Observer(JobApplyEducationCallback(this, actions.STUDY_TYPE_DATA_RECEIVED)))
        viewModel.specialization.observe(this, Observer(JobApplyEducationCallback(this, actions.SPECIALISATION_TOOLTIP_RECEIVED)))

        specializationSuggestionsAdapter = FilterableAdapter(this)
        binding.etSpecialization.let {
            it.setAdapter(specializationSuggestionsAdapter)
            // Typing here triggers suggestion lookups through the callback only after a delay. The
            // results come back through the query observer below.
            it.onTextChangedDelayed { text -> JobApplyEducationCallback(this, actions.SPECIALISATION_TEXT_CHANGED)(text) }
            // A picked suggestion becomes the specialization.
            it.setOnItemClickListener { parent, _, position, _ ->
                viewModel.specialization.value = parent?.getItemAtPosition(position) as SpecialisationTooltip
            }
        }
        viewModel.query.observe(this, Observer(JobApplyEducationCallback(this, actions.SPECIALISATION_SUGGESTIONS_RECEIVED)))
        // Validation errors and the save's answers.
        viewModel.validationResult.observe(this, Observer(JobApplyEducationCallback(this, actions.QUERY_RESULT_RECEIVED)))
        viewModel.location.observe(this, Observer(JobApplyEducationCallback(this, actions.LOCATION_TOOLTIP_RECEIVED)))

        placesAutoCompleteAdapter = PlacesAutoCompleteAdapter(this, android.R.layout.simple_spinner_dropdown_item)
        binding.etLocation.apply {
            setAdapter(placesAutoCompleteAdapter)
            onTextChangedDelayed { value -> JobApplyEducationCallback(this@JobApplyEducationActivity, actions.LOCATION_TEXT_CHANGED)(value) }
            // A picked place stores only its name. The location observer then passes it on to the
            // callback.
            setOnItemClickListener { _, _, position, _ ->
                viewModel.location.value = placesAutoCompleteAdapter.getItem(position)?.name
            }
        }

        viewModel.admissionYear.observe(this, Observer(JobApplyEducationCallback(this, actions.ADMISSION_DATE_CHANGED)))
        // The two period rows get separate listeners, told apart only by the second argument.
        binding.studyPeriodTo.root.setOnClickListener(EducationClickListener(this, 0))
        viewModel.graduationYear.observe(this, Observer(JobApplyEducationCallback(this, actions.GRADUATION_DATE_CHANGED)))
        binding.studyPeriodFrom.root.setOnClickListener(EducationClickListener(this, 1))
        // Checking clears the graduation year before the row is disabled. Unchecking leaves it
        // null until a year is picked again.
        binding.cbInProgress.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) viewModel.graduationYear.value = null
            setEndDateEnabled(isChecked)
        }
        viewModel.description.observe(this, Observer(JobApplyEducationCallback(this, 15)))

        // Save and skip both invoke their callback with null, so the action works from the state
        // already held in the view model.
        binding.fabSave.setSafeOnClickListener { JobApplyEducationCallback(this, actions.SUBMIT_STUDY)(null) }
        // Skipping routes like a save but stores nothing.
        binding.skip.setSafeOnClickListener { JobApplyEducationCallback(this, actions.GO_CONTINUE)(null) }
    }
}
