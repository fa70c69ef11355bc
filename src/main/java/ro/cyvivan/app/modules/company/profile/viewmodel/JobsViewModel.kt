package ro.cyvivan.app.modules.company.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.components.event.trackingMicroservice.TrackEventAction
import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.entity.openapi.EmployerProfile
import ro.cyvivan.app.entity.openapi.GalleryHelperClass
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * The employer profile's view model (ViewEmployerProfileActivity, Hilt code 41), written from its
 * callers (ProfileActionCallback, ProfileResponseHandler, ProfileLiveDataForwarder and the screen's
 * action and result handlers): the first-commit file carried other names. It holds the workplace's
 * page (jobDetailsData) with its gallery, benefits, follow and claimed states, and three paged
 * lists: the jobs (cursor-paged activations), the alumni and the similar workplaces. Each loader
 * posts EmptyApiResult first as its loading state; a failed call posts ApiErrorResult.
 */
class JobsViewModel(@JvmField val tracker: TrackHelper) : ViewModel() {
    /** The workplace's slug. */
    @JvmField var employerId: String = ""
    /** The action a guest began before signing in ("follow" or "claim"), done once the page loads. */
    @JvmField var filterText: String = ""
    /** The job card action waiting for the launched screen's result ("apply", "favorite", ...). */
    @JvmField var searchKeyword: String? = null
    @JvmField val pageSize: Int = 10

    @JvmField val jobDetailsData = MutableLiveData<ApiResponse<*>>()
    @JvmField val statusData = MutableLiveData<ArrayList<GalleryHelperClass>>()
    @JvmField val resultsData = MutableLiveData<List<GeneralData>>()
    @JvmField val favouriteState = MutableLiveData<Boolean>()
    /** Whether the page is claimed by its company. */
    @JvmField val trackingState = MutableLiveData<Boolean>()
    /** The answer to a follow or unfollow. */
    @JvmField val actionResultData = MutableLiveData<ApiResponse<*>>()

    @JvmField val jobsData = MutableLiveData<ApiResponse<*>>()
    @JvmField var jobs: ArrayList<JobData> = ArrayList()
    @JvmField var apiRequestId: String = ""
    @JvmField var nextCursor: String = ""
    @JvmField var jobsEndReached: Boolean = false
    @JvmField var jobPages: Int = 0
    @JvmField var jobPage: Int = 1

    @JvmField val applicantsData = MutableLiveData<ApiResponse<*>>()
    @JvmField var applicants: ArrayList<ResumeDataForList> = ArrayList()
    @JvmField var applicantPages: Int = 0
    @JvmField var applicantPage: Int = 1
    @JvmField var applicantsEndReached: Boolean = false

    @JvmField val companiesData = MutableLiveData<ApiResponse<*>>()
    @JvmField var similarProfiles: ArrayList<EmployerProfile> = ArrayList()
    @JvmField var similarPages: Int = 0
    @JvmField var similarPage: Int = 1
    @JvmField var similarEndReached: Boolean = false

    private val api get() = JobsApiClient.instance.getApi() as ApiService

    /** Loads the workplace's page again, and its first page of jobs. */
    fun reload() {
        jobDetailsData.postValue(EmptyApiResult())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = api.getWorkplaceDetail(employerId)
                ResponseHandler(response, ProfileLiveDataForwarder(this@JobsViewModel, 0) as (ApiResponse<*>) -> Any?)
            } catch (e: Exception) {
                jobDetailsData.postValue(ApiErrorResult())
            }
        }
        jobs = ArrayList()
        nextCursor = ""
        jobsEndReached = false
        loadJobDetails()
    }

    /** The next page of the workplace's jobs, from nextCursor. */
    fun loadJobDetails() {
        jobsData.postValue(EmptyApiResult())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = api.getWorkplaceActivations(employerId, nextCursor.ifEmpty { null }, pageSize)
                ResponseHandler(response, ProfileResponseHandler(response, this@JobsViewModel, 0) as (ApiResponse<*>) -> Any?)
            } catch (e: Exception) {
                jobsData.postValue(ApiErrorResult())
            }
        }
    }

    /** The next page of the alumni (the candidates who worked here). */
    fun loadSimilarJobs() {
        applicantsData.postValue(EmptyApiResult())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = api.getWorkplaceAlumni(employerId, applicantPage, pageSize)
                ResponseHandler(response, ProfileResponseHandler(response, this@JobsViewModel, 1) as (ApiResponse<*>) -> Any?)
            } catch (e: Exception) {
                applicantsData.postValue(ApiErrorResult())
            }
        }
    }

    /** The next page of the similar workplaces. */
    fun loadCompanies() {
        companiesData.postValue(EmptyApiResult())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = api.getSimilarWorkplaces(employerId, similarPage, pageSize)
                ResponseHandler(response, ProfileResponseHandler(response, this@JobsViewModel, 3) as (ApiResponse<*>) -> Any?)
            } catch (e: Exception) {
                companiesData.postValue(ApiErrorResult())
            }
        }
    }

    /**
     * Follows the workplace, or stops following it when favouriteState is true. It clears a
     * pending "follow" from the sign-in, so the follow is done once.
     */
    fun toggleFavourite() {
        if (filterText.isNotEmpty()) filterText = ""
        val action = if (favouriteState.value == true) "remove" else "add"
        actionResultData.postValue(EmptyApiResult())
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = api.setWorkplaceFollower(employerId, action)
                ResponseHandler(response, ProfileLiveDataForwarder(this@JobsViewModel, 1) as (ApiResponse<*>) -> Any?)
            } catch (e: Exception) {
                actionResultData.postValue(ApiErrorResult())
            }
        }
    }

    /** Matches by id, not identity; -1 when no loaded job has that id. */
    fun indexOfJob(job: JobData): Int = jobs.indexOfFirst { it.id == job.id }

    /** A job card action; a blank slug is not tracked. */
    fun trackJobAction(jobSlug: String, position: Int, action: TrackEventAction) {
        if (jobSlug.isBlank()) return
        tracker.trackWorkplaceJobCardAction(jobSlug, position, apiRequestId, action)
    }
}
