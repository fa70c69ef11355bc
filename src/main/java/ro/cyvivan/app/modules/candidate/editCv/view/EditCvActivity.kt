/*
 * Builds the candidate's CV screen around four view models, each made by ViewModelLazy from its
 * own factory, EditCvFactoryA to D, and two EditCvStoreExtrasProvider modes. onCreate adds three
 * tabs and registers observers and listeners in setUpProfile, setUpResume and setUpPreferences,
 * and only then does load() start the first requests on the IO dispatcher. Results return through
 * LiveData to numbered EditCvCallback and EditCvCallback2 handlers, and activity results go to
 * EditCvResultCallback by kind. Section saves and attachment changes end in handleSectionResponse,
 * which reloads the CV through resumeViewModel on success. showResume spreads a loaded CV into the
 * skills view model.
 */
package ro.cyvivan.app.modules.candidate.editCv.view

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivityEditCvBinding
import ro.cyvivan.app.components.extensions.onTextChanged
import ro.cyvivan.app.components.extensions.onTextChangedDelayed
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.components.extensions.toast
import ro.cyvivan.app.components.ui.adapter.PlacesAutoCompleteAdapter
import ro.cyvivan.app.components.ui.adapter.TextSuggestionsAdapter
import ro.cyvivan.app.entity.company.ResumeData
import ro.cyvivan.app.entity.openapi.ResumeVideoRead
import ro.cyvivan.app.entity.openapi.SpokenLanguageLevel
import ro.cyvivan.app.entity.openapi.SpokenLanguageRead
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.cvView.adapter.AppliedJobAdapter
import ro.cyvivan.app.modules.candidate.editCv.adapter.AttachmentAdapter
import ro.cyvivan.app.modules.candidate.editCv.adapter.EducationAdapter
import ro.cyvivan.app.modules.candidate.editCv.adapter.ExperienceAdapter
import ro.cyvivan.app.modules.candidate.editCv.adapter.LanguageAdapter
import ro.cyvivan.app.modules.candidate.editCv.adapter.PreferenceAdapter
import ro.cyvivan.app.modules.candidate.editCv.adapter.SkillChipAdapter
import ro.cyvivan.app.entity.candidate.Attachment
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.CvActionCallback
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.CvFormViewModel
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.EditCvLoadCoroutine
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.EditCvRequestCoroutine
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.EditCvViewModel
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.EditCvFetchCoroutine
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.EditCvResumeViewModel
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.CvSkillsViewModel
import ro.cyvivan.app.modules.company.cvView.adapter.InterviewVideoAdapter
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.downloadManager.FileDownloader
import ro.cyvivan.stubs.places.StandInPlaces

/**
 * The Profile tab: the candidate's own CV, in three tabs. The profile (photo, completion, personal
 * data saved with v1/resume/personal-data, phone through PhoneDialog, who sees the CV, view or
 * download it); the CV (work experience and studies edited on their own screens, skills, spoken
 * languages, driving licence, attachments, the video CV and the AI interview videos); the job
 * preferences and the last applications. EditCvCallback and EditCvCallback2 show what the view
 * models load; the other EditCv* helpers are its listeners and result callbacks.
 */
@Suppress("UNCHECKED_CAST")
class EditCvActivity : BaseNavActivity() {
    /** The personal data (A: the store and extras of modes 0 and 1). */
    val formViewModel: CvFormViewModel by ViewModelLazy(
        CvFormViewModel::class,
        EditCvStoreExtrasProvider(this, 0) as () -> ViewModelStore,
        EditCvFactoryA(this) as () -> ViewModelProvider.Factory,
        EditCvStoreExtrasProvider(this, 1) as () -> CreationExtras
    )

    /** The own CV as the server shows it, its video and interview videos (B: modes 2 and 3). */
    val resumeViewModel: EditCvResumeViewModel by ViewModelLazy(
        EditCvResumeViewModel::class,
        EditCvStoreExtrasProvider(this, 2) as () -> ViewModelStore,
        EditCvFactoryB(this) as () -> ViewModelProvider.Factory,
        EditCvStoreExtrasProvider(this, 3) as () -> CreationExtras
    )

