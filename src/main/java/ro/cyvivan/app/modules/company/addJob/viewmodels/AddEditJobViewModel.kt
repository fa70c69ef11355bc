/*
 * Holds the state of a job-posting form, for a new job or one being edited, and turns that state
 * into server requests. Form fields live in LiveData and StateFlow holders, and setters that touch
 * pricing reload the activation service lists and recalculate the price. getAllJobModelData
 * gathers the fields into a fresh JobModel, which is copied into jobPostBody before a price
 * calculation, a save or an activation. Each request first sets its result holder to an
 * EmptyApiResult placeholder, then fills it from a coroutine on Dispatchers.IO. The properties
 * near the end map these holders into what the editor screen shows: field errors, prices and
 * visibility flags.
 */
package ro.cyvivan.app.modules.company.addJob.viewmodels

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import ro.cyvivan.app.components.helpers.googlePlaces.PlacesAutocompleteHelper
import ro.cyvivan.app.components.helpers.googlePlaces.PlacesSearchType
import ro.cyvivan.app.entity.Place
import ro.cyvivan.app.entity.openapi.DomainAutocompleteItem
import ro.cyvivan.app.entity.openapi.UpgradePrice
import ro.cyvivan.app.modules.company.addJob.view.AddJobDescriptionActivity
import ro.cyvivan.app.modules.company.addJob.view.CareerLevelListActivity
import ro.cyvivan.app.modules.company.addJob.view.CompanySelectorActivity
import ro.cyvivan.app.modules.company.addJob.view.EmploymentTypeListActivity
import ro.cyvivan.app.modules.company.addJob.view.LocationSelectionActivity
import ro.cyvivan.app.modules.company.addJob.view.SubscriberSelectorActivity
import ro.cyvivan.components.network.api.ApiError
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.components.network.api.ApiErrorResult

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ro.cyvivan.app.entity.JobTitleAutocompleteResult
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.entity.candidate.Level
import ro.cyvivan.app.entity.candidate.Skill
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.company.Bundle
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.entity.openapi.ActivationService
import ro.cyvivan.app.entity.openapi.ActivationServiceBenefit
import ro.cyvivan.app.entity.openapi.ActivationServiceLists
import ro.cyvivan.app.entity.openapi.AssignedDomain
import ro.cyvivan.app.entity.openapi.DomainDetect
import ro.cyvivan.app.entity.openapi.InterviewQuestion
import ro.cyvivan.app.entity.openapi.JobModel
import ro.cyvivan.app.entity.openapi.JobPostBody
import ro.cyvivan.app.entity.openapi.LocationHelperClass
import ro.cyvivan.app.entity.openapi.LocationHelperClassAddJob
import ro.cyvivan.app.entity.openapi.OperationSkill
import ro.cyvivan.app.entity.openapi.SalarySuggestion
import ro.cyvivan.app.entity.openapi.SpokenLanguageRead
import ro.cyvivan.app.entity.openapi.SpokenLanguageWrite
import ro.cyvivan.app.entity.openapi.SubscriberRead
import ro.cyvivan.app.entity.openapi.SubscriptionPackage
import ro.cyvivan.app.entity.openapi.WorkPlacement
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * Only the screen's own actions change this state. Most network results arrive through postValue
 * from IO coroutines, so a value read right after a call may still be the old one.
 */
class AddEditJobViewModel : ViewModel() {
    /**
     * Copied from the loaded job's active flag by passJobData; isAnActiveJob returns it.
     */
    var active: Boolean = false
    /**
     * Set by updateRepostingNumber. onPackageSelected reuses it when it builds a new JobPostBody,
     * so a chosen reposting count survives a change of package.
     */
    var currentRepostingNumber: Int = 0
    /**
     * A null slug marks a new job in isNewJob. It also decides whether passJobData copies the
     * loaded job's internal-agent flag.
     */
    var jobSlug: String? = null
    /**
     * Set only by setDomain, and sent as the job's domain by getAllJobModelData.
     */
    var escoId: String? = null
    var isUsingTemplate: Boolean = false
    /**
     * Mirrors the selected package's id. updatePricingType clears it, but that does not touch
     * jobPostBody.packageId.
     */
    var packageId: String? = null

    /**
     * maxSalary and minSalary are the values sent to the server. salaryMin and salaryMax below
     * only carry the values the form displays.
     */
    var maxSalary: Int = 0
    var minSalary: Int = 0
    var needsReload: Boolean = false

    var ownClaimed: Int = 0
        private set

    /**
     * The vacancy count that is sent. The vacancies LiveData only shows the loaded job's number.
     */
    var vacancyPositions: Int = 0

    /**
     * The package the user picked, either a bundle or a converted subscription package. The price
     * and activation info shown are derived from it.
     */
    var selectedActivationService = MutableLiveData<ActivationService?>()

    private var templateType: String = ""
    var activateSubscription = MutableLiveData<ApiResponse<*>>()
    /**
     * Holds loadJob's result. setDescription and hasActivePackage read the loaded JobModel from
     * its data, not the current form fields.
     */
    var jobModel = MutableLiveData<ApiResponse<*>>()
    /**
     * Set by updateTitle. The prefilled property treats a blank value on a new job as "no title
     * yet".
     */
    var receivedKeywordAsTitle: String = ""

    var title = MutableLiveData("")
    var titleEnabled = MutableLiveData(true)
    var vacancies = MutableLiveData(0)
    var vacanciesEnabled = MutableLiveData(true)
    /**
     * employmentTypes holds the chosen ids, and employmentTypeListToDisplay holds their names
     * looked up by getEmploymentTypeNames.
     */
    var employmentTypes = MutableLiveData<ArrayList<String>>(arrayListOf())
    var employmentTypeListToDisplay = MutableLiveData<ArrayList<String>?>()
    var salaryMin = MutableLiveData(0)
    var salaryMax = MutableLiveData(0)
    var salaryConfidential = MutableLiveData(false)
    /**
     * The chosen work placement and relocation flag. A REMOTE placement makes getAllJobModelData
     * send no locations.
     */
    var locationHelperClassAddJob = MutableLiveData<LocationHelperClassAddJob>()
    var locations = MutableLiveData<ArrayList<String>>(arrayListOf())
    /**
     * Filled by displayLocationList, with each location paired with its index as id.
     */
    var locationListToDisplay = MutableLiveData<ArrayList<LocationHelperClass>?>()
    var allLanguagesRequired = MutableLiveData(false)
    var description = MutableLiveData<String>("")
    var aiDescriptionReady = MutableLiveData(false)
    var careerLevels = MutableLiveData<ArrayList<String>>(arrayListOf())
    var careerLevelListToDisplay = MutableLiveData<ArrayList<String>?>()
    /**
     * Languages in the write form that is sent. addLanguage and removeLanguage find entries by
     * equality on the shortName and level pair.
     */
    var spokenLanguages = MutableLiveData<ArrayList<SpokenLanguageWrite>>(arrayListOf())
    var spokenLanguageList = MutableLiveData<ArrayList<SpokenLanguage>>(arrayListOf())
    var spokenLanguageListToDisplay = MutableLiveData<ArrayList<SpokenLanguageRead>?>()
    var companyName = MutableLiveData<String?>(null)
    var employerProfileList = MutableLiveData<ApiResponse<*>>()
    var bundle = MutableLiveData<Bundle?>(null)
    var ownApplyUrl = MutableLiveData<String?>(null)
    /**
     * The ids of the selected benefits, flattened from the benefit categories by updateBenefits.
     */
    var benefits = MutableLiveData<ArrayList<Int>>(arrayListOf())
    var benefitsListToDisplay = MutableLiveData<ArrayList<GeneralObject>?>()
    var assignedDomain = MutableLiveData<AssignedDomain?>(null)
    var detectDomainResponse = MutableLiveData<ApiResponse<*>>()

