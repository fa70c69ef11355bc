package ro.cyvivan.app.modules.candidate.jobApplyWizard.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.google.android.libraries.places.api.Places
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
import ro.cyvivan.components.network.api.CyviVanApi2

@NoMissingInfoCheck
class JobApplyEducationActivity : BaseNavActivity() {

    lateinit var binding: ActivityJobApplyEducationBinding

    lateinit var placesClient: PlacesClient
    lateinit var specializationSuggestionsAdapter: FilterableAdapter<GeneralData>
    lateinit var placesAutoCompleteAdapter: PlacesAutoCompleteAdapter
    lateinit var studyTypesAdapter: ArrayAdapter<GeneralData>
    /**
     * Scoped to this activity, so entered data survives configuration changes.
     */
    val viewModel by viewModels<StudyFormViewModel>()

    /**
     * Null or blank messages are ignored, leaving the error view as it was.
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

    /**
     * Back press is ignored, so this screen is left through save or skip.
     */
    override fun handleBackPress() {}

    override fun getToolbarMode(): Int {
        return 0
    }

    fun selectStudyType(studyType: String?) {
        // A blank type leaves the spinner untouched, but the error view below is still hidden on
        // every call.
        if (studyType?.isNotBlank() == true) {
            val studyTypePosition = studyTypesAdapter.getPosition(GeneralData(studyType, ""))
            binding.studyType.setSelection(studyTypePosition)
            if (viewModel.errors.contains("studyLevel"))
                viewModel.errors.remove("studyLevel")
        }
        binding.studyTypeLayout.lazyErrorView?.let { errorView ->
            if (errorView.visibility == View.VISIBLE) {
                errorView.visibility = View.GONE
            }
        }
    }

    /**
     * Any result from the next step, including a cancel, finishes this screen with RESULT_OK and
     * the job extras, so the chain of steps unwinds back to the first caller. The launcher is a
     * property so it is registered before the activity starts, as AndroidX requires.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        finishWithResult()
    }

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
            // The next step gets the same job extras so it can pass them on in turn.
            resultLauncher.launch(createIntent(nextStepActivity).apply {
                putExtra("job_slug", viewModel.jobSlug)
                putExtra("job_title", viewModel.jobTitle)
            })
        } else {
            finishWithResult()
        }
    }

    /**
     * While "still attending" is checked, the end date field cannot be clicked or focused.
     */
    fun setEndDateEnabled(checked: Boolean) {
        binding.eduEndDate.root.apply {
            isClickable = !checked
            isFocusable = !checked
            DatePickerHelper.toggleEndDate(
                this@JobApplyEducationActivity,
                findViewById<TextView>(R.id.select_date_picker_view),
                checked
            )
        }
    }

