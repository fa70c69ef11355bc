/*
 * Fetches domain autocomplete items for a search term and posts them, wrapped in an
 * ApiMessageResult, to domainSuggestionsResponse.
 */
package ro.cyvivan.app.modules.company.addJob.viewmodels

import ro.cyvivan.components.network.api.ApiMessageResult

import ro.cyvivan.components.network.api.JobsApiClient

import ro.cyvivan.app.entity.openapi.DomainAutocompleteItem

internal suspend fun AddEditJobViewModel.getDomainSuggestionsTask(term: String) {

    val domainList = ArrayList<DomainAutocompleteItem>()

    try {
        val response = JobsApiClient.instance.getApi().getDomainAutocomplete(term)

        retrofit2.converter.jackson.CompanyResponseHandler(response) {
            // Items are added only for a successful response, so other responses leave the list
            // empty.
            if (response.isSuccessful) {
                (it.data as List<DomainAutocompleteItem>?)?.forEach { item ->
                    domainList.add(item)
                }
            }
        }

    } catch (e: Exception) {
        // On failure the list stays empty
    } finally {
        // Posting in finally gives observers a list even after an exception.
        domainSuggestionsResponse.postValue(ApiMessageResult(null, domainList, null, null))
    }

}
