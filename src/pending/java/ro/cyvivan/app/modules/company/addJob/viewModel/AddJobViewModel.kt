/*
 * Holds the state of a job-post form for creating or editing a job, and turns it into a JobModel
 * for saving or submitting. Each form field is a LiveData or StateFlow that the screen observes.
 * Several numeric fields also keep a plain var copy, and buildJobModel reads that copy instead of
 * the LiveData. populateFromJob fills the fields from a loaded job, and onJobTitleSelected fills
 * them from an autocomplete pick; both start searches, refreshes and package loads on IO
 * coroutines. saveJob does nothing until a package id is set through selectActivationService or
 * selectSubscriptionPackage.
 */
package ro.cyvivan.app.modules.company.addJob.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.JobTitleAutocompleteResult
import ro.cyvivan.app.entity.openapi.ActivationService
import ro.cyvivan.app.entity.openapi.ActivationServiceBenefit
import ro.cyvivan.app.entity.openapi.AssignedDomain
import ro.cyvivan.app.entity.openapi.CoachingChatMessage
import ro.cyvivan.app.entity.openapi.InterviewQuestion
import ro.cyvivan.app.entity.openapi.JobModel
import ro.cyvivan.app.entity.openapi.JobPostBody
import ro.cyvivan.app.entity.openapi.LocationHelperClassAddJob
import ro.cyvivan.app.entity.openapi.SubscriptionPackage
import ro.cyvivan.app.entity.openapi.UpgradePrice
import ro.cyvivan.app.entity.openapi.WorkPlacement
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult
import timber.log.Timber

class AddJobViewModel : ViewModel() {

    /**
     * Set through postValue, so a read right after a selection can still see the previous service.
     */
    val activationService = MutableLiveData<ActivationService?>()
    var titleQuery: String = ""

    val title = MutableLiveData<String>("")
    val titleEditable = MutableLiveData<Boolean>(true)
    val titleStatus = MutableLiveData<Any?>()
    val vacancies = MutableLiveData<Int>(0)
    /**
     * buildJobModel reads this, not the vacancies LiveData, so a count shown only in vacancies is
     * not saved.
     */
    var vacancyCount: Int = 0
    val vacanciesVisible = MutableLiveData<Boolean>(true)
    val employmentTypes = MutableLiveData<ArrayList<String>>(arrayListOf())
    val employmentTypeOptions = MutableLiveData<Any?>()
    val salaryMin = MutableLiveData<Int>(0)
    /**
     * Same pattern as vacancyCount: buildJobModel saves minSalary and maxSalary, not the salaryMin
     * and salaryMax LiveData.
     */
    var minSalary: Int = 0
    val salaryMax = MutableLiveData<Int>(0)
    var maxSalary: Int = 0
    val salaryConfidential = MutableLiveData<Boolean>(false)
    val locationLive = MutableLiveData<LocationHelperClassAddJob>()

    val locations = MutableLiveData<ArrayList<String>>(arrayListOf())
    val allLanguagesRequired = MutableLiveData<Boolean>(false)
    val hiringFlag = MutableLiveData<Boolean>()
    val description = MutableLiveData<String>("")
    val descriptionFlag = MutableLiveData(false)
    val descriptionError = MutableLiveData(false)
    var cachedTitle: String = ""


