/*
 * Runs one of two job loads as a suspend block, chosen by kind. Kind 0 requests job details and
 * routes the outcome through a kind 1 JobFormCallback, which posts it to the view model's error
 * live data. Any other kind requests a job template, reports success or failure on
 * jobTemplateState, and on success fills the form from the template. The continuation argument is
 * accepted but not stored.
 */
package ro.cyvivan.app.modules.company.addJob.viewModel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.entity.openapi.JobModel
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import org.hamcrest.TimberLog

class FetchJobCoroutine(
    private val viewModel: AddJobViewModel,
    private val jobId: String?,
    continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> try {
                val response = (JobsApiClient.instance.getApi() as ApiService).loadJobDetails(jobId)
                // hands the response and a kind 1 callback to the response handler
                ResponseHandler(response, JobFormCallback(viewModel, 1))
            } catch (exception: Exception) {
                // A failed request ends in an error result through the same callback.
                JobFormCallback(viewModel, 1)(ApiErrorResult())
            }
            else -> {
                val sink = viewModel.jobTemplateState
                try {
                    val request = (JobsApiClient.instance.getApi() as ApiService).getJobTemplate(jobId)
                    if (request.raw().isSuccessful) {
                        sink.postValue(ApiMessageResult())
                        // A successful response with no body still yields an empty JobModel, so
                        // populateFromJob always receives a model.
                        val template = request.body() ?: JobModel()
                        // A non-blank query replaces the template title; a blank one keeps the
                        // template's own title.
                        if (!viewModel.query.isBlank()) {
                            template.title = viewModel.query
                        }
                        viewModel.populateFromJob(template)
                        viewModel.loadingLiveData.value = jobId.isNullOrBlank()
                    } else {
                        sink.postValue(ApiErrorResult())
                    }
                } catch (exception: Exception) {
                    exception.message
                    TimberLog.d()
                    // An exception thrown by the request or the steps after it ends in the same
                    // error result as an unsuccessful response.
                    sink.postValue(ApiErrorResult())
                }
            }
        }
    }
}
