/*
 * Loads the company's jobs into jobs one page at a time, reading order, cities and display status
 * from the shared CompanyJobListFilters on each request. reload cancels any load in flight, clears
 * the list and fetches page 1. loadNextPage appends pages until the count from the last response
 * is passed. Filter changes apply, signal filtersChanged and reload. Load failures and job state
 * changes are reported on actionResult.
 */
package ro.cyvivan.app.modules.company.myJobList.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.openapi.JobState
import ro.cyvivan.app.entity.openapi.request.JobStateWrite
import ro.cyvivan.app.entity.openapi.MyJobCard
import ro.cyvivan.app.modules.company.jobListFilter.view.JobDisplayStatusFilterActivity
import ro.cyvivan.app.modules.company.jobListFilter.view.JobLocationFilterActivity
import ro.cyvivan.app.modules.company.jobListFilter.view.JobSortFilterActivity
import ro.cyvivan.app.modules.company.jobListFilter.viewModel.CompanyJobListFilters
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.apiclient.ApiFailure
import ro.cyvivan.components.network.apiclient.ApiResource
import ro.cyvivan.components.network.apiclient.ApiResponse

/**
 * The company's own jobs (v1/my-jobs) by page, under the list's filters (order, cities, display
 * status); a job's state changes (suspend, activate, archive) report to [actionResult].
 */
class MyJobListViewModel : ViewModel() {
    val filters get() = CompanyJobListFilters
    /**
     * One buffer slot lets tryEmit succeed while a collector is busy; with no collector the signal
     * is dropped, as there is no replay.
     */
    val filtersChanged = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val jobs = MutableStateFlow<List<MyJobCard>>(emptyList())
    val actionResult = MutableSharedFlow<ApiResponse>(extraBufferCapacity = 1)
    /** The screens to open: a filter screen (whose result comes back to the list) or a job's applicants. */
    val openScreen = MutableSharedFlow<Pair<Class<out Activity>?, MyJobCard?>>(extraBufferCapacity = 1)
    /**
     * page is the next page to request and pages is the count the server last reported; starting
     * both at 1 lets the first request go out.
     */
    private var page = 1
    private var pages = 1
    private var loading = false
    private var loadJob: Job? = null

    init {
        reload()
    }

    fun reload() {
        // Cancelling stops an older request from appending to the new list. Its finally then skips
        // the flag, so loading is cleared here.
        loadJob?.cancel()
        loading = false
        page = 1
        pages = 1
        jobs.value = emptyList()
        loadNextPage()
    }

    fun loadNextPage() {
        // After page 3 of 3, page is 4, which exceeds pages, and loading stops. A second call
        // during a request also returns here.
        if (loading || page > pages) return
        loading = true
        loadJob = viewModelScope.launch {
            try {
                // Cities are joined with commas, and no cities sends an empty string.
                val response = api().getMyJobs(page, filters.sort, filters.filter, filters.location.orEmpty().joinToString(","), "", "")
                // With no body the page is not advanced, so the next call asks for the same page
                // again.
                response.body()?.let {
                    jobs.value = jobs.value + it.items.orEmpty()
                    pages = it.pages
                    page++
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so a job cancelled by reload ends without reporting a
                // failure.
                if (e is CancellationException) throw e
                actionResult.tryEmit(ApiFailure())
            } finally {
                // A cancelled job must not clear the flag, since reload may already have started a
                // request that set it.
                if (isActive) loading = false
            }
        }
    }

    fun openSortTypeDialog() { openScreen.tryEmit(JobSortFilterActivity::class.java to null) }

    fun openJobLocationDialog() { openScreen.tryEmit(JobLocationFilterActivity::class.java to null) }

    fun openJobFilterDialog() { openScreen.tryEmit(JobDisplayStatusFilterActivity::class.java to null) }

    fun onSortSelected(sort: String) = change { filters.sort = sort }

    fun clearLocations() = change { filters.location = null }

    fun onFilterSelected(filter: String) = change { filters.filter = filter }

    /**
     * Each of the three setters above goes through here, so the list restarts from page 1 after
     * every change they make.
     */
    private fun change(block: () -> Unit) {
        block()
        filtersChanged.tryEmit(Unit)
        reload()
    }

    /** A tapped job opens its applicants. */
    fun openMyJobItem(card: MyJobCard) { openScreen.tryEmit(null to card) }

    /** A job's action: a state (suspend, activate, archive) is sent to v1/my-jobs/{slug}/state. */
    fun handleJobAction(card: MyJobCard, action: String) {
        val state = when (action) {
            "suspend" -> JobState.PASSIVE
            "activate" -> JobState.ACTIVE
            "archive" -> JobState.ARCHIVED
            else -> return
        }
        actionResult.tryEmit(ApiResponse.Loading)
        viewModelScope.launch {
            // emit suspends for buffer room, unlike tryEmit, so a slow collector does not lose the
            // outcome.
            actionResult.emit(
                try {
                    // A missing slug is sent as an empty string, and a non-2xx answer becomes
                    // ApiFailure.
                    if (api().updateJobState(card.slug.orEmpty(), JobStateWrite(state.type)).isSuccessful) ApiResource() else ApiFailure()
                } catch (e: Exception) {
                    ApiFailure()
                }
            )
        }
    }

    private fun api() = JobsApiClient.instance.getApi() as ApiService
}
