package ro.cyvivan.app.modules.company.cvView.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Coroutine body that collects one of the CV view model's state flows, picked by [mode],
 * and hands every value to a [CvViewObserver] for the same mode.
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
                val flow = activity.viewModel.cvFlow
                flow.collectLatest(CvViewObserver(activity, 0))
            }
            1 -> {
                val flow = activity.viewModel.jobFlow
                flow.collectLatest(CvViewObserver(activity, 1))
            }
            2 -> {
                val flow = activity.viewModel.operationFlow
                flow.collectLatest(CvViewObserver(activity, 2))
            }
            3 -> {
                val flow = activity.viewModel.listFlow
                flow.collectLatest(CvViewObserver(activity, 3))
            }
            4 -> {
                val flow = activity.viewModel.statusFlow
                flow.collectLatest(CvViewObserver(activity, 4))
            }
            else -> {
                // Any mode outside 0 to 4 collects itemsFlow and uses handler mode 5.
                val flow = activity.viewModel.itemsFlow
                flow.collectLatest(CvViewObserver(activity, 5))
            }
        }
    }
}
