package ro.cyvivan.app.modules.company.cvView.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Coroutine body that collects one of the CV view model's state flows, picked by [mode],
 * and hands every value to a [CvStateHandler] for the same mode.
 */
class CvFlowCollector(
    private val activity: EmployerCvViewActivity,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until the flow completes or the scope is cancelled. collectLatest cancels a handler
     * call still running when a newer value arrives.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                val flow = activity.viewModel.publicationState
                flow.collectLatest(CvStateHandler(activity, 0))
            }
            1 -> {
                val flow = activity.viewModel.interestState
                flow.collectLatest(CvStateHandler(activity, 1))
            }
            2 -> {
                val flow = activity.viewModel.labelsState
                flow.collectLatest(CvStateHandler(activity, 2))
            }
            3 -> {
                val flow = activity.viewModel.navigationState
                flow.collectLatest(CvStateHandler(activity, 3))
            }
            4 -> {
                val flow = activity.viewModel.printState
                flow.collectLatest(CvStateHandler(activity, 4))
            }
            else -> {
                // Any mode outside 0 to 4 collects reloadState and uses handler mode 5.
                val flow = activity.viewModel.reloadState
                flow.collectLatest(CvStateHandler(activity, 5))
            }
        }
    }
}
