package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import kotlinx.coroutines.CoroutineScope
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.JobListEffect
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * The bulk apply screen's coroutine bodies, in the form its callers launch (viewModel,
 * continuation, kind). Kind 0 applies to the chosen jobs at once (POST v2/job-operation/bulk-apply,
 * their ids); the screen is told Success or Error.
 */
class JobListCoroutine(private val viewModel: JobListViewModel, private val continuation: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val ids = viewModel.jobs.filter { it.slug.orEmpty() in viewModel.selectedJobSlugs }.map { it.id.toString() }
        val effect = try {
            val response = JobsApiClient.instance.getApi().bulkApply(viewModel.rId.ifEmpty { null }, ArrayList(ids))
            if (response.isSuccessful) JobListEffect.Success() else JobListEffect.Error()
        } catch (e: Exception) {
            JobListEffect.Error()
        }
        JobListViewModel.launchSideEffect(viewModel, effect)
    }
}
