/*
 * Holds the bulk-apply screen's state. loadJobs fetches the jobs similar to jobSlug for search
 * rId, keeps those not yet applied to, and marks every one chosen. It mirrors their slugs into
 * selectedJobSlugs and publishes a fresh BulkApplyUiState through uiState, which state exposes
 * read-only. Set jobSlug and rId before calling loadJobs. One-off events travel through a
 * buffer-less channel that launchSideEffect feeds from viewModelScope.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.JobListEffect
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.state.BulkApplyUiState

class JobListViewModel : ViewModel() {
	var query: String? = null

    /**
     * Writers go through uiState; observers should read state, a read-only view of the same flow.
     */
    val uiState: MutableStateFlow<BulkApplyUiState> = MutableStateFlow(BulkApplyUiState(jobs = emptyList(), canApply = false))
    val state: StateFlow<BulkApplyUiState> = uiState.asStateFlow()

    /**
     * Channel() has no buffer, so each send waits until a collector of sideEffects takes the
     * effect, and receiveAsFlow gives each effect to one collector only.
     */
    private val sideEffectChannel: Channel<JobListEffect> = Channel()
    val sideEffects: Flow<JobListEffect> = sideEffectChannel.receiveAsFlow()
    /**
     * Passed to getSimilarJobs together with 0; loadJobs never asks with any other value there.
     */
    val pageSize: Int = 8

    var filter: String = ""


    /**
     * uiState receives jobs.toList(), a copy, so later edits to this list do not change an already
     * published state.
     */
    val jobs: ArrayList<JobData> = ArrayList()

    /** Bulk apply: the job just applied to, whose similar jobs are offered, and the search's id. */
    var jobSlug: String = ""
    var rId: String = ""

    /** The slugs of the jobs chosen to apply to. */
    val selectedJobSlugs: ArrayList<String> = ArrayList()

    /** Bulk apply: the similar jobs of jobSlug, those not applied to yet, all chosen at first. */
    suspend fun loadJobs() {
        try {
            val response = JobsApiClient.instance.getApi().getSimilarJobs(jobSlug, pageSize, 0, rId)
            // On a non-2xx reply, jobs and the selection keep their old contents. A 500 with
            // message "Internal Server Error" sets error to "HTTP 500 Internal Server Error".
            if (!response.isSuccessful) {
                uiState.value = uiState.value.copy(isLoading = false, error = "HTTP ${response.code()} ${response.message()}")
                return
            }
            // A null body or null items yields an empty list. If three items arrive and one has
            // appliedAt set, two remain, since null or "" counts as not applied.
            val found = response.body()?.items.orEmpty().filter { it.appliedAt.isNullOrEmpty() }
            jobs.clear()
            jobs.addAll(found.map { it.copy(selected = true) })
            selectedJobSlugs.clear()
            // A null slug becomes "", so selectedJobSlugs keeps one entry per job in the same
            // order, and canApply is true whenever at least one job was kept.
            selectedJobSlugs.addAll(jobs.map { it.slug.orEmpty() })
            // The state is built anew rather than copied, so fields not passed here take
            // BulkApplyUiState's defaults instead of their earlier values.
            uiState.value = BulkApplyUiState(isLoading = false, jobs = jobs.toList(), canApply = selectedJobSlugs.isNotEmpty())
        } catch (e: Exception) {
            // Any thrown exception leaves jobs and selection untouched and stores e.message, which
            // may be null.
            uiState.value = uiState.value.copy(isLoading = false, error = e.message)
        }
    }


    companion object {
        @JvmStatic
        fun launchSideEffect(viewModel: JobListViewModel, effect: JobListEffect) {
            // The send runs in its own coroutine, so callers, including Java ones through
            // JvmStatic, return at once while the effect waits for a collector.
            viewModel.viewModelScope.launch { viewModel.sideEffectChannel.send(effect) }
        }
    }
}
