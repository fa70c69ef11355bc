package ro.cyvivan.app.modules.company.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.internal.u
import ro.cyvivan.app.components.event.trackingMicroservice.TrackEventAction
import ro.cyvivan.app.components.helpers.trackingMicroservice.TrackHelper
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.api.EmptyApiResult

class JobsViewModel(private val trackHelper: TrackHelper) : ViewModel() {

    val migrationData = MutableLiveData<Any>()

    val companiesData: MutableLiveData<Any> = MutableLiveData()
    val jobDetailsData: MutableLiveData<Any> = MutableLiveData()

    val detailsData: MutableLiveData<Any> = MutableLiveData()

    val similarJobsData: MutableLiveData<Any> = MutableLiveData()

    val favouriteState: MutableLiveData<Boolean> = MutableLiveData()
    val trackingState: MutableLiveData<Any> = MutableLiveData()

    val resultsData: MutableLiveData<Any> = MutableLiveData()
    val pageSize: Int = 10

    var trackingSource: String = ""
    var employerId: String = ""
    var pageNumber: Int = 1
    var companyName: String? = null
    var message: String? = null

    var savedJobsList: ArrayList<JobData> = ArrayList()
    var selectedJobsList: ArrayList<JobData> = ArrayList()
    var jobsList: ArrayList<JobData> = ArrayList()
    var sortType: Int = 1
    var cityId: Int = 1
    var searchText: String = ""
    var currentPage: Int = 1
    var totalCount: Int = 0
    var loadedCount: Int = 0
    var hasMore: Boolean = false
    var isLoadingMore: Boolean = false
    var isRefreshing: Boolean = false
    var selectedTab: Int = 0
    val applyState: MutableLiveData<Any> = MutableLiveData()

    /**
     * This matches by id, not identity, and returns -1 when no job in jobsList has that id.
     */
    fun indexOfJob(job: JobData): Int {
        for (i in jobsList.indices) {
            if (jobsList[i].id == job.id) return i
        }
        return -1
    }

    fun loadJobDetails() {
        // Each loader posts the empty result first as its loading state, and any exception posts
        // ApiErrorResult to the same LiveData.
        detailsData.postValue(EmptyApiResult())

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null company name is sent as an empty string.
                val companyName = companyName ?: ""

                val response = (JobsApiClient.instance.getApi() as ApiService)
                    .getWorkplaceActivations(employerId, companyName, pageSize)
                u(response, ProfileResponseHandler(response, this@JobsViewModel, 0))
            } catch (e: Exception) {
                detailsData.postValue(ApiErrorResult())
            }
        }
    }

    fun loadSimilarJobs() {
        similarJobsData.postValue(EmptyApiResult())

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = (JobsApiClient.instance.getApi() as ApiService)
                    .getWorkplaceAlumni(employerId, pageNumber, pageSize)
                u(response, ProfileResponseHandler(response, this@JobsViewModel, 1))
            } catch (e: Exception) {
                similarJobsData.postValue(ApiErrorResult())
            }
        }
    }

    fun loadJobOffers() {
        detailsData.postValue(EmptyApiResult())

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = (JobsApiClient.instance.getApi() as ApiService)
                    .getWorkplaceJobs(employerId, 1, pageSize)
                u(response, ProfileResponseHandler(response, this@JobsViewModel, 2))
            } catch (e: Exception) {
                detailsData.postValue(ApiErrorResult())
            }
        }
    }

    fun loadCompanies() {
        companiesData.postValue(EmptyApiResult())

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = (JobsApiClient.instance.getApi() as ApiService)
                    .getSimilarWorkplaces(employerId, cityId, pageSize)
                u(response, ProfileResponseHandler(response, this@JobsViewModel, 3))
            } catch (e: Exception) {
                companiesData.postValue(ApiErrorResult())
            }
        }
    }

    fun toggleFavourite() {
        if (searchText.isNotEmpty()) {
            searchText = ""
        }
        val favorite = favouriteState.value
        // A null favourite state counts as not favourite, so the action becomes add.
        val action = if (favorite == true) "remove" else "add"

        // A failure posts ApiErrorResult to applyState, while a response is passed to
        // ProfileResponseHandler.
        applyState.postValue(EmptyApiResult())

        viewModelScope.launch(Dispatchers.IO) {
            usePrivateApi({
                val response = it.quickApply(employerId, action, null)
                it.packageApiResponse(response, ProfileResponseHandler(response, this@JobsViewModel, 2))
            }) {
                applyState.postValue(ApiErrorResult())
            }
        }
    }

    fun trackJobCardAction(jobSlug: String, itemId: Int, action: TrackEventAction) {
        // A blank slug is dropped without tracking anything.
        if (jobSlug.isBlank()) return
        trackHelper.trackWorkplaceJobCardAction(jobSlug, itemId, trackingSource, action)
    }

}
