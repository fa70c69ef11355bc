/*
 * Runs one of two requests for a CompanyCvViewModel inside a coroutine that the view model
 * launched. Kind 1 asks for the company status and passes the response to a CvResultHandler of
 * kind 2. Any other kind asks for the operation job and passes it to kind 3. An exception in
 * either branch puts an error into the flow that the branch would have filled.
 */
package ro.cyvivan.app.modules.company.cvView.viewModel

import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

class CvFetchContinuation(
    private val kind: Int,
    private val viewModel: CompanyCvViewModel
) {
    /**
     * Must be called from a coroutine; the view model launches it on Dispatchers.IO.
     */
    suspend fun run() {
        when (kind) {
            1 -> {
                try {
                    val response = (JobsApiClient.instance.getApi() as ApiService).getCompanyStatus()
                    ResponseHandler(
                        response,
                        CvResultHandler(viewModel = viewModel, response = response, kind = 2)
                    )
                } catch (e: Exception) {
                    // Unlike the job branch, this error result carries extra arguments, including
                    // a list with one empty message.
                    viewModel.cvFlow.value = ApiErrorResult(null, null, null, arrayListOf(""), 7)
                }
            }

            else -> {
                try {
                    // jobSlug and rId are read at call time.
                    val response = (JobsApiClient.instance.getApi() as ApiService)
                        .getOperationJob(null, viewModel.jobSlug, viewModel.rId)
                    ResponseHandler(
                        response,
                        CvResultHandler(viewModel = viewModel, response = response, kind = 3)
                    )
                } catch (e: Exception) {
                    // Any exception, from the call or from handing on the response, leaves jobFlow
                    // in an error state without a code.
                    viewModel.jobFlow.value = ApiErrorResult()
                }
            }
        }
    }
}