    val careerLevels = MutableLiveData<ArrayList<String?>>(arrayListOf())
    val lookupCache = MutableLiveData<CacheLookups?>()
    val spokenLanguages = MutableLiveData<ArrayList<String?>>(arrayListOf())
    val domainOptions = MutableLiveData<ArrayList<String?>>(arrayListOf())
    val lookupResult = MutableLiveData<ApiResponse<CacheLookups>>()
    val companyName = MutableLiveData<String?>(null)
    val companyDataResult = MutableLiveData<ApiResponse<CompanyData>>()
    val bundle = MutableLiveData<String?>(null)
    val ownApplyUrl = MutableLiveData<String?>(null)
    val benefits = MutableLiveData<ArrayList<String?>?>(arrayListOf())
    val workPlacementOptions = MutableLiveData<ArrayList<String>>()
    val assignedDomain = MutableLiveData<AssignedDomain?>(null)
    val savedFlag = MutableLiveData<Boolean>()
    val subscribers = MutableLiveData<ArrayList<Int>?>(arrayListOf())
    val skillOptions = MutableLiveData<ArrayList<SkillSearchResult>>(arrayListOf())
    val locationOptions = MutableLiveData<ArrayList<String>>(arrayListOf())
    val workSchedule = MutableLiveData<String?>(null)
    val interviewStages = MutableLiveData<String?>(null)
    /**
     * Null is allowed, and buildJobModel, hasEnoughQuestions and filterNonBlankQuestions all treat
     * it as no questions.
     */
    val questions = MutableStateFlow<List<InterviewQuestion>?>(emptyList())
    /**
     * Starts true, so canPublish and needsUpgrade stay false until onJobTitleSelected clears it.
     */
    val loading = MutableStateFlow(true)
    val changed = MutableStateFlow(false)
    val questionsValid = MutableLiveData<Boolean>(false)
    val checkingQuestions = MutableStateFlow(false)
    val refreshResult = MutableLiveData<ApiResponse<JobModel>>()
    val canEdit = MutableLiveData<Boolean>(true)
    val questionsResult = MutableLiveData<ApiResponse<List<InterviewQuestion>?>>()
    val saveResult = MutableLiveData<EmptyApiResult>()
    val upgradeResult = MutableLiveData<ApiResponse<JobModel?>?>()
    var jobId: String? = null
    /**
     * Starts with an empty package id, which makes saveJob return at once until a package is
     * selected.
     */
    var jobPostBody: JobPostBody = JobPostBody("", 0, JobModel())
    var domainEscoId: String? = null
    var packageId: String? = null
    var active: Boolean = false
    var inActivePeriod: Boolean = false
    val stageResult = MutableLiveData<EmptyApiResult>()
    val questionResult = MutableLiveData<ApiResponse<InterviewQuestion?>?>()
    var fixValue: String = "fix"


    val helper = com.nimbusds.jose.shaded.gson.internal.AppRepository(29)
    val optionList = MutableStateFlow<MutableList<String>>(mutableListOf())
    val uiState =
        MutableStateFlow<ro.cyvivan.components.network.api.ApiResponse<List<ro.cyvivan.app.entity.openapi.InterviewQuestion>?>?>(
            ro.cyvivan.app.modules.ModuleUtils.createEmptyUiState()
        )
    val titleResult = MutableLiveData<ro.cyvivan.components.network.api.ApiResponse<JobModel>?>()
    val pendingResult = MutableLiveData<ApiResponse<JobModel>?>()
    val pending = MutableLiveData<JobModel?>()
    val jobResult = MutableLiveData<ApiResponse<JobModel>?>()
    val dirty = MutableLiveData<Boolean?>(false)
    val objectMapper = ObjectMapper()
    var titleSelected = false
    var editMode: Boolean = false
    var coachingMessage: CoachingChatMessage? = null
    var upgradePrice: UpgradePrice? = null
    /**
     * Number of enabled questions needed before checkQuestions posts true.
     */
    val minQuestions = 3

    /**
     * Example: take an existing job (jobId set) that is not active, is in its active period and
     * has an upgrade price of 2 credits. Once loading is false, this is true; with 0 credits or no
     * price it is false. A new job only needs loading to be false.
     */
    val canPublish: Boolean
        get() = !this.loading.value && (this.isNew || (!this.active && this.inActivePeriod && (this.upgradePrice?.credits ?: 0) > 0))

    // True while fewer than minQuestions questions are enabled
    val hasEnoughQuestions: Boolean
        get() = questions.value?.count { it.enabled } ?: 0 < minQuestions

    /**
     * Unlike canPublish, this needs zero or fewer credits, or no upgrade price at all, and it does
     * not check active. A new job again only needs loading to be false.
     */
    val needsUpgrade: Boolean
        get() = !this.loading.value && (this.isNew || (this.inActivePeriod && (this.upgradePrice?.credits ?: 0) <= 0))

    /**
     * The list is changed in place and the same instance is set back, and LiveData still notifies
     * observers on that set. A location already present is not added, but markChanged still runs.
     */
    fun addLocation(location: String) {
        locations.value = locations.value?.apply { if (!contains(location)) add(location) }
        this.markChanged()
    }

    /**
     * A blank package id returns without building or sending anything. Otherwise the model is
     * rebuilt before the IO coroutine starts, so what is sent is what the fields held at call
     * time.
     */
    fun saveJob() {
        if (this.jobPostBody.packageId.isBlank()) return
        this.jobPostBody.jobModel = this.buildJobModel()
        viewModelScope.launch(Dispatchers.IO) { suspendCreateJob() }
    }

    fun searchJobTitles(title: String?, description: String?) {
        viewModelScope.launch(Dispatchers.IO) { suspendSearchSkills(title, description) }
    }