    /** Skills, spoken languages and the driving licence (C: modes 4 and 5). */
    val skillsViewModel: CvSkillsViewModel by ViewModelLazy(
        CvSkillsViewModel::class,
        EditCvStoreExtrasProvider(this, 4) as () -> ViewModelStore,
        EditCvFactoryC(this) as () -> ViewModelProvider.Factory,
        EditCvStoreExtrasProvider(this, 5) as () -> CreationExtras
    )

    /** The attachments (D: modes 6 and 7). */
    val attachmentsViewModel: EditCvViewModel by ViewModelLazy(
        EditCvViewModel::class,
        EditCvStoreExtrasProvider(this, 6) as () -> ViewModelStore,
        EditCvFactoryD(this) as () -> ViewModelProvider.Factory,
        EditCvStoreExtrasProvider(this, 7) as () -> CreationExtras
    )

    /**
     * Set in onCreate; reading any of these four earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityEditCvBinding
    lateinit var placesClient: PlacesClient
    lateinit var placesAutoCompleteAdapter: PlacesAutoCompleteAdapter
    lateinit var skillListSuggestionAdapter: TextSuggestionsAdapter

    /**
     * The list adapters are made with the activity and attached to their RecyclerViews in
     * setUpResume and setUpPreferences.
     */
    val experienceListAdapter = ExperienceAdapter(true)
    val educationListAdapter = EducationAdapter(true)
    val addedSkillsAdapter = SkillChipAdapter()
    val spokenLanguagesAdapter = LanguageAdapter()
    val attachmentListAdapter = AttachmentAdapter()
    /**
     * Two separate PreferenceAdapter instances, one for the location list and one for the time and
     * pay list; each list needs its own adapter.
     */
    val locationTypeAdapter = PreferenceAdapter()
    val timeAndPayAdapter = PreferenceAdapter()
    val lastApplicationListAdapter = AppliedJobAdapter()
    /** The AI interview's videos; a tap opens them in AiInterviewVideoListActivity (EditCvClickHandler 0). */
    val aiInterviewListAdapter = InterviewVideoAdapter()

    /** The tab shown: 0 profile, 1 CV, 2 preferences. */
    @JvmField var selectedTab = 0

    /** The studies' summary shown as their section's title. */
    var educationSummary = ""

    /** The video CV, once loaded (v1/resume/video). */
    var videoCv: ResumeVideoRead? = null

    /** The download then goes to the share sheet. */
    var shareAfterDownload = false

    /**
     * Built by EditCvFactory mode 2 the first time startResumeDownload needs it, then reused.
     */
    private val fileDownloader by lazy { EditCvFactory(this, 2)() as FileDownloader }

    // Each launcher hands its result to EditCvResultCallback, whose kind reads it.
    val addExperienceLauncher = register(ActivityResultContracts.StartActivityForResult(), 0)
    /**
     * Kinds may repeat: add and update experience share kind 0, add and update education share
     * kind 2, and recording and uploading the video CV share kind 13, so each pair gets the same
     * result handling.
     */
    @JvmField val storagePermissionLauncher = register(ActivityResultContracts.RequestPermission(), 1)
    val addEducationLauncher = register(ActivityResultContracts.StartActivityForResult(), 2)
    val getResultVideoView = register(ActivityResultContracts.StartActivityForResult(), 3)
    val uploadResumeLauncher = register(ActivityResultContracts.OpenDocument(), 4)
    val requestWritePermission = register(ActivityResultContracts.RequestPermission(), 5)
    val attachmentPermissionLauncher = register(ActivityResultContracts.RequestPermission(), 6)
    val uploadAttachmentLauncher = register(ActivityResultContracts.OpenDocument(), 7)
    val jobTypePreferencesLauncher = register(ActivityResultContracts.StartActivityForResult(), 8)
    val cameraLauncher = register(ActivityResultContracts.StartActivityForResult(), 9)
    @JvmField val pickVideoLauncher = register(ActivityResultContracts.OpenDocument(), 10)
    val videoCvPlayLauncher = register(ActivityResultContracts.StartActivityForResult(), 11)
    @JvmField val videoPermissionLauncher = register(ActivityResultContracts.RequestMultiplePermissions(), 12)
    val recordVideoCvLauncher = register(ActivityResultContracts.StartActivityForResult(), 13)
    val uploadVideoCvLauncher = register(ActivityResultContracts.StartActivityForResult(), 13)
    val resultUpdateExperience = register(ActivityResultContracts.StartActivityForResult(), 0)
    val resultUpdateEducation = register(ActivityResultContracts.StartActivityForResult(), 2)
    /**
     * All launchers are property initializers, so they are registered while the activity is built;
     * registerForActivityResult must not be called once the activity is started.
     */
    val aiInterviewLauncher = register(ActivityResultContracts.StartActivityForResult(), 15)

