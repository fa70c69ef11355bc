/*
 * Drives the form for creating or editing a job ad. onCreate reads an optional job slug and title
 * from the intent, binds each view model LiveData and Flow to its view, wires each input back to a
 * view model setter, and then asks the view model to load the job. Typed fields forward edits only
 * while focused, and observers rewrite a field only when its text differs, so values set by the
 * view model do not come back as user edits. Sub-editors run as separate activities through
 * launchers registered as properties. Field errors arrive one by one from view model LiveData or
 * all at once as an ApiError. Saving or activating the job reopens MyJobsActivity and finishes
 * this screen.
 */
package ro.cyvivan.app.modules.company.addJob.view

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.WebSocket
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityAddEditJobBinding
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.onTextChanged
import ro.cyvivan.app.components.extensions.onTextChangedDelayed
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.ui.adapter.FilterableAdapter
import ro.cyvivan.app.components.ui.adapter.PlacesAutoCompleteAdapter
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.entity.openapi.ActivationServiceLists
import ro.cyvivan.app.entity.openapi.DomainAutocompleteItem
import ro.cyvivan.app.entity.openapi.WorkPlacement
import ro.cyvivan.app.modules.common.filters.adapter.BenefitGroupAdapter
import ro.cyvivan.app.modules.common.util.DialogUtils
import ro.cyvivan.app.modules.company.addJob.adapter.InterviewQuestionAdapter
import ro.cyvivan.app.modules.company.addJob.adapter.LocationChipAdapter
import ro.cyvivan.app.modules.company.addJob.adapter.SpokenLanguageChipAdapter
import ro.cyvivan.app.modules.company.addJob.adapter.QuestionActivationState
import ro.cyvivan.app.modules.company.addJob.viewmodels.AddEditJobViewModel
import ro.cyvivan.stubs.places.StandInPlaces
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.activity.MyJobsActivity
import ro.cyvivan.components.network.api.ApiError

class AddEditJobActivity : BaseActivity() {
    /**
     * Inflated in onCreate before any observer or listener touches it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityAddEditJobBinding

    /**
     * This class only closes it, in the back confirmation of handleBackPress; while it is null the
     * safe call skips the close.
     */
    var webSocket: WebSocket? = null
    /**
     * Set in onCreate; while it is null, typing in the add-location field starts no place search
     * (see the safe call in its text watcher).
     */
    var placesClient: PlacesClient? = null
    /**
     * Holds the current place predictions for the add-location dropdown; the placePredictions
     * collector replaces its items and a picked item becomes a job location.
     */
    lateinit var placesAutoCompleteAdapter: PlacesAutoCompleteAdapter
    /**
     * Cleared and refilled on each domainSuggestions value; the item at the tapped position is
     * passed to selectDomain.
     */
    lateinit var domainSuggestionsAdapter: FilterableAdapter<DomainAutocompleteItem>
    /** The job's cities and languages, one chip each (AddEditJobCallbacks 23, AddEditJobObserver 2). */
    var locationListAdapter: LocationChipAdapter? = null
    var spokenLanguageListAdapter: SpokenLanguageChipAdapter? = null
    /** The benefits by category, a tapped chip picking one (AddEditJobObserver 3, AddJobUiUpdater 2). */
    var benefitsAdapter: BenefitGroupAdapter? = null

    override fun isBottomNavEnabled() = false

    override val toolbarMode = R.layout.toolbar

    val httpClient = OkHttpClient()
    /**
     * Scoped to this activity by viewModels(), so it survives configuration changes and its
     * LiveData hands the latest values to the observers registered again in the new onCreate.
     */
    val viewModel: AddEditJobViewModel by viewModels()

