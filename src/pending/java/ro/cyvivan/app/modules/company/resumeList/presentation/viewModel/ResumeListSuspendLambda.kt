/*
 * Runs one of three coroutine bodies for ResumeListViewModel, chosen by index. Index 0 combines
 * the resume and filter flows with a JobListResultHandler and collects the result. Index 1
 * collects later filter changes only, and any other index loads the paginator's next items.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.viewModel

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop

import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.JobListResultHandler

public class ResumeListSuspendLambda(
    private val field: ResumeListViewModel,
    private val index: Int,
) {
    public suspend fun invokeSuspend() {
        when (index) {
            0 ->
                combine(
                    field.resumesFlow,
                    field.filtersFlow,
                    JobListResultHandler(3, null),
                ).collect(ResumeListFlowCollector(field, 0))

            // Skips the current filters and reacts only to later changes
            1 -> field.filtersFlow.drop(1).collect(ResumeListFlowCollector(field, 1))
            2 -> field.paginator.value.loadNextItems()
            else -> field.paginator.value.loadNextItems()
        }
    }
}
