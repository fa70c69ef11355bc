package com.stripe.android.shoppay

import ro.cyvivan.app.modules.candidate.editCv.viewmodel.EditCvResumeViewModel
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.StudyFormViewModel
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobVideoInterviewActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.actions.InterviewActionTwo
import ro.cyvivan.components.network.api.ApiMessageResult

/**
 * Merged class of the minified build (not Stripe's), picked by kind: the app's result
 * callbacks. Only these kinds are written here:
 * - 25: the study levels loaded for the education form (StudyEditCoroutine mode 1) become the
 *   form's studyTypeLiveData, which fills the study level list.
 * - 29: the video interview screen's actions (JobVideoInterviewActivity.onAction).
 * - 26: the CV editor's last applications (EditCvFetchCoroutine variant 0) go to the editor's
 *   errorMessage, which EditCvCallback 19 lists.
 */
class ValueCallbackLambdas(private val owner: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            25 -> (owner as StudyFormViewModel).studyTypeLiveData.postValue(ApiMessageResult(null, value, null, null))
            29 -> (owner as JobVideoInterviewActivity).onAction(value as InterviewActionTwo)
            26 -> (owner as EditCvResumeViewModel).errorMessage.postValue(value)
            else -> throw IllegalStateException("kind $kind is not in the build")
        }
    }
}