    /**
     * Maps the current form values onto a fresh JobModel, replacing nulls with empty strings,
     * empty lists or false. A null title editability becomes false here, although the LiveData
     * starts as true.
     */
    fun buildJobModel(): JobModel {

        val job = JobModel()

        job.title = title.value ?: ""
        job.vacancies = vacancyCount
        job.employmentTypes = employmentTypes.value ?: arrayListOf()
        job.salaryMin = minSalary
        job.salaryMax = maxSalary
        job.salaryConfidential = salaryConfidential.value ?: false
        job.workPlacement = locationLive.value?.workPlacement ?: WorkPlacement.OFFICE
        // A remote job is saved with no locations even if some were entered; for example, REMOTE
        // with two listed cities sends an empty list. With no placement chosen, OFFICE is used and
        // the list is kept.
        job.locations = if (job.workPlacement == WorkPlacement.REMOTE) arrayListOf() else locations.value ?: arrayListOf()
        job.hiringRelocate = locationLive.value?.hiringRelocate ?: false
        job.allLanguagesRequired = allLanguagesRequired.value ?: false
        job.description = description.value ?: ""
        job.careerLevels = careerLevels.value ?: arrayListOf()
        job.spokenLanguages = spokenLanguages.value ?: arrayListOf()
        job.companyName = companyName.value ?: ""
        job.ownApplyUrl = ownApplyUrl.value ?: ""
        job.subscribers = subscribers.value ?: arrayListOf()
        job.assignedDomain = assignedDomain.value
        job.domain = this.domainEscoId
        job.benefits = benefits.value ?: arrayListOf()
        job.workSchedule = workSchedule.value ?: ""
        job.interviewStages = interviewStages.value ?: ""
        // Copied into a new list, so replacing the questions flow later does not change the built
        // model's list.
        job.interviewQuestions = ArrayList(questions.value ?: emptyList())
        job.isTitleEditable = titleEditable.value ?: false
        return job
    }

    /**
     * A job counts as new until a job id is assigned.
     */
    val isNew: Boolean get() = jobId == null

    fun replaceJobPost(jobPostBody: JobPostBody) {
        Timber.d(".replaceJobPost data")
        this.jobPostBody = jobPostBody
    }

    /**
     * refreshResult is reset to an empty result first, so observers see a pending state before the
     * IO coroutine posts the outcome.
     */
    fun refreshJobData() {
        Timber.d(".replaceJobPost refreshApiResultJobData")
        this.refreshResult.postValue(EmptyApiResult())

        viewModelScope.launch(Dispatchers.IO) { suspendRefreshJob() }
    }

    fun loadCompanyData() {
        this.companyDataResult.postValue(EmptyApiResult())
        viewModelScope.launch(Dispatchers.IO) { suspendLoadCompanyData() }
    }

    /**
     * Sets jobResult through value rather than postValue, so this must be called on the main
     * thread.
     */
    fun loadJobBySlug(slug: String?) {
        Timber.d(".replaceJobPost loadJobBySlug:$slug")
        this.jobResult.value = EmptyApiResult()
        viewModelScope.launch(Dispatchers.IO) {
            suspendFetchJob(slug)
        }
    }

    /**
     * Unlike saveJob, this does not check the package id, and it drops questions whose text is
     * blank before sending. saveResult is reset through value, so this also runs on the main
     * thread.
     */
    fun submitJob() {
        this.jobPostBody.jobModel = this.buildJobModel()
        this.jobPostBody.jobModel.interviewQuestions = filterNonBlankQuestions(questions.value)
        this.saveResult.value = EmptyApiResult()
        viewModelScope.launch(Dispatchers.IO) { suspendSubmitJob() }
    }

    fun markChanged() {
        changed.value = true
    }

    fun checkQuestions() {
        Timber.d(")) checkQuestions questionsInUI:${questions.value?.size ?: 0} + hasEnoughQuestions:$hasEnoughQuestions")
        // Posts false while fewer than minQuestions are enabled, and true otherwise.
        if (hasEnoughQuestions) {
            questionsValid.postValue(false)
        } else {
            questionsValid.postValue(true)
        }
    }

    /**
     * Only a real change does anything. A new title search runs only when the loaded job has a
     * non-blank title and no assigned domain, and it uses that job's title rather than the title
     * field.
     */
    fun setDescription(description: String) {
        if (this.description.value != description) {
            this.description.value = description
            if (this.jobResult.value?.data?.title?.isNotBlank() == true && this.jobResult.value?.data?.assignedDomain == null) {
                this.searchJobTitles(this.jobResult.value?.data?.title ?: "", description = description)
            }
            this.markChanged()
        }
    }

    /**
     * Compared against the current value, so selecting the same service again neither posts nor
     * changes the package id. This path does not call markChanged.
     */
    fun selectActivationService(activationService: ActivationService) {
        if (this.activationService.value != activationService) {
            this.activationService.postValue(activationService)
            this.packageId = activationService.packageId
            this.jobPostBody.packageId = packageId ?: ""
        }
    }

