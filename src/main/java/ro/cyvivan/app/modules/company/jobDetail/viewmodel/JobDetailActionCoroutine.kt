/*
 * Sends one job request per call through the shared API client and hands the response to a handler
 * that updates the given EmployerJobDetailViewModel, or records a failure in the matching result
 * holder when the call throws. The caller picks the request by mode; the view model and activity
 * both run it on Dispatchers.IO.
 */
package ro.cyvivan.app.modules.company.jobDetail.viewmodel

import java.util.ArrayList
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.data.repository.CvFilterRepository
import ro.cyvivan.app.modules.company.cvView.view.ApiResponseHandler
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * Runs one job request for [viewModel]:
 * 0 loads the applicant stats, 1 the owner's job detail,
 * 2 activates the job and any other mode suspends it.
 */
class JobDetailActionCoroutine(private val mode: Int, private val viewModel: EmployerJobDetailViewModel) {

    /**
     * Failures are published to the view model; a failed activation or suspension posts an
     * ApiErrorResult in place of the empty value set before launch.
     */
    suspend fun run() {
        when (mode) {
            0 -> {
                try {
                    CvFilterRepository()
                    // Each of the four requests is keyed by the view model's jobSlug.
                    val response = (JobsApiClient.instance.getApi() as ApiService).getApplicantStats(
                        viewModel.jobSlug
                    )
                    kotlinx.serialization.internal.ResponseHandler(response, ApiResponseHandler(3, response, viewModel))
                } catch (ex: Exception) {
                    // postValue rather than setValue, since this runs on an IO thread where
                    // setValue would throw.
                    viewModel.jobDetailResult.postValue(ApiMessageResult(null, ArrayList<Any>(), null, null, 13))
                }
            }

            1 -> {
                try {
                    val response = (JobsApiClient.instance.getApi() as ApiService).getJobOwnerDetail(
                        viewModel.jobSlug
                    )
                    kotlinx.serialization.internal.ResponseHandler(response, ViewModelStateUpdater(viewModel, 0))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    // Unlike the other branches this sets the StateFlow value directly, which
                    // MutableStateFlow allows from any thread.
                    viewModel.jobOwnerDetailResult.value = ApiErrorResult(null, null, null, null, 15)
                }
            }

            2 -> {
                try {
                    val response = (JobsApiClient.instance.getApi() as ApiService).instantActivateJob(
                        viewModel.jobSlug
                    )
                    kotlinx.serialization.internal.ResponseHandler(response, ViewModelStateUpdater(viewModel, 1))
                } catch (ex: Exception) {
                    viewModel.activateJobResult.postValue(ApiErrorResult())
                }
            }

            else -> {
                try {
                    val response = (JobsApiClient.instance.getApi() as ApiService).suspendJob(
                        viewModel.jobSlug
                    )
                    kotlinx.serialization.internal.ResponseHandler(response, ViewModelStateUpdater(viewModel, 2))
                } catch (ex: Exception) {
                    viewModel.suspendJobResult.postValue(ApiErrorResult())
                }
            }
        }
    }
}
