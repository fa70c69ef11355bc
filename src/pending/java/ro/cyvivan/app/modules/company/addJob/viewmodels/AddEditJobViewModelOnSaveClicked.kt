package ro.cyvivan.app.modules.company.addJob.viewmodels

import ro.cyvivan.components.network.api.ApiService

import retrofit2.converter.jackson.b
import ro.cyvivan.components.mvvm.ApiService
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.apiclient.ApiError
import ro.cyvivan.components.network.apiclient.ApiResource
import ro.cyvivan.components.network.apiclient.ApiResponse

internal suspend fun AddEditJobViewModel.onSaveClickedBody() {
    try {
        val slug = jobSlug
        // Same path rule as activation: a null or blank slug gives the path without a trailing
        // segment.
        val url = if (!slug.isNullOrBlank()) {
            "v2/publication/activate/" + slug
        } else {
            "v2/publication/activate"
        }
        val response = (JobsApiClient.instance.getApi() as ApiService).savePublication(
            url,
            1,
            jobPostBody
        )
        if (response.isSuccessful) {
            saveJobModel.postValue(ApiResource(data = response.body()))
        } else {
            b(response, { callback ->
                postSaveResult(callback)
            })
        }
    } catch (e: Exception) {
        // Failures surface as a plain ApiError on saveJobModel. The caught exception itself is not
        // kept.
        saveJobModel.postValue(ApiError())
    }
}

private fun AddEditJobViewModel.postSaveResult(result: ApiResponse) {
    saveJobModel.postValue(result)
}
