package ro.cyvivan.app.modules.company.addJob.viewmodels

import ro.cyvivan.components.network.api.JobsApiClient

import ro.cyvivan.components.network.apiclient.ApiError2

/**
 * Null or blank slug prices a new posting at the base path; otherwise the slug is appended to
 * price that existing job.
 */
internal suspend fun AddEditJobViewModel.calculatePrice() {

    try {
        val jobSlug = getJobSlug()

        val response = JobsApiClient.instance.getApi().calculatePrice(
            slug = if (jobSlug.isNullOrBlank()) {
                "v2/publication/calculate-price"
            } else {
                "v2/publication/calculate-price/$jobSlug"
            },
            body = jobPostBody
        )

        // The handler passes the parsed result of the response to the callback
        retrofit2.converter.jackson.b(response) {
            getCalculatePriceResponse().postValue(it)
        }

    } catch (e: Exception) {
        // Any failure posts an empty ApiError2, so observers still receive a result.
        getCalculatePriceResponse().postValue(ApiError2())
    }
}
