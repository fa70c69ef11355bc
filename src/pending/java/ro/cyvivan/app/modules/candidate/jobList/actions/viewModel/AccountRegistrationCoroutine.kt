package ro.cyvivan.app.modules.candidate.jobList.actions.viewModel

// The remainder of AccountRegistrationCoroutine (src/main/java): the job-data case (kind 0), which
// needs CandidateJobDataViewModel (P05, pending). It moves back when that compiles.

import kotlinx.serialization.internal.u
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

class AccountRegistrationCoroutinePending(val kind: Int, val viewModel: androidx.lifecycle.ViewModel, val business: Boolean, val identifier: String?) {
    constructor(business: Boolean, viewModel: CandidateJobDataViewModel, jobId: String?) :
            this(0, viewModel, business, jobId)


    suspend fun run() {
        when (kind) {
            0 -> {
                // This cast holds because kind 0 is set only by the constructor that takes a
                // CandidateJobDataViewModel.
                val incomingViewModel = viewModel as CandidateJobDataViewModel
                try {
                    val authorization = incomingViewModel.registrationToken
                    val call = if (business) (JobsApiClient.instance.getApi() as ApiService).unfavoriteJob(identifier, authorization)
                    else (JobsApiClient.instance.getApi() as ApiService).favoriteJob(identifier, authorization)
                    u(call, CandidateJobDataActionsEventForwarder(incomingViewModel, 1))
                } catch (e: Exception) { // error in one of the API endpoints
                    // Any exception is reported as a bare ApiErrorResult. Observers waiting after
                    // the EmptyApiResult placeholder then still get a final value.
                    incomingViewModel.applyResult.postValue(ApiErrorResult())
                }
            }
        }
    }
}
