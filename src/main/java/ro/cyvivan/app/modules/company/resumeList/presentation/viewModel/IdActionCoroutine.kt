/*
 * Runs as a launch block that makes one repository call for targetId and routes its responses by
 * kind. Kind 0 goes to NetworkResultCollector, and any other value goes to AlertToggleCollector,
 * which flips the saved search's alert flag on success.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.viewModel

import kotlinx.coroutines.CoroutineScope
import retrofit2.Response
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.ApiCallLambda

class IdActionCoroutine(
    private val owner: ResumeListViewModel3,
    private val targetId: String,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> owner.jobAiInterviewRepository.safeApiCall({
                ApiCallLambda(5, targetId).invoke() as Response<Any?>
            }).collect(NetworkResultCollector(owner))
            else -> owner.jobAiInterviewRepository.safeApiCall({
                ApiCallLambda(6, targetId).invoke() as Response<Any?>
            }).collect(AlertToggleCollector(owner))
        }
    }
}
