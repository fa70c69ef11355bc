package ro.cyvivan.app.modules.company.addJob.viewmodels

import ro.cyvivan.components.network.api.ApiService

import retrofit2.converter.jackson.b
import ro.cyvivan.components.mvvm.ApiService
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.apiclient.ApiError
import ro.cyvivan.components.network.apiclient.ApiResource
import ro.cyvivan.components.network.apiclient.ApiResponse

internal suspend fun AddEditJobViewModel.onActivateClickedBody() {
    try {
        val slug = jobSlug
        // A null or blank slug falls back to the bare path, with no trailing slash or segment.
        val url = if (!slug.isNullOrBlank()) {
            "v2/publication/activate/" + slug
        } else {
            "v2/publication/activate"
        }
        val response = (JobsApiClient.instance.getApi() as ApiService).activatePublication(
            url,
            jobPostBody
        )
        if (response.isSuccessful) {
            activateJob.postValue(ApiResource(data = response.body()))
        } else {
            b(response, { callback ->
                postActivateResult(callback)
            })
        }
    } catch (e: Exception) {
        // Any exception, network failures included, ends as a plain ApiError, so observers of
        // activateJob always get a result.
        activateJob.postValue(ApiError())
    }
}

private fun AddEditJobViewModel.postActivateResult(result: ApiResponse) {
    activateJob.postValue(result)
}
