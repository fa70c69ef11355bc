/*
 * Saves the job body through postJobWithDraftMode, passing 1 as its draft argument, and reports
 * the result the same way as the activate flow. Success posts a message result, updates jobSlug,
 * shows the server message and signals jobSaved. Any other response goes to
 * CompanyResponseHandler, and a thrown exception posts an ApiErrorResult.
 */
package ro.cyvivan.app.modules.company.addJob.viewmodels

import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiErrorResult

import ro.cyvivan.components.network.api.ApiService

import retrofit2.converter.jackson.CompanyResponseHandler
import ro.cyvivan.components.network.api.JobsApiClient

internal suspend fun AddEditJobViewModel.postSaveTask() {
    try {
        val slug = jobSlug
        val url = if (!slug.isNullOrBlank()) {
            "v2/publication/activate/" + slug
        } else {
            "v2/publication/activate"
        }
        val response = (JobsApiClient.instance.getApi() as ApiService).postJobWithDraftMode(
            url,
            1,
            jobPostBody
        )
        if (response.isSuccessful) {
            saveJobModel.postValue(ApiMessageResult(null, response.body(), null, null))
            // Keeps the slug the server returns, so later saves and activation build their URL
            // from it. A missing slug leaves the old value in place.
            jobSlug = response.body()?.slug ?: jobSlug
            toastMessage.emit(response.body()?.message)
            jobSaved.emit(Unit)
        } else {
            CompanyResponseHandler(response, { callback ->
                postSaveResult(callback)
            })
        }
    } catch (e: Exception) {
        saveJobModel.postValue(ApiErrorResult())
    }
}

private fun AddEditJobViewModel.postSaveResult(result: ApiResponse<*>) {
    saveJobModel.postValue(result)
}