    /**
     * The callback is cast without a check to the contract's output type, so EditCvResultCallback
     * receives an ActivityResult, a Boolean, a Uri? or a Map, depending on the contract.
     */
    private fun <I, O> register(contract: androidx.activity.result.contract.ActivityResultContract<I, O>, kind: Int): ActivityResultLauncher<I> =
        registerForActivityResult(contract, EditCvResultCallback(this, kind) as androidx.activity.result.ActivityResultCallback<O>)

    override fun getToolbarMode(): Int = R.layout.toolbar

    /**
     * Tabs, listeners and observers are all set up before load(), so the first results of the
     * requests already have their observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditCvBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.cv_edit_my_cv)
        // The Places client used by the location autocomplete in the profile.
        placesClient = StandInPlaces.createClient(this)
        placesAutoCompleteAdapter = PlacesAutoCompleteAdapter(this, android.R.layout.simple_dropdown_item_1line)
        skillListSuggestionAdapter = TextSuggestionsAdapter(this, android.R.layout.simple_dropdown_item_1line)

        // The order of the tabs gives the positions 0, 1 and 2 that showTab and selectedTab use.
        listOf(R.string.cv_tab_profile, R.string.cv_tab_cv, R.string.cv_tab_preferences).forEach {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it))
        }
        // The listener is added after the tabs, so the selection TabLayout makes when the first
        // tab is added does not reach EditCvTabListener. showTab(0) then shows the profile
        // directly.
        binding.tabLayout.addOnTabSelectedListener(EditCvTabListener(this))
        // Touches on the scroll view go to EditCvSwipeListener as well.
        binding.scrollView.setOnTouchListener(EditCvSwipeListener(this))
        showTab(0)

        setUpProfile()
        setUpResume()
        setUpPreferences()
        load()
    }

    private fun setUpProfile() {
        val info = binding.personalInfo
        // Every emission builds a new callback whose number picks the handling; the LiveData stays
        // tied to this activity's lifecycle.
        formViewModel.cvLoadResult.observe(this) { EditCvCallback2(this, 0)(it) }
        formViewModel.email.observe(this) { EditCvCallback2(this, 1)(it) }
        // A null list of social links is skipped.
        formViewModel.socialLinks.observe(this) { if (it != null) EditCvCallback2(this, 2)(it) }
        formViewModel.phoneNumberState.observe(this) { EditCvCallback2(this, 3)(it) }
        formViewModel.saveState.observe(this) { EditCvCallback2(this, 4)(it) }
        formViewModel.details.observe(this) { EditCvCallback2(this, 5)(it) }
        formViewModel.firstName.observe(this) { EditCvCallback(this, 21)(it) }
        formViewModel.lastName.observe(this) { EditCvCallback(this, 22)(it) }
        formViewModel.genders.observe(this) { EditCvCallback(this, 23)(it) }
        formViewModel.birthDate.observe(this) { EditCvCallback(this, 24)(it) }
        formViewModel.resumeLocation.observe(this) { EditCvCallback(this, 25)(it) }
        formViewModel.profileVisibilities.observe(this) { EditCvCallback(this, 8)(it) }
        formViewModel.parseResumeState.observe(this) { EditCvCallback(this, 0)(it) }
        // The parsed CV file saved as the CV's (v1/resume/upload/upload-new): the loader ends, the CV loads again.
        formViewModel.uploadResumeState.observe(this) { if (it is ApiResponse<*>) handleSectionResponse(it) }
        // Every CV result goes to callback 4. Only a success also casts its data to ResumeData and
        // spreads it through showResume.
        resumeViewModel.resumeResult.observe(this) {
            EditCvCallback(this, 4)(it)
            if (it is ApiMessageResult) showResume(it.data as ResumeData?)
        }
        resumeViewModel.cvCompletion.observe(this) { EditCvCallback(this, 7)(it) }
        resumeViewModel.videoUriResult.observe(this) { EditCvCallback(this, 6)(it) }
        // The photo's file uploaded (EditCvCallback2 10 makes it the CV's picture), then the picture set.
        resumeViewModel.photoUploadState.observe(this) { EditCvCallback2(this, 10)(it) }
        resumeViewModel.resultApplyForm.observe(this) { EditCvCallback2(this, 15)(it) }

        // Edits of the profile fields go to their own callbacks as typed; the location field waits
        // for typing to pause.
        info.inpFirstName.onTextChanged { EditCvCallback2(this, 25)(it) }
        info.inpLastName.onTextChanged { EditCvCallback2(this, 26)(it) }
        info.inpEmail.onTextChanged { EditCvCallback2(this, 27)(it) }
        info.inpDetails.onTextChanged { EditCvCallback2(this, 6)(it) }
        // A layout without an edit text gets no listener.
        info.linkedinLayout.editText?.onTextChanged { EditCvCallback2(this, 29)(it) }
        info.githubLayout.editText?.onTextChanged { EditCvCallback(this, 1)(it) }
        info.professionalLinkLayout.editText?.onTextChanged { EditCvCallback(this, 2)(it) }
        info.userLocation.onTextChangedDelayed { EditCvCallback2(this, 8)(it) }
        // Picking a suggested place goes to EditCvItemClickListener mode 0 with the field.
        info.userLocation.onItemClickListener = EditCvItemClickListener(this, info.userLocation, 0)
        info.birthDate.root.setOnClickListener(EditCvClickListener(this, 0))
        info.photoContainer.setOnClickListener(EditCvClickListener(this, 1))
        info.phoneChange.setSafeOnClickListener { EditCvCallback2(this, 28)(it) }
        info.save.setSafeOnClickListener { EditCvCallback(this, 3)(it) }
        // Both view buttons use callback 12, so they act alike.
        binding.profileActions.tvViewMyCv.setSafeOnClickListener { EditCvCallback(this, 12)(it) }
        binding.profileActions.tvViewAsEmployer.setSafeOnClickListener { EditCvCallback(this, 12)(it) }
        binding.profileActions.tvDownloadResume.setSafeOnClickListener { EditCvCallback(this, 9)(it) }
        binding.profileActions.tvShareResume.setSafeOnClickListener { EditCvCallback(this, 10)(it) }
    }

    private fun setUpResume() {
        // Results of the CV sections, skills, languages, driving licence and phone reach their
        // numbered EditCvCallback2 handlers.
        resumeViewModel.workExperiences.observe(this) { EditCvCallback(this, 13)(it) }
        resumeViewModel.studies.observe(this) { EditCvCallback(this, 14)(it) }
        resumeViewModel.loadStatus.observe(this) { EditCvCallback(this, 5)(it) }
        resumeViewModel.updateStatus.observe(this) { EditCvCallback2(this, 22)(it) }
        resumeViewModel.saveStatus.observe(this) { EditCvCallback2(this, 23)(it) }
        skillsViewModel.skillSuggestions.observe(this) { EditCvCallback2(this, 11)(it) }
        skillsViewModel.drivingLicence.observe(this) { EditCvCallback2(this, 12)(it) }
        skillsViewModel.status.observe(this) { EditCvCallback2(this, 13)(it) }
        skillsViewModel.languageSelection.observe(this) { EditCvCallback2(this, 16)(it) }
        skillsViewModel.spokenLanguages.observe(this) { EditCvCallback2(this, 17)(it) }
        skillsViewModel.sectionResult.observe(this) { EditCvCallback2(this, 14)(it) }
        skillsViewModel.phone.observe(this) { EditCvCallback2(this, 18)(it) }
        // The emitted value is ignored and attachmentList is read instead, so the list must be
        // filled before attachments is posted.
        attachmentsViewModel.attachments.observe(this) { EditCvCallback2(this, 21)(attachmentsViewModel.attachmentList) }
        attachmentsViewModel.addResult.observe(this) { EditCvCallback2(this, 20)(it) }
        // Adding and deleting share handler 20.
        attachmentsViewModel.deleteResult.observe(this) { EditCvCallback2(this, 20)(it) }

        // Each RecyclerView gets a LinearLayoutManager of its own, because one layout manager
        // cannot serve two lists.
        listOf(binding.experience.rvItems to experienceListAdapter, binding.education.rvItems to educationListAdapter,
            binding.skills.rvSkills to addedSkillsAdapter, binding.skills.rvLanguages to spokenLanguagesAdapter,
            binding.attachments.rvAttachments to attachmentListAdapter,
            binding.videoCv.rvInterviewVideos to aiInterviewListAdapter).forEach { (list, adapter) ->
            list.layoutManager = LinearLayoutManager(this)
            list.adapter = adapter
        }
        // Edits and deletions from the lists go to EditCvItemActionHandler: 0 for experience, 1
        // for studies, 2 for attachments.
        experienceListAdapter.onAction = { item, action -> EditCvItemActionHandler(0, this)(item, action) }
        educationListAdapter.onAction = { item, action -> EditCvItemActionHandler(1, this)(item, action) }
        attachmentListAdapter.onAction = { item, action -> EditCvItemActionHandler(2, this)(item, action) }
        addedSkillsAdapter.itemClickListener = { EditCvClickHandler(1, this)(it) }
        aiInterviewListAdapter.itemClickListener = { EditCvClickHandler(0, this)(it) }
        // The flow is collected only while the activity is at least started and is stopped below
        // that. The video list is hidden whenever it is empty.
        lifecycleScope.launch {
            resumeViewModel.aiInterviewFlow.flowWithLifecycle(lifecycle).collect {
                aiInterviewListAdapter.submitList(it)
                binding.videoCv.rvInterviewVideos.setVisible(it.isNotEmpty())
            }
        }
        spokenLanguagesAdapter.itemClickListener = { EditCvClickHandler(2, this)(it) }
        binding.experience.header.add.setSafeOnClickListener { EditCvCallback(this, 15)(it) }
        binding.education.header.add.setSafeOnClickListener { EditCvCallback(this, 16)(it) }
        binding.education.header.title.setText(R.string.cv_education)
        binding.experience.emptyWrapper.setText(R.string.cv_no_experience)
        binding.education.emptyWrapper.setText(R.string.cv_no_education)
        binding.skills.inpSkill.setAdapter(skillListSuggestionAdapter)
        binding.skills.inpSkill.onTextChangedDelayed { EditCvCallback2(this, 9)(it) }
        // A null suggestion becomes "" and addSkill drops it as blank.
        binding.skills.inpSkill.setOnItemClickListener { _, _, position, _ -> addSkill(skillListSuggestionAdapter.getItem(position).orEmpty()) }
        binding.attachments.addAttachment.setSafeOnClickListener { EditCvCallback2(this, 24)(it) }
        binding.attachments.importCv.setSafeOnClickListener { EditCvClickHandler(3, this)(it) }
        binding.videoCv.addVideoCv.setSafeOnClickListener { EditCvCallback(this, 26)(it) }
        binding.videoCv.playVideoCv.setSafeOnClickListener { EditCvCallback(this, 27)(it) }
    }

    private fun setUpPreferences() {
        resumeViewModel.preferences.observe(this) { EditCvCallback(this, 17)(it) }
        resumeViewModel.expectedSalary.observe(this) { EditCvCallback(this, 18)(it) }
        resumeViewModel.errorMessage.observe(this) { EditCvCallback(this, 19)(it) }
        listOf(binding.preferences.rvLocationPreferences to locationTypeAdapter,
            binding.preferences.rvTimeAndPayPreferences to timeAndPayAdapter,
            binding.lastApplications.rvItems to lastApplicationListAdapter).forEach { (list, adapter) ->
            list.layoutManager = LinearLayoutManager(this)
            list.adapter = adapter
        }
        // The preferences edit button goes to callback 20.
        binding.preferences.edit.setSafeOnClickListener { EditCvCallback(this, 20)(it) }
    }

    /** The first start loads the personal data, the lists the forms offer, the skills and languages, the last applications. */
    private fun load() {
        // The view models outlive a rotation, so a set cvLoadResult means the loads already ran or
        // are running and must not start again.
        if (formViewModel.cvLoadResult.value != null) return
        // The marker is set on the main thread before the request starts, so a second onCreate
        // during the request also returns early.
        formViewModel.cvLoadResult.value = EmptyApiResult()
        formViewModel.viewModelScope.launch(Dispatchers.IO) { EditCvRequestCoroutine(formViewModel, 1)() }
        // Both loads run in one coroutine, so mode 1 starts only after mode 0 has returned.
        skillsViewModel.viewModelScope.launch(Dispatchers.IO) {
            EditCvLoadCoroutine(skillsViewModel, 0)()
            EditCvLoadCoroutine(skillsViewModel, 1)()
        }
        loadAttachments()
        // The own CV for the profile and CV tabs is fetched by EditCvFetchCoroutine mode 0.
        resumeViewModel.viewModelScope.launch(Dispatchers.IO) { EditCvFetchCoroutine(resumeViewModel, 0)() }
    }

