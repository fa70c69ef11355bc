package coil3.disk

import kotlinx.coroutines.CoroutineScope
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobTextInterviewActivity
import ro.cyvivan.app.modules.company.cvView.viewModel.CompanyCvViewModel
import ro.cyvivan.components.network.api.ApiMessageResult

/**
 * The app's suspend lambda that the shrinker merged under this library name (not coil code):
 * EffectSuspendLambdas(viewModel, continuation, kind). Kind 3: the job text interview's questions
 * are loaded.
 * Kind 9: the employer has picked another job for the CV (OperationJobActivity's answer), so the CV is seen for that job
 * and its operations are loaded again (jobFlow, through CvViewObserver).
 */
class EffectSuspendLambdas(private val viewModel: Any?, private val continuation: Any?, private val kind: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 3) {
            // The job text interview's first composition: its questions are loaded.
            val activity = viewModel as JobTextInterviewActivity
            activity.viewModel.value.loadQuestions(activity.jobSlug)
            return
        }
        val cvViewModel = viewModel as CompanyCvViewModel
        cvViewModel.jobSlug = cvViewModel.operationJob.jobSlug ?: ""
        cvViewModel.jobFlow.value = ApiMessageResult(null, cvViewModel.operationJob, null, null)
    }
}