    /**
     * Copies the package into an ActivationService field by field, wrapping each benefit in
     * ActivationServiceBenefit. It then applies the service as selectActivationService does, but
     * also marks the form changed.
     */
    fun selectSubscriptionPackage(subscriptionPackage: SubscriptionPackage) {
        val service = ActivationService()
        service.packageId = subscriptionPackage.packageId
        service.title = subscriptionPackage.title
        service.activationPeriodInfo = subscriptionPackage.activationPeriodInfo
        service.hire = subscriptionPackage.hire
        service.activationPeriodInfo = subscriptionPackage.activationPeriodInfo
        service.available = subscriptionPackage.available
        service.credits = subscriptionPackage.credits
        service.upgradeCredits = subscriptionPackage.upgradeCredits
        service.price = subscriptionPackage.price
        service.ctaTitle = subscriptionPackage.ctaTitle
        service.label = subscriptionPackage.label
        service.period = subscriptionPackage.period
        service.recommended = subscriptionPackage.recommended
        service.selectable = subscriptionPackage.selectable
        service.selected = subscriptionPackage.selected
        service.subtitle = subscriptionPackage.subtitle
        service.unavailableReason = subscriptionPackage.unavailableReason
        service.current = subscriptionPackage.current
        service.freeTrial = subscriptionPackage.freeTrial
        service.sectionId = subscriptionPackage.sectionId
        service.type = subscriptionPackage.type
        service.fullPrice = subscriptionPackage.fullPrice
        service.includedBundleType = subscriptionPackage.includedBundleType
        service.extraPackage = subscriptionPackage.extraPackage
        service.bundlePriceType = subscriptionPackage.bundlePriceType
        service.benefits = ArrayList(subscriptionPackage.benefits?.map { ActivationServiceBenefit(it) } ?: emptyList())
        // The result of this comparison depends on how ActivationService defines equals. The new
        // object is posted only when it differs from the current value.
        if (activationService.value != service) {
            activationService.postValue(service)
            this.packageId = service.packageId
            this.jobPostBody.packageId = packageId ?: ""
            this.markChanged()
        }
    }

    /**
     * Matches by identity, so the argument must be the exact instance in the current list. The
     * match is replaced by a copy, so a second toggle needs the new instance. An unmatched
     * question leaves the list as it was but still marks the form changed.
     */
    fun setQuestionEnabled(question: InterviewQuestion, enabled: Boolean) {
        questions.value = questions.value?.map { q -> if (q === question) q.copy(enabled = enabled) else q }
        this.markChanged()
    }

    /**
     * Most fields are set with postValue, so this can run off the main thread. The plain vars and
     * the questions flow change at once.
     */
    fun populateFromJob(jobModel: JobModel) {
        if (jobModel.title?.isNotBlank() == true && jobModel.assignedDomain == null){
            this.searchJobTitles(jobModel.title ?: "", jobModel.description)
        }
        title.postValue(jobModel.title ?: "")
        titleEditable.postValue(jobModel.isTitleEditable == true)
        vacancies.postValue(jobModel.vacancies)
        vacancyCount = jobModel.vacancies
        employmentTypes.postValue(jobModel.employmentTypes)

        minSalary = jobModel.salaryMin ?: 0

        // The salary LiveData is posted unless the job value is exactly 0. A job with salaryMin 0
        // leaves the field showing its previous value while minSalary is still set to 0, and a
        // null posts 0.
        if (jobModel.salaryMin == null || jobModel.salaryMin != 0) salaryMin.postValue(jobModel.salaryMin ?: 0)
        if (jobModel.salaryMax == null || jobModel.salaryMax != 0) salaryMax.postValue(jobModel.salaryMax ?: 0)

        maxSalary = jobModel.salaryMax ?: 0
        salaryConfidential.postValue(jobModel.salaryConfidential)
        locationLive.postValue(LocationHelperClassAddJob(jobModel.workPlacement, jobModel.hiringRelocate))
        locations.postValue(jobModel.locations)
        allLanguagesRequired.postValue(jobModel.allLanguagesRequired)
        description.postValue(jobModel.description)
        // A blank description flags descriptionError and skips checkQuestions below, leaving
        // questionsValid as it was.
        if (jobModel.description.isBlank()){
            Timber.d("x searchJobTitles skipped, title empty")
            descriptionError.postValue(true)
        }
        careerLevels.postValue(jobModel.careerLevels)
        spokenLanguages.postValue(jobModel.spokenLanguages)

        // Company data is fetched from the server only when the job has no company name.
        if (!jobModel.companyName.isNullOrBlank()) companyName.postValue(jobModel.companyName)
        else this.loadCompanyData()

        bundle.postValue(jobModel.bundle)
        // A null list also passes this check and is posted; only an empty list keeps the current
        // subscribers.
        if (jobModel.subscribers?.size != 0) {
            subscribers.postValue(jobModel.subscribers)
        }
        ownApplyUrl.postValue(jobModel.ownApplyUrl)

        benefits.postValue(jobModel.benefits)
        workSchedule.postValue(jobModel.workSchedule)
        questions.value = jobModel.interviewQuestions?.toList()
        if (jobModel.description.isNotBlank()) {
            this.checkQuestions()
        }
        interviewStages.postValue(jobModel.interviewStages)
        packageId = jobModel.packageId
        active = jobModel.active ?: false
        inActivePeriod = jobModel.inActivePeriod ?: false
        // This IO coroutine and the next one start independently, so their results can arrive in
        // any order.
        viewModelScope.launch(Dispatchers.IO) { suspendFetchActivationService() }

        viewModelScope.launch(Dispatchers.IO) {
            this@AddJobViewModel.suspendUpdateAssignedDomains()
        }
        // This also triggers a refresh and a save through setAssignedDomain. It is queued on the
        // main thread so it runs after the values posted above are applied.
        if (jobModel.assignedDomain != null) viewModelScope.launch(Dispatchers.Main) {
            this@AddJobViewModel.setAssignedDomain(jobModel.assignedDomain ?: AssignedDomain())
        }
    }

