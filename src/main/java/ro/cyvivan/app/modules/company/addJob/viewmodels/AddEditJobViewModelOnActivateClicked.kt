/*
 * Sends the job body to the activation endpoint and reports the result through the view model. On
 * success it posts a message result, emits the server message as a toast and signals jobActivated.
 * Any other response goes to CompanyResponseHandler with a callback that posts the ApiResponse it
 * is given. A thrown exception posts an ApiErrorResult.
 */
package ro.cyvivan.app.modules.company.addJob.viewmodels

import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiErrorResult

import ro.cyvivan.components.network.api.ApiService

import retrofit2.converter.jackson.CompanyResponseHandler
import ro.cyvivan.components.network.api.JobsApiClient

internal suspend fun AddEditJobViewModel.postActivateTask() {
    try {
        val slug = jobSlug
        // A non-blank slug targets an existing job: slug "abc" gives
        // "v2/publication/activate/abc". A null or blank slug uses the bare path.
        val url = if (!slug.isNullOrBlank()) {
            "v2/publication/activate/" + slug
        } else {
            "v2/publication/activate"
        }
        val response = (JobsApiClient.instance.getApi() as ApiService).submitJobToEndpoint(
            url,
            jobPostBody
        )
        if (response.isSuccessful) {
            activateJob.postValue(ApiMessageResult(null, response.body(), null, null))
            toastMessage.emit(response.body()?.message)
            jobActivated.emit(Unit)
        } else {
            CompanyResponseHandler(response, { callback ->
                postActivateResult(callback)
            })
        }
    } catch (e: Exception) {
        activateJob.postValue(ApiErrorResult())
    }
}

private fun AddEditJobViewModel.postActivateResult(result: ApiResponse<*>) {
    activateJob.postValue(result)
}
