package coil3.disk

import kotlinx.coroutines.CoroutineScope
import ro.cyvivan.app.modules.company.cvView.viewModel.CompanyCvViewModel
import ro.cyvivan.components.network.api.ApiMessageResult

/**
 * The app's suspend lambda that the shrinker merged under this library name (not coil code):
 * f(viewModel, continuation, kind). Kind 9 (the only one the app launches): the employer has
 * picked another job for the CV (OperationJobActivity's answer), so the CV is seen for that job
 * and its operations are loaded again (jobFlow, through CvViewObserver).
 */
class f(private val viewModel: Any?, private val continuation: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val cvViewModel = viewModel as CompanyCvViewModel
        cvViewModel.jobSlug = cvViewModel.operationJob.jobSlug ?: ""
        cvViewModel.jobFlow.value = ApiMessageResult(null, cvViewModel.operationJob, null, null)
    }
}
