/*
 * Requests the price of publishing the job from the jobs API and posts the handled result to
 * calculatePriceResponse, or an ApiErrorResult on any exception.
 */
package ro.cyvivan.app.modules.company.addJob.viewmodels

import ro.cyvivan.components.network.api.ApiErrorResult

import ro.cyvivan.components.network.api.JobsApiClient


internal suspend fun AddEditJobViewModel.calculatePriceTask() {

    try {
        val jobSlug = jobSlug

        // A null or blank slug targets the bare calculate-price path, while a slug such as abc
        // appends /abc to it.
        val response = JobsApiClient.instance.getApi().getUpgradePrice(
            endPoint = if (jobSlug.isNullOrBlank()) {
                "v2/publication/calculate-price"
            } else {
                "v2/publication/calculate-price/$jobSlug"
            },
            jobPostBody = jobPostBody
        )

        // The handler passes the parsed result of the response to the callback
        retrofit2.converter.jackson.CompanyResponseHandler(response) {
            calculatePriceResponse.postValue(it)
        }

    } catch (e: Exception) {
        calculatePriceResponse.postValue(ApiErrorResult())
    }
}
