/*
 * Fetches location suggestions for a search term and publishes their locality names to
 * locationListSuggestResponse. load calls getSuggestedLocations and hands the response to
 * CompanyResponseHandler with a callback. That callback appends each locality of a successful
 * response to a shared output list, which the finally block then posts.
 */
package ro.cyvivan.app.modules.company.addJob.viewmodels

import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse

import retrofit2.Response
import ro.cyvivan.app.entity.filterable.LocationTooltipOpenApi
import ro.cyvivan.components.network.api.JobsApiClient

internal object SuggestedLocationLoader {

    suspend fun load(term: String, model: AddEditJobViewModel) {
        val output = ArrayList<String>()

        try {
            val responseCall = JobsApiClient.instance.getApi().getSuggestedLocations(term)
            retrofit2.converter.jackson.CompanyResponseHandler(responseCall) { response ->
                onLocationSuggestions(responseCall, output, response)
            }
        } catch (e: Exception) {
            // Failures still publish the suggestions collected so far
        } finally {
            // Because this runs in finally, an exception or an unsuccessful response still posts a
            // result, holding whatever localities were collected, possibly none, as the second
            // ApiMessageResult argument.
            model.locationListSuggestResponse.postValue(ApiMessageResult(null, output, null, null))
        }
    }

    fun onLocationSuggestions(responseCall: Response<*>, output: ArrayList<String>, response: ApiResponse<*>) {
        if (responseCall.isSuccessful) {
            val opens = response.data as List<LocationTooltipOpenApi>?
            opens?.forEach {
                output.add(it.locality)
            }
        }
    }
}

/** AddEditJobViewModel's name for this load. */
internal suspend fun AddEditJobViewModel.getSuggestedLocationListTask(location: String) = SuggestedLocationLoader.load(location, this)