    /**
     * These launchers are created as properties because result launchers must be registered before
     * the activity starts. Each one hands its result to the view model (ActivityResultHandler's
     * mode for that editor).
     */
    private val domainLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 0))
    /**
     * Serves both the description box and the regenerate button; the regenerate click adds the
     * extra regenerate_description=true to the same intent.
     */
    private val descriptionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 1))
    private val employerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 2))
    private val employmentTypesLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 3))
    private val careerLevelsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 4))
    private val locationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 5))
    private val subscribersLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 6))

    /**
     * An empty string counts as no error: the label is hidden and only its error icon is cleared,
     * so the old text stays in the hidden view until the next error replaces it.
     */
    fun setCareerLevelsError(error: String?) {
        binding.employerSection.careerLevelsError.let { errorView ->
            errorView.setVisible(!error.isNullOrEmpty())
            if (!error.isNullOrEmpty()) {
                errorView.text = error
            } else {
                errorView.error = null
            }
        }
    }

    /**
     * Same show-or-hide rule as the career levels error, but an error also scrolls to the
     * description section; post defers the scroll until after the pending layout pass, so root.top
     * is the laid-out position.
     */
    fun setDescriptionError(error: String?) {
        binding.descriptionSection.descriptionError.let { errorView ->
            errorView.setVisible(!error.isNullOrEmpty())
            if (!error.isNullOrEmpty()) {
                errorView.text = error
                binding.scrollView.post {
                    binding.scrollView.smoothScrollTo(0, binding.descriptionSection.root.top)
                }
            } else {
                errorView.error = null
            }
        }
    }

    /**
     * Same rule as setCareerLevelsError, applied to the employment type error label.
     */
    fun setEmploymentTypesError(error: String?) {
        binding.employerSection.employmentTypeError.let { errorView ->
            errorView.setVisible(!error.isNullOrEmpty())
            if (!error.isNullOrEmpty()) {
                errorView.text = error
            } else {
                errorView.error = null
            }
        }
    }

    /**
     * A null message shows nothing; any other message, even empty, becomes a short toast.
     */
    fun showToast(it: String?) {
        if (it != null) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A toast appears only when there is no error or the error has no field path, i.e. a general
     * error; then every field setter runs, and a field whose path is missing gets null and is
     * cleared. For example, an error only at "salaryMin" marks the min salary and clears the
     * title, locations, description and the rest; a null error clears them all.
     */
    fun showApiErrors(it: ApiError?) {
        if (it == null || it.getFirstErrorPath() == null) {
            showToast(it?.firstErrorMessage)
        }
        val titleError = it?.getErrorMessageWithPath("title")
        val locationsError = it?.getErrorMessageWithPath("locations")
        val salaryMinError = it?.getErrorMessageWithPath("salaryMin")
        val salaryMaxError = it?.getErrorMessageWithPath("salaryMax")
        val descriptionError = it?.getErrorMessageWithPath("description")
        val vacanciesError = it?.getErrorMessageWithPath("vacancies")
        val questionError = it?.getErrorMessageWithPath("interviewQuestions")
        val careerLevelsError = it?.getErrorMessageWithPath("careerLevels")
        val employmentTypesError = it?.getErrorMessageWithPath("employmentTypes")
        binding.titleSection.titleWrapper.error = titleError
        setCareerLevelsError(careerLevelsError)
        setEmploymentTypesError(employmentTypesError)
        setLocationsError(locationsError)
        setMinSalaryError(salaryMinError)
        setMaxSalaryError(salaryMaxError)
        setDescriptionError(descriptionError)
        setVacanciesError(vacanciesError)
        // Unlike the other labels, this one resets its text to "" when hidden. Its scroll is
        // posted after the description's, so when both have errors the view ends at the interview
        // section.
        binding.miniInterviewSection.interviewQuestionsError.let { errorView ->
            errorView.visibility = if (questionError.isNullOrEmpty()) View.GONE else View.VISIBLE
            if (!questionError.isNullOrEmpty()) {
                errorView.text = questionError
                binding.scrollView.post {
                    binding.scrollView.smoothScrollTo(0, binding.miniInterviewSection.root.top)
                }
            } else {
                errorView.text = ""
            }
        }
    }

    /** The work placement and relocation chosen in the location screen, then the cities, e.g. "Remote, Relocation". */
    private fun locationSummary(cities: String): String {
        // With no helper value yet, the placement and relocation parts are skipped. Example:
        // PARTIAL_REMOTE with hiringRelocate true and cities "Cluj, Iasi" gives "<partial remote
        // label>, <relocation label>, Cluj, Iasi"; any other placement adds nothing, and with no
        // parts the result is "".
        val helper = viewModel.locationHelperClassAddJob.value
        val parts = mutableListOf<String>()
        when (helper?.workPlacement) {
            WorkPlacement.REMOTE -> parts.add(getString(R.string.job_add_label_remote))
            WorkPlacement.PARTIAL_REMOTE -> parts.add(getString(R.string.job_add_label_partial_remote))
            else -> {}
        }
        if (helper?.hiringRelocate == true) parts.add(getString(R.string.job_detail_relocation))
        if (cities.isNotEmpty()) parts.add(cities)
        return parts.joinToString(", ")
    }

    /**
     * Same show-or-hide rule as setCareerLevelsError, applied to the locations error label.
     */
    fun setLocationsError(error: String?) {
        binding.locationSection.locationsError.let { errorView ->
            errorView.setVisible(!error.isNullOrEmpty())
            if (!error.isNullOrEmpty()) {
                errorView.text = error
            } else {
                errorView.error = null
            }
        }
    }

    /**
     * Sets the error on the maxSalary wrapper, not on the input itself; null and "" both clear it.
     */
    fun setMaxSalaryError(error: String?) {
        binding.employerSection.maxSalary.let { errorView ->
            if (!error.isNullOrEmpty()) {
                errorView.error = error
            } else {
                errorView.error = null
            }
        }
    }

    /**
     * Same rule as setMaxSalaryError, applied to the minSalary wrapper.
     */
    fun setMinSalaryError(error: String?) {
        binding.employerSection.minSalary.let { errorView ->
            if (!error.isNullOrEmpty()) {
                errorView.error = error
            } else {
                errorView.error = null
            }
        }
    }

    /**
     * Showing replaces the container's layout params with full width, wrapped height and 16dp
     * margins on the left, top and right with none at the bottom, dropping whatever params it had
     * before; hiding leaves the params as they are.
     */
    fun setSectionVisible(container: android.widget.LinearLayout, visible: Boolean) {
        if (visible) {
            container.show()
            val params = android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Adding 0.5 before truncating rounds to the nearest pixel: density 3.0 gives 48.5, so
            // 48 px; density 1.5 gives 24.5, so 24 px.
            val margin =
                (16 * resources.displayMetrics.density + 0.5f).toInt() // 16dp converted to px
            params.setMargins(margin, margin, margin, 0)
            container.layoutParams = params
        } else {
            container.hide()
        }
    }

    /**
     * Same rule as the salary setters, with the error set directly on the vacancies input.
     */
    fun setVacanciesError(error: String?) {
        binding.employerSection.vacanciesInput.let { errorView ->
            if (!error.isNullOrEmpty()) {
                errorView.error = error
            } else {
                errorView.error = null
            }
        }
    }

    /**
     * isNew true shows the greeting, the title label and the prefilled note, and hides every
     * detail section and the more-options button; false does the reverse. The greeting is the
     * hello string plus the session's header name, or nothing after the space when the name is
     * null.
     */
    fun setPrefilledMode(isNew: Boolean) {
        binding.titleSection.titleLabel.setVisible(isNew)
        binding.titleSection.hiName.apply {
            setVisible(isNew)
            text = "${resources.getString(R.string.onboarding_start_hello)} ${session.headerInfo.name ?: ""}"
        }
        binding.employerSection.prefilledInfo.apply {
            setVisible(isNew)
            val info2 = "<b><font color=\"${ContextCompat.getColor(context, R.color.primary)}\">${getString(R.string.job_add_prefilled_info2)}</font></b>"
            val info3 = "<b><font color=\"${ContextCompat.getColor(context, R.color.warning)}\">${getString(R.string.job_add_prefilled_info3)}</font></b>"
            // The template's %info1% placeholder gets the bold info2 text in the primary color and
            // %info2% gets the bold info3 text in the warning color; the result is then parsed as
            // HTML.
            text = getString(R.string.job_add_prefilled_info1)
                .replace("%info1%", info2)
                .replace("%info2%", info3)
                .fromHtml()
        }
        val visible = !isNew
        setSectionVisible(binding.descriptionSection.root, visible)
        setSectionVisible(binding.locationSection.root, visible)
        setSectionVisible(binding.employerSection.root, visible)
        setSectionVisible(binding.languagesSection.root, visible)
        setSectionVisible(binding.miniInterviewSection.root, visible)
        binding.moreOptionsButton.setVisible(visible)
        setSectionVisible(binding.subscribersSection.root, visible)
        setSectionVisible(binding.pricingSection.root, visible)

        // The set of visible sections changed, so both FABs are recomputed.
        updateFabVisibility()
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing MyJobsActivity in the task, finishing the
     * activities above it and handing it the intent through onNewIntent instead of creating a new
     * one; finish() then removes this form.
     */
    fun openMyJobs() {
        startActivity(Intent(this, MyJobsActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        })
        finish()
    }

    fun updateFabVisibility() {
        // debug trace of the FAB states
        viewModel.hasEnoughQuestions
        viewModel.canActivate()
        org.hamcrest.TimberLog.d(arrayOf<Any>())
        // The save FAB follows hasEnoughQuestions and the activate FAB follows canActivate();
        // every caller that changes questions, sections or the job model ends up here.
        binding.saveJobFab.isVisible = viewModel.hasEnoughQuestions
        binding.activateJobFab.isVisible = viewModel.canActivate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before any observer or listener below
        // uses it.
        binding = ActivityAddEditJobBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.jobs_add_job_title)
        // Places' own client, or the stand-in of stubs/places when the manifest asks for it.
        placesClient = StandInPlaces.createClient(this)

        // A non-blank slug marks an existing job to edit; it is kept in the view model and later
        // passed to loadJob.
        val slug = intent.getStringExtra("job_slug")
        if (!slug.isNullOrBlank()) {
            viewModel.jobSlug = slug
            viewModel.loading.value = false
        }

        // A job_title extra opens the full form at once (prefilled off) with that keyword as the
        // title and the form marked changed; postValue delivers the title on a later main-loop
        // pass, which the title observer registered below still receives.
        if (intent.hasExtra("job_title")) {
            setPrefilledMode(false)
            viewModel.run {
                receivedKeywordAsTitle = intent.getStringExtra("job_title") ?: ""
                title.postValue(receivedKeywordAsTitle)
                markChanged()
            }
        } else {
            // Without a title extra the mode follows isNewJob(); the prefilled observer registered
            // later can switch it again.
            setPrefilledMode(viewModel.isNewJob())
        }

        viewModel.jobModel.observe(this) { updateFabVisibility() }
        viewModel.apiError.observe(this) { showApiErrors(it) }
        // Collected in lifecycleScope, so the collection lasts until the activity is destroyed,
        // including while it is stopped.
        lifecycleScope.launch {
            viewModel.toastMessage.collect { showToast(it) }
        }
        // Comparing first keeps the cursor and the delayed title search from firing again on the
        // user's own text; passing false to setText keeps the dropdown from filtering and opening.
        viewModel.title.observe(this) {
            binding.titleSection.titleAutocomplete.run {
                if (text.toString() != it) setText(it, false)
            }
        }
        viewModel.domainName.observe(this) { binding.domainSection.domainName.text = it }
        viewModel.domainNameVisible.observe(this) { binding.domainSection.domainNameWrapper.isVisible = it }
        viewModel.companyName.observe(this) { binding.employerSection.employerInput.text = it }
        // The main employer's name, for a job that names none; the title locked in its active period.
        viewModel.employerProfileList.observe(this) { AddEditJobObserver(this, 12)(it) }
        viewModel.titleEnabled.observe(this) { AddEditJobObserver(this, 4)(it) }
        // The domain detected from the title and description.
        viewModel.detectDomainResponse.observe(this) { AddEditJobObserver(this, 20)(it) }
        viewModel.activationServiceLists.observe(this) { AddEditJobObserver(this, 16)(it) }
        // The chosen ids are shown by their names.
        viewModel.employmentTypes.observe(this) { viewModel.getEmploymentTypeNames(it) }
        // The display names are joined by ", ", e.g. ["A", "B"] becomes "A, B"; a null list leaves
        // the field empty.
        viewModel.employmentTypeListToDisplay.observe(this) { binding.employerSection.employmentTypeInput.text = it?.joinToString(", ") }
        viewModel.careerLevels.observe(this) { viewModel.getCareerLevelNames(it) }
        viewModel.careerLevelListToDisplay.observe(this) { binding.employerSection.careerLevelsInput.text = it?.joinToString(", ") }
        // Numbers show as text, and no number (0) as an empty field.
        viewModel.salaryMin.observe(this) { value ->
            val it = value?.takeIf { v -> v != 0 }?.toString().orEmpty()
            // Comparing first keeps the user's text while they type. When salaryMin becomes 0, the
            // field is set to "", so typing "0", or a number too large for Int (toIntOrNull gives
            // null, sent as 0), clears the field.
            binding.employerSection.minSalaryInput.run {
                if (text.toString() != it) setText(it)
            }
        }
        viewModel.salaryMax.observe(this) { value ->
            val it = value?.takeIf { v -> v != 0 }?.toString().orEmpty()
            binding.employerSection.maxSalaryInput.run {
                if (text.toString() != it) setText(it)
            }
        }
        // Setting isChecked runs the listener set further down when the state changes, which
        // passes the value back to setSalaryConfidential.
        viewModel.salaryConfidential.observe(this) { binding.employerSection.salaryConfidential.isChecked = it }
        viewModel.vacancies.observe(this) { value ->
            val it = value?.takeIf { v -> v != 0 }?.toString().orEmpty()
            // Same rule as the salary fields: a field showing "05" is rewritten to "5" once
            // vacancies becomes 5.
            binding.employerSection.vacanciesInput.run {
                if (text.toString() != it) setText(it)
            }
        }
        viewModel.description.observe(this) { binding.descriptionSection.descriptionBox.text = it }
        viewModel.aiDescriptionReady.observe(this) {
            binding.descriptionSection.regenerateDescriptionWithBia.isVisible = it
        }
        lifecycleScope.launch {
            viewModel.jobSaved.collect { openMyJobs() }
        }
        // The location row shows the placement, relocation and cities built by locationSummary,
        // not the raw city text.
        viewModel.locationText.observe(this) { binding.locationSection.locationInput.text = locationSummary(it) }
        // The job's cities as chips, which a tap removes.
        viewModel.locations.observe(this) { viewModel.displayLocationList(it) }
        viewModel.locationListToDisplay.observe(this) { AddEditJobCallbacks(this, 23)(it) }
        viewModel.relocationVisible.observe(this) {
            binding.locationSection.locationAddAndRelocationSection.isVisible = it
        }
        // Changing isChecked here does not reach the view model, because the listener below
        // forwards only while the switch is pressed.
        viewModel.knowsAllLanguages.observe(this) { binding.languagesSection.knowsAllLanguages.isChecked = it }
        // The job's languages by their names, as chips that a tap removes; the languages to add.
        viewModel.spokenLanguages.observe(this) { viewModel.getSpokenLanguageListToDisplay(it) }
        viewModel.spokenLanguageListToDisplay.observe(this) { AddEditJobObserver(this, 2)(it) }
        viewModel.spokenLanguageList.observe(this) { AddEditJobObserver(this, 10)(it) }
        viewModel.addLanguageVisible.observe(this) { binding.languagesSection.addLanguageWrapper.isVisible = it }
        // The benefits by category as chips, the job's own picked; reloaded as the job's change.
        viewModel.benefits.observe(this) { AddEditJobObserver(this, 26)(it) }
        viewModel.benefitsListToDisplay.observe(this) { AddEditJobObserver(this, 3)(it) }
        viewModel.ownApplyUrl.observe(this) {
            // Same compare-before-set rule as the title, so focused typing is not overwritten by
            // its own echo.
            binding.moreOptions.inpOwnApply.run {
                if (text.toString() != it) setText(it)
            }
        }
        viewModel.interviewStages.observe(this) {
            binding.moreOptions.interviewStagesInput.run {
                if (text.toString() != it) setText(it)
            }
        }
        viewModel.workSchedule.observe(this) {
            binding.moreOptions.workScheduleInput.run {
                if (text.toString() != it) setText(it)
            }
        }
        viewModel.subscribers.observe(this) { viewModel.getSubscriberNameList(it) }
        // Subscribers are listed by name; a subscriber without a name adds an empty entry between
        // the commas.
        viewModel.subscriberListToDisplay.observe(this) { binding.subscribersSection.subscribersInput.text = it?.joinToString(", ") { s -> s.name.orEmpty() } }
        viewModel.activationService.observe(this) { binding.pricingSection.activationServiceInput.text = it }
        viewModel.activationPeriodInfo.observe(this) { binding.pricingSection.activationPeriodInfo.text = it }
        viewModel.adPrice.observe(this) { binding.pricingSection.adPrice.text = it }
        viewModel.totalValue.observe(this) { binding.pricingSection.totalEuroValue.text = it }
        viewModel.walletUsage.observe(this) { binding.pricingSection.walletUsage.text = it }
        viewModel.discountsVisible.observe(this) { binding.pricingSection.discountsWrapper.isVisible = it }
        viewModel.activationServiceInfoVisible.observe(this) {
            binding.pricingSection.activationServiceInfo.isVisible = it
        }
        viewModel.activationExtrasVisible.observe(this) {
            binding.pricingSection.activationExtrasAndInfoWrapper.isVisible = it
        }
        // The save FAB stays disabled while a save is in progress, so repeated taps cannot start
        // overlapping saves.
        viewModel.saving.observe(this) { binding.saveJobFab.isEnabled = !it }

        // A question's text is edited in its row; its switch asks it or not.
        val questionsAdapter = InterviewQuestionAdapter().apply {
            // The position argument is ignored; the view model finds the question by the object
            // itself.
            onQuestionChanged = { question, _, text -> viewModel.editQuestion(question, text) }
            onDelete = { question, _ -> viewModel.removeQuestion(question) }
            // SET_ACTIVE makes the question active; every other state passed here makes it
            // inactive.
            onActivationChanged = { question, state -> viewModel.setQuestionActive(question, state == QuestionActivationState.SET_ACTIVE) }
        }
        binding.miniInterviewSection.questionsRv.apply {
            layoutManager = LinearLayoutManager(this@AddEditJobActivity)
            adapter = questionsAdapter
        }
        lifecycleScope.launch {
            viewModel.questions.collect { questionsAdapter.submitList(it) }
        }
        lifecycleScope.launch {
            viewModel.questionsChanged.collect { updateFabVisibility() }
        }
        // The add button's visibility follows addQuestionVisible just below.
        binding.miniInterviewSection.addMiniInterview.setSafeOnClickListener { viewModel.addQuestion() }
        viewModel.addQuestionVisible.observe(this) {
            binding.miniInterviewSection.addMiniInterview.isVisible = it
        }
        viewModel.domainEditVisible.observe(this) { binding.domainSection.editDomain.isVisible = it }
        // The domain's edit opens its field for another domain (AddEditJobObserver 21, ActionDispatcher 15).
        binding.domainSection.editDomain.setSafeOnClickListener {
            binding.domainSection.domainAutocomplete.show()
            binding.domainSection.domainAutocomplete.requestFocus()
            binding.domainSection.domainNameWrapper.hide()
        }
        viewModel.domainAutocompleteVisible.observe(this) {
            binding.domainSection.domainAutocomplete.isVisible = it
        }
        viewModel.locationsError.observe(this) { setLocationsError(it) }
        // A title's suggested salary fills the salary and its city; its error shows.
        lifecycleScope.launch(block = AddJobFlowLauncher(this, 2))
        lifecycleScope.launch {
            viewModel.jobActivated.collect { openMyJobs() }
        }
        // Each error LiveData drives the same setter that showApiErrors uses, so both paths show
        // and clear a field the same way.
        viewModel.careerLevelsError.observe(this) { setCareerLevelsError(it) }
        viewModel.employmentTypesError.observe(this) { setEmploymentTypesError(it) }
        viewModel.salaryMinError.observe(this) { setMinSalaryError(it) }
        viewModel.salaryMaxError.observe(this) { setMaxSalaryError(it) }
        viewModel.descriptionError.observe(this) { setDescriptionError(it) }
        viewModel.vacanciesError.observe(this) { setVacanciesError(it) }
        viewModel.titleError.observe(this) { binding.titleSection.titleWrapper.error = it }
        // The latest prefilled value wins over the mode chosen earlier in onCreate.
        viewModel.prefilled.observe(this) { setPrefilledMode(it) }
        viewModel.fabStateChanged.observe(this) { updateFabVisibility() }

        domainSuggestionsAdapter = FilterableAdapter(this)
        binding.domainSection.domainAutocomplete.apply {
            setAdapter(domainSuggestionsAdapter)
            // Each delayed text change starts a domain search whose results arrive through
            // domainSuggestions.
            onTextChangedDelayed { viewModel.searchDomains(it.toString()) }
            setOnItemClickListener { _, _, position, _ ->
                viewModel.selectDomain(domainSuggestionsAdapter.getItem(position))
            }
        }
        // Clearing before adding replaces the old suggestions instead of appending to them.
        viewModel.domainSuggestions.observe(this) {
            domainSuggestionsAdapter.clear()
            domainSuggestionsAdapter.addAll(it)
        }
        viewModel.titleSuggestions.observe(this) {
            // setSimpleItems replaces the title field's adapter with these strings, and the item
            // listener below reads the tapped one back from that adapter.
            binding.titleSection.titleAutocomplete.setSimpleItems(it.toTypedArray())
        }
        lifecycleScope.launch {
            viewModel.placePredictions.collect {
                placesAutoCompleteAdapter.clear()
                placesAutoCompleteAdapter.addAll(it)
                // The dropdown opens only while the add-location field has focus and there is at
                // least one prediction, so results that arrive after the user has left the field
                // do not pop up.
                if (binding.locationSection.addLocation.hasFocus() && it.isNotEmpty()) binding.locationSection.addLocation.showDropDown()
            }
        }
        // Called after the observers and collectors above are in place, so the values the load
        // publishes reach their views.
        viewModel.loadJob(viewModel.jobSlug ?: "")

        // The chip group's full list of checked ids is passed on each change, not just the chip
        // that was tapped.
        binding.pricingSection.pricingTypeLayout.setOnCheckedStateChangeListener { _, checkedIds ->
            viewModel.selectPricingType(checkedIds)
        }

        with(binding.titleSection) {
            titleAutocomplete.onTextChangedDelayed { viewModel.searchTitles(it.toString()) }
            titleAutocomplete.setOnItemClickListener { _, _, position, _ ->
                viewModel.selectTitle(titleAutocomplete.adapter.getItem(position).toString())
            }
            // The clear icon empties the title and marks the form changed, which the view model
            // needs because no view model setter runs here.
            titleWrapper.setEndIconOnClickListener {
                titleAutocomplete.setText("")
                viewModel.markChanged()
            }
        }

        // Uses the platform's spinner dropdown row layout for each prediction.
        placesAutoCompleteAdapter =
            PlacesAutoCompleteAdapter(this, android.R.layout.simple_spinner_dropdown_item)
        binding.locationSection.addLocation.apply {
            setAdapter(placesAutoCompleteAdapter)
            onTextChangedDelayed { text ->
                placesClient?.let { client -> viewModel.searchPlaces(client, text.toString()) }
            }
            // A null item at the tapped position adds nothing; the field is emptied either way,
            // ready for the next city.
            setOnItemClickListener { _, _, position, _ ->
                placesAutoCompleteAdapter.getItem(position)?.let { viewModel.addLocation(it) }
                setText("")
            }
        }

        with(binding.descriptionSection) {
            descriptionBox.setSafeOnClickListener {
                descriptionLauncher.launch(viewModel.descriptionIntent(this@AddEditJobActivity))
            }
            regenerateDescriptionWithBia.setSafeOnClickListener {
                descriptionLauncher.launch(viewModel.descriptionIntent(this@AddEditJobActivity).putExtra("regenerate_description", true))
            }
        }

        binding.locationSection.locationInput.setSafeOnClickListener {
            locationLauncher.launch(viewModel.locationIntent(this))
        }
        with(binding.employerSection) {
            employerInput.setSafeOnClickListener {
                employerLauncher.launch(viewModel.employerIntent(this@AddEditJobActivity))
            }
            vacanciesInput.onTextChanged {
                // Only focused edits reach the view model, so text set by the vacancies observer
                // is not sent back; empty or non-numeric text is sent as 0.
                if (vacanciesInput.isFocused) viewModel.setVacancies(it.toIntOrNull() ?: 0)
            }
            employmentTypeInput.setSafeOnClickListener {
                employmentTypesLauncher.launch(viewModel.employmentTypesIntent(this@AddEditJobActivity))
            }
            careerLevelsInput.setSafeOnClickListener {
                careerLevelsLauncher.launch(viewModel.careerLevelsIntent(this@AddEditJobActivity))
            }
            minSalaryInput.onTextChanged {
                // Same focus rule for the min salary; text that toIntOrNull cannot read is sent as
                // 0.
                if (minSalaryInput.isFocused) viewModel.updateMinSalary(it.toIntOrNull() ?: 0)
            }
            maxSalaryInput.onTextChanged {
                if (maxSalaryInput.isFocused) viewModel.updateMaxSalary(it.toIntOrNull() ?: 0)
            }
            salaryConfidential.setOnCheckedChangeListener { _, isChecked ->
                viewModel.setSalaryConfidential(isChecked)
            }
        }

        with(binding.languagesSection) {
            addLanguageWrapper.setEndIconOnClickListener { addLanguage.showDropDown() }
            // isPressed limits this to taps by the user; checks set by the knowsAllLanguages
            // observer are not sent back.
            knowsAllLanguages.setOnCheckedChangeListener { _, isChecked ->
                if (knowsAllLanguages.isPressed) viewModel.setKnowsAllLanguages(isChecked)
            }
        }

        binding.subscribersSection.subscribersInput.setSafeOnClickListener {
            subscribersLauncher.launch(viewModel.subscribersIntent(this))
        }
        // Both FABs are shown or hidden by updateFabVisibility; the save FAB is also disabled
        // while saving.
        binding.saveJobFab.setSafeOnClickListener { viewModel.onSaveClicked() }
        binding.activateJobFab.setSafeOnClickListener { viewModel.onActivateClicked() }

        binding.moreOptions.inpOwnApply.apply {
            // Same focus rule as the other typed fields; the text is passed on as typed.
            onTextChanged { if (isFocused) viewModel.updateOwnApply(it) }
        }
        // The packages loaded for the form; the one picked is the job's package.
        binding.pricingSection.activationServiceInput.setSafeOnClickListener {
            // A missing value or null data falls back to empty lists; data of any other type makes
            // the cast throw ClassCastException.
            val lists = viewModel.activationServiceLists.value?.data as ActivationServiceLists? ?: ActivationServiceLists()
            // The dialog marks the currently selected package and reports the chosen one to
            // onPackageSelected.
            ActivationServiceDialog(this, viewModel.getSelectedPackageId(), lists) { viewModel.onPackageSelected(it) }.show()
        }
        binding.moreOptions.workScheduleInput.apply {
            onTextChanged { if (isFocused) viewModel.updateWorkSchedule(it) }
        }
        binding.moreOptions.interviewStagesInput.apply {
            onTextChanged { if (isFocused) viewModel.updateInterviewStages(it) }
        }
        binding.moreOptionsButton.setSafeOnClickListener { showMoreOptions() }
    }

    private fun showMoreOptions() {
        updateFabVisibility()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow follows the same path as the back button, and returning true
            // consumes the event.
            android.R.id.home -> {
                handleBackPress()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun handleBackPress() {
        // Only a new job asks for confirmation; an existing job goes back at once without a
        // prompt.
        if (viewModel.isNewJob()) {
            DialogUtils.showConfirmDialog(
                this,
                getString(R.string.job_add_message_close_title),
                getString(R.string.job_add_message_close_body),
                getString(R.string.global_action_yes).uppercase(),
                getString(R.string.global_action_no).uppercase(),
                {
                    // 1000 is the standard normal-closure code; the socket is closed before the
                    // base back handling runs, and choosing no does nothing.
                    webSocket?.close(1000, "user action")
                    super.handleBackPress()
                },
                {}
            )
        } else {
            super.handleBackPress()
        }
    }
}