    /**
     * domainEscoId is set at once, so the model that saveJob builds below already carries the new
     * domain id, even though assignedDomain is only posted. With a blank package id, that save
     * does nothing.
     */
    fun setAssignedDomain(domain: AssignedDomain) {
        this.domainEscoId = domain.escoId
        this.assignedDomain.postValue(domain)
        this.refreshJobData()
        this.saveJob()
    }

    /**
     * An autocomplete item of type "job" loads that existing job by slug and stops here. Any other
     * type fills the form from the item itself.
     */
    fun onJobTitleSelected(jobTitleAutocompleteResult: JobTitleAutocompleteResult) {
        this.titleSelected = true
        if (jobTitleAutocompleteResult.type == "job") {
            this.loadJobBySlug(jobTitleAutocompleteResult.slug ?: "")
            this.loading.value = false
            return
        }

        // Snapshot of the subscribers taken before the calls below; it is posted back at the end
        // when it is not empty.
        val currentSubscribers: ArrayList<Int> =
            ArrayList(subscribers.value?.map { it.toInt() } ?: arrayListOf())

        this.title.value = jobTitleAutocompleteResult.name
        if (!jobTitleAutocompleteResult.description.isNullOrBlank()) {
            this.setDescription(jobTitleAutocompleteResult.description ?: "")
            this.checkQuestions()

        } else {
            Timber.d("x searchJobTitles skipped, title empty")
            descriptionError.postValue(true)
        }

        // Only the first domain of the result is used. When the result has none, a title search
        // runs at the end instead of a job refresh.
        var domainName = ""
        if (jobTitleAutocompleteResult.domains.isNotEmpty()) {
            domainName = jobTitleAutocompleteResult.domains[0].name ?: ""
            this.setAssignedDomain(AssignedDomain(id = jobTitleAutocompleteResult.id, name = domainName))
        }

        loadCompanyData()
        this.ownApplyUrl.postValue(null)
        if (currentSubscribers.isNotEmpty()) subscribers.postValue(currentSubscribers)
        this.loading.value = false
        if (domainName.isEmpty()) {
            this.searchJobTitles(jobTitleAutocompleteResult.name, jobTitleAutocompleteResult.description ?: "")
        }else{
            // With a domain, setAssignedDomain above has already requested a refresh, so this
            // requests another.
            this.refreshJobData()
        }

        // Resets the question UI state before the activation packages are loaded.
        this.uiState.value = EmptyApiResult()

        viewModelScope.launch(Dispatchers.IO) {
            suspendFetchActivationPackages()
        }
    }

    companion object {
        // Keeps only questions whose text is not blank
        @JvmStatic
        fun filterNonBlankQuestions(list: List<InterviewQuestion>?): ArrayList<InterviewQuestion> {
            val filtered = ArrayList<InterviewQuestion>()
            // A null list yields an empty list, and text made only of whitespace counts as blank.
            list?.forEach { if (it.question.isNotBlank()) filtered.add(it) }
            return filtered
        }
    }
}
