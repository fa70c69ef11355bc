package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository

import ro.cyvivan.app.entity.openapi.InterviewTextAnswerListWrite
import ro.cyvivan.app.entity.openapi.JobInterviewRequestBody
import ro.cyvivan.app.modules.common.billing.entity.InAppPurchaseWrite
import ro.cyvivan.app.modules.common.settings.viewmodel.ChangePasswordViewModel
import ro.cyvivan.components.network.api.JobsApiClient

/** Runs one of several calls taking a body object, chosen by [callIndex]; the last one emits an event. */
class ApiBodyCallLambda(
    private val body: Any,
    private val callIndex: Int
) {
    /** The form its callers use: body, an unused continuation slot, index. */
    constructor(body: Any, @Suppress("UNUSED_PARAMETER") continuation: Any?, callIndex: Int) : this(body, callIndex)

    suspend operator fun invoke(): Any? {
        val api = JobsApiClient.instance.getApi()
        // Any index outside 0–2, negatives included, makes no API call and sends Unit on the view
        // model's events.
        return when (callIndex) {
            // A body of the wrong type for the chosen index throws ClassCastException before any
            // request is made.
            0 -> api.getJobInterviewQuestions(body as JobInterviewRequestBody)
            1 -> api.saveTextAnswerList(body as InterviewTextAnswerListWrite)
            2 -> api.postInAppPurchaseWebhook(body as InAppPurchaseWrite)
            else -> (body as ChangePasswordViewModel).events.send(Unit)
        }
    }
}