    /**
     * Skills of the job. loadDefaultSkills tops this list up to at most 10 entries with server
     * suggestions.
     */
    var skills = MutableLiveData<ArrayList<OperationSkill>>(arrayListOf())
    var subscribers = MutableLiveData<ArrayList<Int>>(arrayListOf())
    /**
     * The account's full subscriber list from the last getSubscriberNameList call.
     * subscriberListToDisplay holds only the selected subscribers.
     */
    private var subscriberReadList = MutableLiveData<ArrayList<SubscriberRead>?>(arrayListOf())
    var subscriberListToDisplay = MutableLiveData<ArrayList<SubscriberRead>?>(arrayListOf())
    var internalAgent = MutableLiveData<Boolean?>(false)
    var workSchedule = MutableLiveData<String?>(null)
    var interviewStages = MutableLiveData<String?>(null)
    /**
     * A StateFlow skips a value equal to its current one. Changes therefore assign a new list
     * whose content differs.
     */
    var questionList = MutableStateFlow<ArrayList<InterviewQuestion>?>(arrayListOf())
    /**
     * Null lets prefilled fall back to its own rule; false shows every part of the form.
     */
    var hideAllViews = MutableLiveData<Boolean?>(null)
    var repostingList = MutableLiveData<ApiResponse<*>>()
    var repostingDisabled = MutableLiveData(true)

    var locationListSuggestResponse = MutableLiveData<ApiResponse<*>>()
    var suggestedSkillListResponse = MutableLiveData<ApiResponse<*>>()
    var activationServiceLists = MutableLiveData<ApiResponse<*>>()
    var activationServiceListEnabled = MutableLiveData(true)

    var saveJobModel = MutableLiveData<ApiResponse<*>>()
    var activateJob = MutableLiveData<ApiResponse<*>>()
    var calculatePriceResponse = MutableLiveData<ApiResponse<*>>()

    /**
     * A blank packageId means no package has been chosen yet. calculatePrice and canActivate both
     * test for it.
     */
    internal var jobPostBody = JobPostBody("", 0, JobModel())


    val domainSuggestionsResponse = MutableLiveData<ApiResponse<*>>()
    var workPlaceDetail = MutableLiveData<ApiResponse<*>>()

    /**
     * The name of the last pricing option picked through updatePricingType.
     */
    var pricingType = "fix"
    var pricigTypeList = MutableStateFlow<ArrayList<GeneralObject>?>(arrayListOf())
    /**
     * Starts as the empty UI state. getSuggestedSalary sets an EmptyApiResult before its request
     * runs.
     */
    var suggestedSalaryResponse: MutableStateFlow<ApiResponse<*>> = ro.cyvivan.app.modules.ModuleUtils.createEmptyUiState()

    fun getSpokenLanguageListToDisplay(spokenLanguageList: List<SpokenLanguageWrite>) {
        viewModelScope.launch(Dispatchers.IO) {
            getSpokenLanguageListToDisplayTask(spokenLanguageList)
        }
    }

    /**
     * Ignores an unchanged text. Domain detection starts only when the loaded job has a non-blank
     * title and no assigned domain, and it uses that loaded title, not the form's title.
     */
    fun setDescription(jobDescription: String){
        if(description.value != jobDescription){
            description.value = jobDescription
            val model = jobModel.value?.data as? JobModel
            if(!model?.title.isNullOrBlank()){
                if((jobModel.value?.data as? JobModel)?.assignedDomain == null){
                    detectDomain((jobModel.value?.data as? JobModel)?.title ?: "", jobDescription)
                }
            }
        }
    }

    /**
     * An equal value is ignored, so repeated toggles to the same state send no requests. A real
     * change reloads the package lists and the price, because confidentiality can change both.
     */
    fun setSalaryConfidential(salaryConfidential: Boolean) {
        if(this.salaryConfidential.value != salaryConfidential){
            this.salaryConfidential.value = salaryConfidential
            loadActivationServiceLists()
            calculatePrice()
        }
    }

    /**
     * Only records the count. Reloads happen only once a package is chosen, because calculatePrice
     * would return early anyway.
     */
    fun setVacancies(vacancies: Int){
        vacancyPositions = vacancies
        if(jobPostBody.packageId.isNotBlank()){
            calculatePrice()
            loadActivationServiceLists()
        }
    }

    /**
     * Builds every pairing of language and level. For example, 2 languages and 3 levels give 6
     * entries, ordered by language first. A missing level id becomes 0 and a missing name becomes
     * empty text.
     */
    internal fun buildCustomLanguageList(
        spokenLanguageList: ArrayList<GeneralData>,
        spokenLanguageLevels: ArrayList<GeneralData>
    ): ArrayList<SpokenLanguage> {
        val languages = arrayListOf<SpokenLanguage>()
        spokenLanguageList.forEach { spokenLanguage ->
            spokenLanguageLevels.forEach { spokenLanguageLevel ->
                languages.add(
                    SpokenLanguage(
                        spokenLanguage.id,
                        spokenLanguage.name ?: "",
                        level = Level(
                            spokenLanguageLevel.id?.toInt() ?: 0,
                            spokenLanguageLevel.name ?: ""
                        )
                    )
                )
            }
        }
        return languages
    }

