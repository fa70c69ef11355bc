package ro.cyvivan.app.modules.company.addJob.viewmodels

import ro.cyvivan.components.network.api.JobsApiClient

import ro.cyvivan.app.entity.openapi.DomainAutocompleteItem
import ro.cyvivan.components.network.apiclient.ApiSuccess

internal suspend fun AddEditJobViewModel.getDomainSuggestions(term: String) {

    val domainList = ArrayList<DomainAutocompleteItem>()

    try {
        val response = JobsApiClient.instance.getApi().getDomainSuggestions(term)

        retrofit2.converter.jackson.b(response) {
            // An unsuccessful response adds nothing, leaving the list empty.
            if (response.isSuccessful) {
                it.data?.forEach { item ->
                    domainList.add(item)
                }
            }
        }

    } catch (e: Exception) {
        // On failure the list stays empty
    } finally {
        // Always posts ApiSuccess, even after a failure, so observers get an empty list instead of
        // an error.
        getDomainSuggestionsResponse().postValue(ApiSuccess(data = domainList))
    }

}
