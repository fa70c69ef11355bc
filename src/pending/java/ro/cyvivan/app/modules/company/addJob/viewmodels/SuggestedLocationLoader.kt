package ro.cyvivan.app.modules.company.addJob.viewmodels

import retrofit2.Response
import ro.cyvivan.app.entity.filterable.LocationTooltipOpenApi
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.apiclient.ApiResource
import ro.cyvivan.components.network.apiclient.ApiResponse3

internal object SuggestedLocationLoader {

    suspend fun load(term: String, model: AddEditJobViewModel) {
        // Declared outside the try so the finally block can publish whatever was gathered, which
        // may be empty.
        val output = ArrayList<String>()

        try {
            val responseCall = JobsApiClient.instance.getApi().getSuggestedLocations(term)
            retrofit2.converter.jackson.b(responseCall) { response ->
                onLocationSuggestions(responseCall, output, response)
            }
        } catch (e: Exception) {
            // Failures still publish the suggestions collected so far
        } finally {
            // Runs on success and failure alike; the resource carries only the localities and no
            // error.
            model.locationListSuggestResponse.postValue(ApiResource(null, output, null, null))
        }
    }

    fun onLocationSuggestions(responseCall: Response<*>, output: ArrayList<String>, response: ApiResponse3<*>) {
        // An unsuccessful status or null data adds nothing to the list.
        if (responseCall.isSuccessful) {
            val opens = response.data as List<LocationTooltipOpenApi>?
            opens?.forEach {
                output.add(it.locality)
            }
        }
    }
}