    /**
     * Any exception, including a network failure, ends as ApiErrorResult, so observers never stay
     * on the placeholder.
     */
    private fun detectDomain(jobTitle: String, jobDescription: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                detectDomainResponse.postValue(EmptyApiResult())
                val body = DomainDetect(jobTitle, jobDescription)
                val response = JobsApiClient.instance.getApi().detectDomain(body)
                if (response.isSuccessful) {
                    val assignedDomain = response.body() ?: AssignedDomain()
                    // A success without an ESCO id ends the detection with an error result, so
                    // the Loading value posted above does not stay in place.
                    if (assignedDomain.escoId != null) {
                        detectDomainResponse.postValue(ApiMessageResult(null, assignedDomain, null, null))
                    } else {
                        // No ESCO id detected
                        detectDomainResponse.postValue(ApiErrorResult())
                    }
                } else {
                    detectDomainResponse.postValue(ApiErrorResult())
                }
            } catch (_: Exception) {
                detectDomainResponse.postValue(ApiErrorResult())
            }
        }

    }

    /**
     * Keeps only questions whose text is not blank, whether they are enabled or not. A null list
     * gives an empty list. The form's own list is not changed.
     */
    private fun eliminateEmptyQuestions(questionList: ArrayList<InterviewQuestion>?): ArrayList<InterviewQuestion> {
        val cleanQuestionList = arrayListOf<InterviewQuestion>()
        questionList?.forEach { question ->
            if (question.question.isNotBlank()) {
                cleanQuestionList.add(question)
            }
        }
        return cleanQuestionList
    }

    private fun getLanguages() {
        viewModelScope.launch(Dispatchers.IO) {
            getLanguagesTask()
        }
    }

    /**
     * Unset domain, title or description are sent as empty text. A failed or thrown request leaves
     * the skills as they are, with no result posted.
     */
    private fun loadDefaultSkills() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = JobsApiClient.instance.getApi().getDefaultSkills(
                    assignedDomain.value?.escoId ?: "",
                    title.value ?: "",
                    description.value ?: ""
                )
                if (response.isSuccessful) {
                    val suggestions = response.body() ?: arrayListOf()
                    withContext(Dispatchers.Main) {
                    // The contains check relies on OperationSkill's equality. For example, with 8
                    // skills and 5 new suggestions, only the first 2 are added.
                    suggestions.forEach {
                        // Only suggestions not already present are added, and adding stops once
                        // the list holds 10 skills. The list is changed in place on the main
                        // thread and then set again, so observers are notified.
                        if (
                            skills.value?.contains(
                                OperationSkill(
                                    it.id,
                                    it.preferredLabel
                                )
                            ) == false && skills.value?.size ?: 0 < 10
                        ) {
                            skills.value?.add(
                                OperationSkill(
                                    it.id, it.preferredLabel
                                )
                            )
                        }
                    }
                    skills.value = skills.value
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * The placeholder is posted before the coroutine starts, so observers see a loading state
     * before any result.
     */
    private fun loadEmployerProfileList() {
        employerProfileList.postValue(EmptyApiResult())
        viewModelScope.launch(Dispatchers.IO) {
            loadEmployerProfileListTask()
        }
    }


    private fun loadRepostingList() {
        viewModelScope.launch(Dispatchers.IO) {
            loadRepostingListTask()
        }
    }

    private fun setAIDescriptionAvailable() {
        aiDescriptionReady.postValue(true)
    }

    /**
     * Copies a subscription package field by field into an ActivationService, so it can be
     * selected and shown like a bundle. The benefit texts are wrapped by transformBenefits.
     */
    private fun transformSubscriptionPackage(subscriptionPackage: SubscriptionPackage): ActivationService {
        val activationService = ActivationService()
        activationService.packageId = subscriptionPackage.packageId
        activationService.title = subscriptionPackage.title
        activationService.activationPeriodInfo = subscriptionPackage.activationPeriodInfo
        activationService.hire = subscriptionPackage.hire
        activationService.activationPeriodInfo = subscriptionPackage.activationPeriodInfo
        activationService.available = subscriptionPackage.available
        activationService.credits = subscriptionPackage.credits
        activationService.upgradeCredits = subscriptionPackage.upgradeCredits
        activationService.price = subscriptionPackage.price
        activationService.ctaTitle = subscriptionPackage.ctaTitle
        activationService.label = subscriptionPackage.label
        activationService.period = subscriptionPackage.period
        activationService.recommended = subscriptionPackage.recommended
        activationService.selectable = subscriptionPackage.selectable
        activationService.selected = subscriptionPackage.selected
        activationService.subtitle = subscriptionPackage.subtitle
        activationService.unavailableReason = subscriptionPackage.unavailableReason
        activationService.current = subscriptionPackage.current
        activationService.freeTrial = subscriptionPackage.freeTrial
        activationService.sectionId = subscriptionPackage.sectionId
        activationService.type = subscriptionPackage.type
        activationService.fullPrice = subscriptionPackage.fullPrice
        activationService.includedBundleType = subscriptionPackage.includedBundleType
        activationService.extraPackage = subscriptionPackage.extraPackage
        activationService.bundlePriceType = subscriptionPackage.bundlePriceType
        activationService.benefits = transformBenefits(subscriptionPackage.benefits)

        return activationService

    }

    /**
     * Appends a question with no id and empty text. The list is rebuilt so the StateFlow sees new
     * content and emits.
     */
    fun addEmptyQuestion() {
        val newState = questionList.value?.toMutableList()
        newState?.add(InterviewQuestion(null, "", true))
        questionList.value = ArrayList(newState)
    }

    /**
     * Converts to the write form, with the level id as text, and adds it only if no equal entry
     * exists. The same list instance is set again so observers are notified. Setting value needs
     * the main thread.
     */
    fun addLanguage(language: SpokenLanguage) {
        val languageToAdd = SpokenLanguageWrite(
            shortName = language.language,
            level = language.level.id.toString()
        )
        if (spokenLanguages.value?.contains(languageToAdd) == false) {
            spokenLanguages.value = spokenLanguages.value?.apply {
                if (!contains(languageToAdd)) {
                    add(languageToAdd)
                }
            }
        }
    }

    /**
     * A location already in the list is not added twice. The same list is reassigned, which still
     * notifies observers. This overload must run on the main thread because it sets value.
     */
    fun addLocation(location: String) {
        locations.value = locations.value?.apply {
            if (!contains(location)) {
                add(location)
            }
        }
    }

    /**
     * Appends to the current list and posts that same instance, so observers are told later, on
     * the main thread.
     */
    fun addSkill(skill: Skill) {
        skills.postValue(skills.value?.apply {
            add(OperationSkill(skill.id, skill.preferredLabel))
        })
    }

    /**
     * Does nothing until a package is chosen. Otherwise it refreshes the body's JobModel from the
     * form and sets the placeholder at once, on the caller's thread, before the IO task runs.
     */
    internal fun calculatePrice() {
        if(jobPostBody.packageId.isBlank()){
            return
        }
        jobPostBody.jobModel = getAllJobModelData()
        calculatePriceResponse.value = EmptyApiResult()
        viewModelScope.launch(Dispatchers.IO) {
            calculatePriceTask()
        }
    }

    /**
     * Each location gets its index as id. For example, ["A", "B"] becomes ids 0 and 1. A null list
     * posts an empty list.
     */
    fun displayLocationList(locationList: ArrayList<String>?) {
        val convertedLocationList = arrayListOf<LocationHelperClass>()
        for (i in 0 until (locationList?.size ?: 0)) {
            convertedLocationList.add(
                LocationHelperClass(location = (locationList?.get(i))?:"", id = i),
            )
        }
        locationListToDisplay.postValue(convertedLocationList)
    }

    /**
     * Each call builds a new JobModel, so later form edits do not reach a body already built.
     * Vacancies and salaries come from the plain fields, not the LiveData. Missing values become
     * empty text, empty lists or false, and a missing placement becomes OFFICE.
     */
    internal fun getAllJobModelData(): JobModel {
        val jobModel = JobModel()

        jobModel.apply {
            title = this@AddEditJobViewModel.title.value ?: ""
            vacancies = vacancyPositions
            employmentTypes = this@AddEditJobViewModel.employmentTypes.value ?: arrayListOf()
            salaryMin = minSalary
            salaryMax = maxSalary
            salaryConfidential = this@AddEditJobViewModel.salaryConfidential.value ?: false
            workPlacement = this@AddEditJobViewModel.locationHelperClassAddJob.value?.workPlacement
                ?: WorkPlacement.OFFICE
            // A REMOTE job sends an empty location list even if locations were picked earlier.
            locations =
                if (workPlacement == WorkPlacement.REMOTE) arrayListOf() else (this@AddEditJobViewModel.locations.value
                    ?: arrayListOf())
            hiringRelocate = this@AddEditJobViewModel.locationHelperClassAddJob.value?.hiringRelocate
                ?: false
            allLanguagesRequired = this@AddEditJobViewModel.allLanguagesRequired.value ?: false
            description = this@AddEditJobViewModel.description.value ?: ""
            careerLevels = this@AddEditJobViewModel.careerLevels.value ?: arrayListOf()
            spokenLanguages = this@AddEditJobViewModel.spokenLanguages.value ?: arrayListOf()
            companyName = this@AddEditJobViewModel.companyName.value ?: ""
            ownApplyUrl = this@AddEditJobViewModel.ownApplyUrl.value ?: ""
            subscribers = this@AddEditJobViewModel.subscribers.value ?: arrayListOf()
            assignedDomain = this@AddEditJobViewModel.assignedDomain.value
            domain = this@AddEditJobViewModel.escoId
            skills = this@AddEditJobViewModel.skills.value ?: arrayListOf()
            benefits = this@AddEditJobViewModel.benefits.value ?: arrayListOf()
            internalAgent = this@AddEditJobViewModel.internalAgent.value ?: false
            workSchedule = this@AddEditJobViewModel.workSchedule.value ?: ""
            interviewStages = this@AddEditJobViewModel.interviewStages.value ?: ""
            // The form's questions go out as the job's interview questions, each one on.
            interviewQuestions = this@AddEditJobViewModel.questionList.value ?: arrayListOf()
        }
        return jobModel
    }


    /**
     * Returns the Job, so a caller can wait for or cancel the lookup.
     */
    fun getBenefitsList(): Job = viewModelScope.launch(Dispatchers.IO) {
        getBenefitsListTask()
    }

    /**
     * The ticket is taken on the caller's thread before the coroutine starts. If a later call
     * bumps the counter first, this call's names are dropped.
     */
    fun getCareerLevelNames(careerLevelIdList: ArrayList<String>?) {
        val request = careerLevelNamesRequest.incrementAndGet()
        viewModelScope.launch(Dispatchers.IO) {
            getCareerLevelNamesTask(careerLevelIdList) { names ->
                postIfLatest(careerLevelNamesRequest, request) { careerLevelListToDisplay.postValue(names) }
            }
        }
    }

    // Each change of the ids (a picker's answer clears them first) starts a lookup of the names
    // on its own thread; only the newest lookup's names are shown, whichever ends last.
    private val careerLevelNamesRequest = java.util.concurrent.atomic.AtomicInteger()
    private val employmentTypeNamesRequest = java.util.concurrent.atomic.AtomicInteger()

    /**
     * Checks the ticket and posts while holding the counter's lock, so two finishing lookups
     * cannot both pass the check at the same time. For example, with calls 1 and 2 started, the
     * counter is 2, so call 1's late names are dropped.
     */
    private fun postIfLatest(counter: java.util.concurrent.atomic.AtomicInteger, request: Int, post: () -> Unit) {
        synchronized(counter) { if (counter.get() == request) post() }
    }

    /**
     * No search runs when the text equals the assigned domain's name. Showing a picked domain
     * therefore does not start a new search.
     */
    fun getDomainSuggestions(searchString: String) {
        if (searchString != assignedDomain.value?.domainName) {
            viewModelScope.launch(Dispatchers.IO) {
                getDomainSuggestionsTask(searchString)
            }
        }
    }

    /**
     * Works like getCareerLevelNames, with its own counter, so the two kinds of lookup do not
     * cancel each other.
     */
    fun getEmploymentTypeNames(employmentTypeIdList: ArrayList<String>?) {
        val request = employmentTypeNamesRequest.incrementAndGet()
        viewModelScope.launch(Dispatchers.IO) {
            getEmploymentTypeNamesTask(employmentTypeIdList) { names ->
                postIfLatest(employmentTypeNamesRequest, request) { employmentTypeListToDisplay.postValue(names) }
            }
        }
    }

    fun getJobTitle(): String {
        return this.title.value ?: ""
    }

    fun getSelectedPackageId(): String {
        return jobPostBody.packageId
    }

    /**
     * Fetches all of the account's subscribers and keeps those whose id is in subscriberIdList, in
     * the order of the ids. An error response or an exception shows an empty selection.
     */
    fun getSubscriberNameList(subscriberIdList: ArrayList<Int>?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = JobsApiClient.instance.getApi().getAccountSubscribers()
                if (response.isSuccessful) {
                    val subscriberList = response.body()

                    subscriberReadList.postValue(subscriberList)

                    val selectedSubscriberList = arrayListOf<SubscriberRead>()
                    subscriberIdList?.forEach { id ->
                        subscriberList?.forEach { subscriber ->
                            if (subscriber.id == id) {
                                selectedSubscriberList.add(subscriber)
                            }
                        }
                    }
                    subscriberListToDisplay.postValue(selectedSubscriberList)
                } else {
                    subscriberListToDisplay.postValue(arrayListOf())
                }
            } catch (_: Exception) {
                subscriberListToDisplay.postValue(arrayListOf())
            }
        }
    }

    fun getSuggestedLocationList(location: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getSuggestedLocationListTask(location)
        }
    }

    /**
     * The placeholder is set synchronously on the StateFlow, before the IO task runs.
     */
    fun getSuggestedSalary() {
        suggestedSalaryResponse.value = EmptyApiResult()
        viewModelScope.launch(Dispatchers.IO) {
            getSuggestedSalaryTask()
        }
    }

    fun getSuggestedSkillList(skill: String) {
        viewModelScope.launch(Dispatchers.IO) {
            getSuggestedSkillListTask(skill)
        }
    }

    /**
     * Reads the loaded job's package, not the package picked in this session.
     */
    fun hasActivePackage(): Boolean {
        val jobData = jobModel.value?.data as? JobModel
        return !jobData?.packageId.isNullOrBlank()
    }

    fun isAnActiveJob(): Boolean {
        return active
    }

    fun isNewJob(): Boolean {
        return jobSlug == null
    }

    /**
     * Called after changes that can alter which packages are offered, such as salary,
     * confidentiality, internal agent, remote work, apply link, reposting count or domain.
     */
    internal fun loadActivationServiceLists() {
        activationServiceLists.postValue(EmptyApiResult())
        viewModelScope.launch(Dispatchers.IO) {
            loadActivationServiceListsTask()
        }
    }

    /**
     * The placeholder is set on the caller's thread, which must be the main thread because it sets
     * value.
     */
    fun loadJob(slug: String) {
        jobModel.value = EmptyApiResult()
        viewModelScope.launch(Dispatchers.IO) {
            loadJobTask(slug)
        }
    }

    /**
     * The body gets the whole form and then only the questions with text. The question list shown
     * in the form is not changed.
     */
    fun onActivateClicked() {
        jobPostBody.jobModel = getAllJobModelData()
        jobPostBody.jobModel.interviewQuestions = eliminateEmptyQuestions(questionList.value)
        activateJob.value = EmptyApiResult()
        viewModelScope.launch(Dispatchers.IO) {
            postActivateTask()
        }
    }

    /**
     * A result of type "job" loads that job's data as a template. Any other result fills the
     * title, description and domain directly from the result.
     */
    fun onAutoCompleteResultSelected(result: JobTitleAutocompleteResult) {
        isUsingTemplate = true
        if (result.type == "job") {
            templateType = "job"
            loadJob(
                result.slug ?: ""
            )
            hideAllViews.postValue(false)
        } else {

            // The subscriber ids are copied before the form is refilled, then posted again, so a
            // template does not drop the chosen subscribers.
            val oldSubscriberIds = arrayListOf<Int>()
            subscribers.value?.forEach {
                oldSubscriberIds.add(it)
            }

            title.value = result.name
            if (!result.description.isNullOrBlank()) {
                setDescription(result.description ?: "")
            } else {
                setAIDescriptionAvailable()
            }
            // The result's own id becomes the escoId, paired with the name of its first domain.
            var domain = ""
            if (result.domains.isNotEmpty()) {
                domain = result.domains[0].name ?: ""
                setDomain(
                    AssignedDomain(
                    escoId = result.id,
                    domainName = domain )
                )
            }

            loadEmployerProfileList()

            ownApplyUrl.postValue(null)

            if (oldSubscriberIds.isNotEmpty()) {
                subscribers.postValue(oldSubscriberIds)
            }

            hideAllViews.postValue(false)

            // Without a domain, detection runs, and its result later feeds the domain. With a
            // domain, setDomain has already reloaded the package lists, and they are loaded once
            // more here.
            if (domain.isEmpty()) {
                detectDomain(
                    result.name ?: "", result.description ?: ""
                )
            } else {
                loadActivationServiceLists()
            }


            // Default skills are fetched only while the form has no skills, so skills the user
            // already picked are kept.
            if (skills.value?.isEmpty() == true) {
                loadDefaultSkills()
            }

            loadRepostingList()

            getSuggestedSalary()
        }
    }

    /**
     * Setting null first, synchronously, makes observers see a change even when the new list is
     * equal to the old one. The new list arrives later through postValue. This needs the main
     * thread.
     */
    fun onCareerLevelsChanged(careerLevelList: List<String>) {
        careerLevels.value = null

        careerLevels.postValue(ArrayList(careerLevelList))
    }

    fun onEmploymentTypesChanged(employmentTypeList: List<String>) {
        employmentTypes.value = null

        employmentTypes.postValue(ArrayList(employmentTypeList))
    }

    /**
     * Reloads the package lists, since the internal-agent choice affects which packages apply.
     */
    fun onInternalAgentChanged(internalAgent: Boolean) {
        this.internalAgent.value = internalAgent
        loadActivationServiceLists()
    }

    /**
     * The helper is posted, but the package lists reload only for REMOTE work.
     */
    fun onLocationHelperChanged(locationHelperClassAddJob: LocationHelperClassAddJob) {
        this.locationHelperClassAddJob.postValue(locationHelperClassAddJob)
        if(locationHelperClassAddJob.workPlacement == WorkPlacement.REMOTE){
            loadActivationServiceLists()
        }
    }

    /**
     * Looks through the loaded bundles first, then the subscription package. If both match, the
     * subscription package's body is the one kept. With no loaded lists or no match, only
     * calculatePrice runs, and it returns at once if no package was chosen earlier.
     */
    fun onPackageSelected(packageId: String) {
        activationServiceLists.value?.data?.also { activationServiceList ->
            for (service in (activationServiceList as? ActivationServiceLists)?.bundles ?: arrayListOf()) {
                if (service.packageId == packageId) {
                    internalAgent.postValue(service.hire)
                    setCurrentActivationService(service)
                    setJobPostData(JobPostBody(service.packageId ?: "", currentRepostingNumber, getAllJobModelData()))
                    break
                }
            }
            (activationServiceList as? ActivationServiceLists)?.subscriptionPackage?.also {
                if (it.packageId == packageId) {
                    setCurrentSubscriptionPackage(it)
                    setJobPostData(JobPostBody(it.packageId, currentRepostingNumber, getAllJobModelData()))
                }
            }
        }
        // The price shown is the picked package's.
        calculatePrice()

    }

    /**
     * Same preparation as onActivateClicked, but the result goes to saveJobModel and the save
     * task.
     */
    fun onSaveClicked() {
        jobPostBody.jobModel = getAllJobModelData()
        jobPostBody.jobModel.interviewQuestions = eliminateEmptyQuestions(questionList.value)
        saveJobModel.value = EmptyApiResult()
        viewModelScope.launch(Dispatchers.IO) {
            postSaveTask()
        }
    }


    /**
     * Copies a loaded job into the form. Most values are posted, so they reach observers later on
     * the main thread, while the plain fields and questionList change at once.
     */
    fun passJobData(jobModel: JobModel) {
        if(!jobModel.title.isNullOrBlank() && jobModel.assignedDomain == null){
            detectDomain(jobModel.title ?: "", jobModel.description)
        }
        this.title.postValue(jobModel.title)
        this.titleEnabled.postValue(jobModel.inActivePeriod == false)
        this.vacancies.postValue(jobModel.vacancies)
        this.vacancyPositions = jobModel.vacancies ?: 0
        this.employmentTypes.postValue(jobModel.employmentTypes)
        this.minSalary = jobModel.salaryMin ?: 0
        // A zero salary is not posted, so the field keeps its current display value.
        if (jobModel.salaryMin != 0) {
            this.salaryMin.postValue(jobModel.salaryMin)
        }
        if (jobModel.salaryMax != 0) {
            this.salaryMax.postValue(jobModel.salaryMax)
        }
        this.maxSalary = jobModel.salaryMax ?: 0
        this.salaryConfidential.postValue(jobModel.salaryConfidential)
        this.locationHelperClassAddJob.postValue(
            LocationHelperClassAddJob(
                workPlacement = jobModel.workPlacement,
                hiringRelocate = jobModel.hiringRelocate
            )
        )
        this.locations.postValue(jobModel.locations)
        this.allLanguagesRequired.postValue(jobModel.allLanguagesRequired)
        this.description.postValue(jobModel.description)
        if (jobModel.description.isNullOrBlank()) {
            setAIDescriptionAvailable()
        }
        this.careerLevels.postValue(jobModel.careerLevels)
        this.spokenLanguages.postValue(jobModel.spokenLanguages)
        // The internal-agent flag is copied only when editing an existing job. When a job is used
        // as a template, the current choice stays.
        if (jobSlug != null) {
            internalAgent.postValue(jobModel.internalAgent)
        }
        if (!jobModel.companyName.isNullOrBlank()) {
            this.companyName.postValue(jobModel.companyName)
        } else {
            loadEmployerProfileList()
        }
        this.bundle.postValue(jobModel.bundle)
        if (jobModel.subscribers?.size != 0) {
            this.subscribers.postValue(jobModel.subscribers)
        }
        this.ownApplyUrl.postValue(jobModel.ownApplyUrl)
        this.benefits.postValue(jobModel.benefits)
        this.skills.postValue(jobModel.skills)
        this.workSchedule.postValue(jobModel.workSchedule)
        this.questionList.value = jobModel.interviewQuestions
        this.interviewStages.postValue(jobModel.interviewStages)
        this.packageId = jobModel.packageId
        this.active = jobModel.active ?: false

        getLanguages()
        getBenefitsList()
        if (jobModel.assignedDomain != null) {
            setDomain(jobModel.assignedDomain ?: AssignedDomain())
        }

        // Only an empty skill list triggers default skills. A null list does not.
        if (jobModel.skills?.isEmpty() == true) {
            loadDefaultSkills()
        }

        loadRepostingList()
    }

    /**
     * Sets both the sent and the displayed salary. A non-blank suggested location is added to the
     * locations, and that add must happen on the main thread.
     */
    fun passSuggestedSalaryData(suggestedSalaryData: SalarySuggestion) {
        minSalary = suggestedSalaryData.min ?: 0
        maxSalary = suggestedSalaryData.max ?: 0
        salaryMin.postValue(suggestedSalaryData.min)
        salaryMax.postValue(suggestedSalaryData.max)
        if (suggestedSalaryData.location?.isNotBlank() == true) {
            addLocation(suggestedSalaryData.location?:"")
        }
    }

    /**
     * Builds the same write form that addLanguage stores, with the level id as text, so the
     * equality lookup finds the entry.
     */
    fun removeLanguage(language: SpokenLanguageRead) {
        val languageToRemove = SpokenLanguageWrite(
            shortName = language.language,
            level = language.level?.id.toString()
        )
        spokenLanguages.value = spokenLanguages.value?.apply {
            if (contains(languageToRemove)) {
                remove(languageToRemove)
            }
        }
    }

    /**
     * Removes by location text, not by the helper's index id, then posts the same list.
     */
    fun removeLocation(locationHelper: LocationHelperClass) {
        locations.value?.apply {
            if (contains(locationHelper.location)) {
                remove(locationHelper.location)
            }
            locations.postValue(this)
        }
    }

    /**
     * Removes the first question equal to the given one, then rebuilds the list so the StateFlow
     * emits.
     */
    fun removeQuestion(question: InterviewQuestion) {
        val newState = questionList.value?.toMutableList()
        newState?.remove(question)
        questionList.value = ArrayList(newState)
    }

    /**
     * Posts only when something was removed.
     */
    fun removeSkill(skill: OperationSkill) {
        skills.value?.apply {
            if (skills.value?.contains(skill) == true) {
                remove(skill)
                skills.postValue(this)
            }
        }
    }

    fun setAIDescriptionUnavailable() {
        aiDescriptionReady.postValue(false)
    }

    /**
     * An equal service is ignored. A null package id leaves the body's package blank.
     */
    fun setCurrentActivationService(activationService: ActivationService) {
        if (selectedActivationService.value != activationService) {
            selectedActivationService.postValue(activationService)
            packageId = activationService.packageId
            jobPostBody.packageId = packageId ?: ""
        }
    }

    /**
     * The package is converted first, and the comparison is made against that converted object.
     */
    fun setCurrentSubscriptionPackage(subscriptionPackage: SubscriptionPackage) {
        val activationService = transformSubscriptionPackage(subscriptionPackage)
        if (selectedActivationService.value != activationService) {
            selectedActivationService.postValue(activationService)
            packageId = activationService.packageId
            jobPostBody.packageId = packageId ?: ""
        }
    }

    /**
     * escoId changes at once, while assignedDomain arrives later through postValue. Both the
     * package lists and the price are reloaded.
     */
    internal fun setDomain(assignedDomain: AssignedDomain) {
        this.escoId = assignedDomain.escoId
        this.assignedDomain.postValue(assignedDomain)
        loadActivationServiceLists()
        calculatePrice()
    }

    fun setJobPostData(jobPostBody: JobPostBody) {
        this.jobPostBody = jobPostBody
    }

    fun setKnowsAllLanguages(value: Boolean) {
        if (value != this.allLanguagesRequired.value) {
            allLanguagesRequired.value = value
        }
    }

    /**
     * Wraps each benefit text. A null list gives an empty list.
     */
    fun transformBenefits(benefits: ArrayList<String>?): ArrayList<ActivationServiceBenefit> {
        val activationServiceBenefits = arrayListOf<ActivationServiceBenefit>()
        benefits?.forEach { benefit ->
            activationServiceBenefits.add(ActivationServiceBenefit(benefit))
        }
        return activationServiceBenefits
    }

    /**
     * Only the selected children of each category are kept. For example, categories with children
     * {1 selected, 2} and {3 selected} give [1, 3].
     */
    fun updateBenefits(benefitList: List<GeneralObject>) {
        val enabledBenefits = arrayListOf<Int>()
        benefitList.forEach { category ->
            category.childList.forEach { benefit ->
                if (benefit.selected) {
                    enabledBenefits.add(benefit.id)
                }
            }
        }
        this.benefits.postValue(enabledBenefits)
    }

    fun updateCompanyName(companyName: String?) {
        if (companyName != this.companyName.value) {
            this.companyName.postValue(companyName)
        }
    }

    fun updateInterviewStages(interviewStages: String) {
        if (this.interviewStages.value != interviewStages) {
            this.interviewStages.value = interviewStages
        }
    }

    /**
     * An unchanged value sends nothing. A new maximum reloads the package lists and the price.
     */
    fun updateMaxSalary(maxSalary: Int) {
        if (maxSalary != this.maxSalary) {
            this.maxSalary = maxSalary
            loadActivationServiceLists()
            calculatePrice()
        }
    }

    /**
     * Only the maximum triggers reloads. Changing the minimum just records it.
     */
    fun updateMinSalary(minSalary: Int) {
        this.minSalary = minSalary
    }

    fun updateOwnApply(link: String) {
        if (this.ownApplyUrl.value != link) {
            this.ownApplyUrl.value = link
            loadActivationServiceLists()
        }
    }

    fun updatePricingList(list: ArrayList<GeneralObject>) {
        pricigTypeList.value = list
    }

    /**
     * Clears the package id and reloads the lists for the new pricing type.
     */
    fun updatePricingType(pricing: GeneralObject) {
        pricingType = pricing.name
        packageId = null
        loadActivationServiceLists()
    }

    /**
     * questionId is a list index, matched through indexOf. For example, 1 edits the second
     * question, unless an equal question appears earlier in the list.
     */
    fun updateQuestion(questionId: Int?, questionText: String) {
        // Edits the matching question in place, without emitting a new list
        questionList.value?.map { question ->
            if (questionId == questionList.value?.indexOf(question)) {
                question.question = questionText
            }
        }
    }

    /**
     * The count goes into the current body as well as the field. The price and the package lists
     * are then refreshed.
     */
    fun updateRepostingNumber(repostingNumber: Int) {
        currentRepostingNumber = repostingNumber
        jobPostBody.repostingNumber = repostingNumber
        calculatePrice()
        loadActivationServiceLists()
    }

    fun updateSelectedSubscriberList(selectedSubscriberIds: ArrayList<Int>) {
        subscribers.postValue(selectedSubscriberIds)
    }

    /**
     * Records the title as the received keyword too, which the prefilled rule reads.
     */
    fun updateTitle(jobTitle: String) {
        receivedKeywordAsTitle = jobTitle
        this.title.postValue(jobTitle)
    }

    fun updateWorkSchedule(workSchedule: String) {
        if (this.workSchedule.value != workSchedule) {
            this.workSchedule.value = workSchedule
        }
    }

    // ---- The job editor's screen (AddEditJobActivity): what its views show, from the form above ----

    /** False once the job (or a new job's template) has loaded. */
    val loading = MutableStateFlow(true)

    /** The form was changed since it was loaded (a picked title, a result of another screen). */
    var changed = false
        private set

    /**
     * Called by the screen's edit actions. Nothing in this class resets it.
     */
    fun markChanged() {
        changed = true
    }

    /** The errors of the last save or activation, for the form's fields; null after a success. */
    val apiError = MediatorLiveData<ApiError?>().apply {
        // An error result with no error body still yields an empty ApiError, so the fields read no
        // message. A success clears the errors, and the placeholder leaves the last errors in
        // place.
        val read = { result: ApiResponse<*>? ->
            if (result is ApiErrorResult) value = result.error ?: ApiError() else if (result is ApiMessageResult) value = null
        }
        addSource(saveJobModel, read)
        addSource(activateJob, read)
    }

    /** The server's message of a save or an activation. */
    val toastMessage = MutableSharedFlow<String?>(extraBufferCapacity = 1)
    /**
     * Without replay, an emission made while nothing collects is lost. The one-slot buffer lets
     * tryEmit succeed without suspending.
     */
    val jobSaved = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val jobActivated = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The form's field errors, each from the last save's or activation's errors at its path. */
    val titleError = apiError.map { it?.getErrorMessageWithPath("title") }
    val locationsError = apiError.map { it?.getErrorMessageWithPath("locations") }
    val careerLevelsError = apiError.map { it?.getErrorMessageWithPath("careerLevels") }
    val employmentTypesError = apiError.map { it?.getErrorMessageWithPath("employmentTypes") }
    val salaryMinError = apiError.map { it?.getErrorMessageWithPath("salaryMin") }
    val salaryMaxError = apiError.map { it?.getErrorMessageWithPath("salaryMax") }
    val descriptionError = apiError.map { it?.getErrorMessageWithPath("description") }
    val vacanciesError = apiError.map { it?.getErrorMessageWithPath("vacancies") }

    /**
     * True exactly while the save's placeholder is in place.
     */
    val saving = saveJobModel.map { it is EmptyApiResult }

    /** Only the title part shows until a new job gets its title. */
    val prefilled = hideAllViews.map { it ?: (isNewJob() && receivedKeywordAsTitle.isBlank()) }

    val domainName = assignedDomain.map { it?.domainName.orEmpty() }
    /**
     * The domain name and its edit control show only for a non-blank name, and the search field
     * shows otherwise, so exactly one of them is visible.
     */
    val domainNameVisible = assignedDomain.map { !it?.domainName.isNullOrBlank() }
    val domainEditVisible = domainNameVisible
    val domainAutocompleteVisible = assignedDomain.map { it?.domainName.isNullOrBlank() }

    @Suppress("UNCHECKED_CAST")
    val domainSuggestions = domainSuggestionsResponse.map { (it?.data as List<DomainAutocompleteItem>?).orEmpty() }

    fun searchDomains(text: String) = getDomainSuggestions(text)

    /**
     * A null item is ignored and does not mark the form changed.
     */
    fun selectDomain(item: DomainAutocompleteItem?) {
        item ?: return
        setDomain(AssignedDomain(escoId = item.id, domainName = item.text, allDomainNames = arrayListOf(item.text.orEmpty())))
        markChanged()
    }

    /** The job title's suggestions (job-title-autocomplete, with the job's text as plain text). */
    private var titleResults = listOf<JobTitleAutocompleteResult>()
    val titleSuggestions = MutableLiveData<List<String>>()

    /**
     * Skips blank text and text equal to the current title. Failures are ignored, and a null body
     * gives no suggestions.
     */
    fun searchTitles(text: String) {
        if (text.isBlank() || text == title.value) return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = JobsApiClient.instance.getApi().getJobTitleAutocompletePlain(text)
                titleResults = response.body().orEmpty()
                titleSuggestions.postValue(titleResults.mapNotNull { it.name })
            } catch (_: Exception) {
            }
        }
    }

    /** A suggested title fills the form from its template; any other text is only the title. */
    fun selectTitle(name: String) {
        // The first result with that exact name is used.
        val result = titleResults.firstOrNull { it.name == name }
        if (result != null) onAutoCompleteResultSelected(result) else {
            updateTitle(name)
            hideAllViews.postValue(false)
        }
        markChanged()
    }

    /** The Places predictions for the location field, each search's when it comes. */
    val placePredictions = MutableSharedFlow<List<Place>>(extraBufferCapacity = 1)

    fun searchPlaces(client: PlacesClient, text: String) {
        // Each prediction list is emitted as it arrives. If the buffer is still full, tryEmit
        // drops the list.
        PlacesAutocompleteHelper.getPlacesAutoComplete(client, PlacesSearchType.CITY, text) { placePredictions.tryEmit(it) }
    }

    /**
     * A place with no name adds nothing, but the form is still marked changed.
     */
    fun addLocation(place: Place) {
        place.name?.let { addLocation(it) }
        markChanged()
    }

    val locationText = MediatorLiveData<String>().apply {
        // Recomputed whenever either source emits, joined with ", ". For example, ["A", "B"] gives
        // "A, B".
        val update = { _: Any? -> value = locations.value.orEmpty().joinToString(", ") }
        addSource(locations, update)
        addSource(locationHelperClassAddJob, update)
    }
    /**
     * Relocation can only be chosen for non-REMOTE work.
     */
    val relocationVisible = locationHelperClassAddJob.map { it.workPlacement != WorkPlacement.REMOTE }
    val knowsAllLanguages = allLanguagesRequired

    /** The field that adds a spoken language shows whether or not all of them are required. */
    val addLanguageVisible = MutableLiveData(true)

    /**
     * Both expose the same flow, one typed as state and one as a plain flow.
     */
    val questions: StateFlow<ArrayList<InterviewQuestion>?> get() = questionList
    val questionsChanged: Flow<ArrayList<InterviewQuestion>?> get() = questionList

    /** Another question can be added once every question has its text. */
    val addQuestionVisible = questionList.asLiveData().map { list -> list.orEmpty().none { it.question.isBlank() } }

    fun addQuestion() {
        addEmptyQuestion()
        markChanged()
    }

    /** A question's text as it is typed (by identity, so equal questions stay apart). */
    fun editQuestion(question: InterviewQuestion, text: String) {
        // Only the question with that identity is replaced by a changed copy. The new content
        // makes the StateFlow emit.
        questionList.value = ArrayList(questionList.value.orEmpty().map { if (it === question) it.copy(question = text) else it })
        markChanged()
    }

    fun setQuestionActive(question: InterviewQuestion, active: Boolean) {
        // Replaces that question with a copy whose enabled flag is changed, and marks the form
        // changed.
        questionList.value = ArrayList(questionList.value.orEmpty().map { if (it === question) it.copy(enabled = active) else it })
        markChanged()
    }

    /** Saving needs each question it asks to have its text. */
    val hasEnoughQuestions: Boolean
        get() = questionList.value.orEmpty().none { it.enabled && it.question.isBlank() }

    /** Activating needs the loaded form and a chosen package. */
    fun canActivate(): Boolean = !loading.value && !jobPostBody.packageId.isBlank()

    /** Any change of what the save and activate buttons need. */
    val fabStateChanged = MediatorLiveData<Unit>().apply {
        // Emits Unit on any change of the selection or the package lists, so the screen re-reads
        // canActivate.
        addSource(selectedActivationService) { value = Unit }
        addSource(activationServiceLists) { value = Unit }
    }

    val activationService = selectedActivationService.map { it?.title.orEmpty() }
    val activationPeriodInfo = selectedActivationService.map { it?.activationPeriodInfo.orEmpty() }
    val activationServiceInfoVisible = selectedActivationService.map { it != null }
    /**
     * Only a successful result gives a price. The placeholder or an error gives null, which
     * empties the texts and hides the extras.
     */
    private val price = calculatePriceResponse.map { (it as? ApiMessageResult)?.data as UpgradePrice? }
    val adPrice = price.map { it?.credits?.toString().orEmpty() }
    val totalValue = price.map { it?.euroPrice.orEmpty() }
    val walletUsage = price.map { it?.walletUsage.orEmpty() }
    val discountsVisible = price.map { !it?.discounts.isNullOrEmpty() }
    val activationExtrasVisible = price.map { it != null }

    /** The pricing chip checked (its id) picks the pricing type of that id. */
    fun selectPricingType(checkedIds: List<Int>) {
        // Uses the first pricing option, in list order, whose id is checked. When none is checked,
        // nothing changes.
        pricigTypeList.value?.firstOrNull { it.id in checkedIds }?.let { updatePricingType(it) }
    }

    /** The editors of the form's parts, each with the value it starts from. */
    fun descriptionIntent(context: Context) = Intent(context, AddJobDescriptionActivity::class.java)
        .putExtra("description", description.value).putExtra("title", title.value).putExtra("description_category", "job")

    /**
     * Each intent carries the field's current value, which may be null.
     */
    fun employerIntent(context: Context) = Intent(context, CompanySelectorActivity::class.java).putExtra("EMPLOYER_NAME", companyName.value)

    fun employmentTypesIntent(context: Context) = Intent(context, EmploymentTypeListActivity::class.java)
        .putExtra("employment_type_list", employmentTypes.value)

    fun careerLevelsIntent(context: Context) = Intent(context, CareerLevelListActivity::class.java)
        .putExtra("career_level_list", careerLevels.value)

    fun locationIntent(context: Context) =
        Intent(context, LocationSelectionActivity::class.java).putExtra("location_helper", locationHelperClassAddJob.value)

    fun subscribersIntent(context: Context) = Intent(context, SubscriberSelectorActivity::class.java)
        .putExtra("subscriber_list", subscribers.value)
}