    fun showYearPicker(year: Int, textView: TextView) {
        // Year 0 falls back to the current year. The preselection is January 1 of that year in
        // UTC, and whichever day is confirmed, only its year is written to the view.
        val formatter = SimpleDateFormat("yyyy", Locale.getDefault())
        val calendar = Calendar.getInstance(DatePickerHelper.getTimeZoneUTC()).apply {
            set(Calendar.YEAR, if (year != 0) year else get(Calendar.YEAR))
            set(Calendar.DAY_OF_YEAR, 1)
        }
        // Only today or earlier can be picked, so neither year can lie in the future.
        val constraintsBuilder = CalendarConstraints.Builder().setValidator(DateValidatorPointBackward.now())
        val picker = MaterialDatePicker.Builder.datePicker()
            .setCalendarConstraints(constraintsBuilder.build())
            .setSelection(calendar.timeInMillis)
            .build()
        picker.addOnPositiveButtonClickListener { date ->
            calendar.timeInMillis = date
            textView.text = formatter.format(calendar.time)
        }
        picker.show(supportFragmentManager, "DatePicker")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJobApplyEducationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        placesClient = Places.createClient(this)
        EventBus.post("apply_flow_education")

        // Missing extras become empty strings and are forwarded unchanged to later steps and to
        // the result.
        val providedSlug = intent.getStringExtra("job_slug").orEmpty()
        val providedTitle = intent.getStringExtra("job_title").orEmpty()
        viewModel.jobSlug = providedSlug
        viewModel.jobTitle = providedTitle
        val apiConfig = CyviVanApi2.config
        binding.institutionNameLayout.hint = getStringOnRequestedLanguage(apiConfig.language, R.string.cv_institution_name)
        binding.studyTypeLabel.let {
            it.text = getStringOnRequestedLanguage(apiConfig.language, R.string.cv_study_types)
        }
        binding.specializationLayout.let {
            it.hint = getStringOnRequestedLanguage(apiConfig.language, R.string.study_faculty_placeholder)
        }
        binding.locationLayout.hint = getStringOnRequestedLanguage(apiConfig.language, R.string.cv_location)
        binding.eduDateError.text = getStringOnRequestedLanguage(apiConfig.language, R.string.msg_error_period_wrong)
        binding.eduPresent.text = getStringOnRequestedLanguage(apiConfig.language, R.string.cv_i_am_still_attending)
        binding.descriptionLabel.text = getStringOnRequestedLanguage(apiConfig.language, R.string.study_description_label)
        // Saving happens only after validation passes; a failed result with a blank message
        // changes nothing on screen.
        viewModel.validationResult.observe(this) { result ->
            if (result.status) viewModel.saveStudy() else showError(result.errorMessage)
        }

        binding.institutionName.onTextChanged { text ->
            if (viewModel.errors.contains("institution"))
                viewModel.errors.remove("institution")
            viewModel.institutionLiveData.value = text?.toString().orEmpty()
        }
        viewModel.institution.observe(this) { if (it?.isNotBlank() == true) binding.institutionName.setText(it) }
        viewModel.pendingSave.observe(this) { if (it) viewModel.saveStudy() }

        viewModel.studyLevel.observe(this) { studyLevel -> studyLevel?.let { studyType -> selectStudyType(studyType) } }
        viewModel.specialization.observe(this) { if (it?.isNotBlank() == true) binding.eduSpecialization.setText(it) }

        specializationSuggestionsAdapter = FilterableAdapter(this)
        binding.eduSpecialization.let {
            it.setAdapter(specializationSuggestionsAdapter)
            it.onTextChangedDelayed { text ->
                if (viewModel.errors.contains("specialization")) {
                    viewModel.errors.remove("specialization")
                    viewModel.errorText = ""
                }
                text?.let { specialization -> viewModel.specializationLiveData.postValue(specialization) }
            }
            // A picked suggestion stores its name rather than the field text.
            it.setOnItemClickListener { parent, _, position, _ ->
                viewModel.specializationLiveData.postValue((parent?.getItemAtPosition(position) as GeneralData).name)
            }
        }
        // After a successful save, opens the first missing step, or finishes when none is left.
        viewModel.saveState.observe(this) { saved ->
            if (saved == true) {
                openNextStep(JobApplyStepRouter.resolveStepActivity(viewModel.missingSteps))
            }
        }
        viewModel.location.observe(this) { location -> location?.let { if (it.isNotBlank()) binding.eduLocation.setText(it) } }

        placesAutoCompleteAdapter = PlacesAutoCompleteAdapter(this, android.R.layout.simple_spinner_dropdown_item)
        binding.eduLocation.apply {
            setAdapter(placesAutoCompleteAdapter)
            onTextChangedDelayed { value ->
                value?.let { input ->
                    viewModel.locationLiveData.postValue(input)
                    // Blank input is still posted, but only non-blank input clears a location
                    // error.
                    if (input.isNotBlank() && viewModel.errors.contains("location")) {
                        binding.locationLayout.error = ""
                        viewModel.errors.remove("location")
                    }
                }
            }
            setOnItemClickListener { _, _, _, _ ->
                viewModel.locationLiveData.postValue(text.toString())
            }
        }

        viewModel.admissionYear.observe(this) {
            // Zero is treated as no admission year, so the placeholder stays.
            if (it != null && it != 0) {
                binding.eduStartDate.root.findViewById<TextView>(R.id.select_date_picker_view).text = it.toString()
            }
        }
        binding.eduStartDate.root.setOnClickListener {
            val dateView = binding.eduStartDate.root.findViewById<TextView>(R.id.select_date_picker_view)
            // Prefers the view model's year, then the year already shown, else 0, which the picker
            // turns into the current year.
            val admissionYear = viewModel.admissionYear.value ?: dateView.text.toString().toIntOrNull() ?: 0
            showYearPicker(admissionYear, dateView)
        }
        viewModel.graduationYear.observe(this) {
            if (it != null) {
                binding.eduEndDate.root.findViewById<TextView>(R.id.select_date_picker_view).text = it.toString()
            }
        }
        binding.eduEndDate.root.setOnClickListener {
            val dateView = binding.eduEndDate.root.findViewById<TextView>(R.id.select_date_picker_view)
            val graduationYear = viewModel.graduationYear.value ?: dateView.text.toString().toIntOrNull() ?: 0
            showYearPicker(graduationYear, dateView)
        }
        binding.eduPresent.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) viewModel.endDate = 0 else viewModel.endDate = 1
            setEndDateEnabled(isChecked)
        }
        viewModel.description.observe(this) { it?.let { text -> if (text.isNotBlank()) binding.descriptionEdit.setText(text) } }
        // All checks run even after one fails, so every empty field is flagged at once; errorText
        // holds the message of the last failing check.
        binding.fabSave.setSafeOnClickListener {
            var isValid = true
            if (viewModel.institution.value.isNullOrBlank()) {
                viewModel.errorText = getStringOnRequestedLanguage(apiConfig.language, R.string.msg_required)
                viewModel.errors.add("institution")
                binding.institutionName.error = viewModel.errorText
                isValid = false
            }
            if (viewModel.specialization.value.isNullOrBlank()) {
                viewModel.errors.add("specialization")
                viewModel.errorText = getStringOnRequestedLanguage(apiConfig.language, R.string.msg_required)
                binding.eduSpecialization.error = viewModel.errorText
                isValid = false
            }
            if (viewModel.location.value.isNullOrBlank()) {
                viewModel.errors.add("location")
                viewModel.errorText = getStringOnRequestedLanguage(apiConfig.language, R.string.msg_required)
                binding.locationLayout.error = viewModel.errorText
                isValid = false
            }
            // A graduation year wins over the checkbox and forces endDate to 1. With no year and
            // the box unchecked, the save is blocked with the period error.
            if (viewModel.graduationYear.value != null) {
                viewModel.endDate = 1
            } else if (!binding.eduPresent.isChecked) {
                viewModel.errors.add("graduationYear")
                viewModel.errorText = getStringOnRequestedLanguage(apiConfig.language, R.string.msg_error_period_wrong)
                isValid = false
            } else {
                viewModel.endDate = 0
            }
            if (isValid) {
                viewModel.saveStudy()
            }
        }

        // Skipping routes exactly like a save but stores nothing.
        binding.skip.setSafeOnClickListener { openNextStep(JobApplyStepRouter.resolveStepActivity(viewModel.missingSteps)) }
    }
}