    /** The CV's attachments (they come with the own CV, v1/own-resume-detail). */
    fun loadAttachments() {
        val viewModel = attachmentsViewModel
        // Cleared on the main thread before the request, so a reload does not add to the old rows.
        viewModel.attachmentList.clear()
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            try {
                // The request asks for the detail in the app's current language.
                val response = JobsApiClient.instance.getApi().getOwnResumeDetail(JobsApiClient.instance.language)
                // The response is handed to ResponseHandler with a CvActionCallback in mode 1
                // built over the same response and view model.
                kotlinx.serialization.internal.ResponseHandler(response, CvActionCallback(response, viewModel, 1))
            } catch (e: Exception) {
                // Any exception, from the network or from reading the response, posts an error
                // instead; postValue is needed because this runs on the IO dispatcher.
                viewModel.attachments.postValue(ApiErrorResult())
            }
        }
    }

    /** Removes an attachment (v1/resume/attachment/remove), once the user confirmed it. */
    fun deleteAttachment(attachment: Attachment) {
        val viewModel = attachmentsViewModel
        // The loading marker is set before the request, on the main thread.
        viewModel.deleteResult.value = EmptyApiResult()
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null attachment id is sent as "".
                val response = JobsApiClient.instance.getApi().removeAttachment(attachment.id.orEmpty())
                // The same handling as loadAttachments, but with CvActionCallback mode 0.
                kotlinx.serialization.internal.ResponseHandler(response, CvActionCallback(response, viewModel, 0))
            } catch (e: Exception) {
                viewModel.deleteResult.postValue(ApiErrorResult())
            }
        }
    }

    /** The loaded CV fills the lists of the CV tab: experience, studies, preferences, languages, driving licence. */
    private fun showResume(resume: ResumeData?) {
        resumeViewModel.publish(resume)
        // Each language is rebuilt as SpokenLanguageRead, with its level wrapped in a
        // SpokenLanguageLevel whose first value is null. A null CV gives an empty list.
        skillsViewModel.languageSelection.value = ArrayList(resume?.spokenLanguages.orEmpty().map {
            SpokenLanguageRead(it.shortName, it.name, it.flagUrl, SpokenLanguageLevel(null, it.level))
        })
        // A null CV clears the driving licence to null.
        skillsViewModel.drivingLicence.value = resume?.licenceCatB
    }

    /** Adds a skill picked from the suggestions. */
    fun addSkill(skill: String) {
        // A blank skill, including an empty suggestion, is dropped.
        if (skill.isBlank()) return
        // The input is cleared at once, before the request answers.
        binding.skills.inpSkill.setText("")
        skillsViewModel.viewModelScope.launch(Dispatchers.IO) { skillsViewModel.addSkill(skill) }
    }

    fun showError() = showGenericError()

    /**
     * A null or blank server message is replaced by msg_succes.
     */
    fun showSuccessMessage(message: String?) =
        Toast.makeText(this, if (message.isNullOrBlank()) getString(R.string.msg_succes) else message, Toast.LENGTH_SHORT).show()

    /** A section saved (skills, languages, driving licence, the picture): the CV is reloaded. */
    fun handleSectionResponse(result: ApiResponse<*>?) {
        // The loader shows only while the result is EmptyApiResult; any other result, null
        // included, hides it. Other result types only hide the loader.
        showLoading(result is EmptyApiResult)
        // A success reloads the CV. An error shows its first message, or msg_error_generic_later
        // when there is none.
        when (result) {
            is ApiMessageResult -> resumeViewModel.reloadCv()
            is ApiErrorResult -> toast(result.error?.firstErrorMessage ?: getString(R.string.msg_error_generic_later))
        }
    }

    /** An attachment added or removed: the list and the CV are loaded again. */
    fun handleUpdateResponse(result: ApiResponse<*>?) {
        handleSectionResponse(result)
        // The attachment list is reloaded only after a success, on top of the CV reload.
        if (result is ApiMessageResult) loadAttachments()
    }

    /** The job preferences changed on their screen. */
    fun handleEditResult(data: Intent?) = resumeViewModel.reloadCv()

    /** The storage permission (needed before Android 11) was given: the pending download starts. */
    fun onPermissionGranted() = startResumeDownload()

    /** The CV as a PDF, through the system downloader (v1/resume/download). */
    fun startResumeDownload() {
        // Before the CV has loaded, the slug is "", which gives the name "cv-.pdf". A slug "abc"
        // gives "cv-abc.pdf" and the shared link baseUrl + "cv/abc".
        val slug = resumeViewModel.resume.slug.orEmpty()
        // The system downloader gets the URL, a title, the file name and the PDF type.
        fileDownloader.download(JobsApiClient.instance.baseUrl + "v1/resume/download", getString(R.string.cv_edit_my_cv), "cv-$slug.pdf", "application/pdf")
        Toast.makeText(this, R.string.cv_download_started, Toast.LENGTH_SHORT).show()
        // The flag is cleared before the chooser opens, so a later download does not share again.
        // The link is shared right after the download is queued, not when it ends.
        if (shareAfterDownload) {
            shareAfterDownload = false
            // The share sends the CV's public link as text, not the downloaded file.
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, JobsApiClient.instance.baseUrl + "cv/$slug"), getString(R.string.cv_share)))
        }
    }

    /**
     * An account deletion result takes the section path, so a success reloads the CV and an error
     * shows its message.
     */
    fun handleDeleteAccountResult(result: ApiResponse<*>) = handleSectionResponse(result)

    /** The video CV loaded (or none, null). */
    fun bindResumeVideo(video: ResumeVideoRead?) {
        // Stored before rendering, so the play and change actions can read the current video
        // later.
        videoCv = video
        renderVideoCv(video)
        renderVideoCvActions(video)
    }

    fun renderVideoCv(video: ResumeVideoRead?) {
        // No video, or one with a blank name, shows cv_no_video_cv.
        binding.videoCv.videoCvStatus.setText(if (video?.name.isNullOrBlank()) R.string.cv_no_video_cv else R.string.cv_has_video_cv)
    }

    fun renderVideoCvActions(video: ResumeVideoRead?) {
        // The play button shows only when the video has a name; the add button then reads
        // "change".
        val has = !video?.name.isNullOrBlank()
        binding.videoCv.playVideoCv.setVisible(has)
        binding.videoCv.addVideoCv.setText(if (has) R.string.cv_change_video_cv else R.string.cv_add_video_cv)
    }

    fun highlightTab(position: Int) {
        // Only an unselected tab is selected, so the tab listener is not called again for the tab
        // already shown.
        binding.tabLayout.getTabAt(position)?.let { if (!it.isSelected) it.select() }
    }

    fun showTab(position: Int) {
        // Exactly one of the three tabs is visible for positions 0 to 2; any other position hides
        // all three.
        binding.profileTab.setVisible(position == 0)
        binding.resumeTab.setVisible(position == 1)
        binding.preferencesTab.setVisible(position == 2)
        // Each tab change starts at the top of the page.
        binding.scrollView.scrollTo(0, 0)
    }
}
