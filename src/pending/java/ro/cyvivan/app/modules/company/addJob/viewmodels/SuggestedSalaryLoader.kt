package ro.cyvivan.app.modules.company.addJob.viewmodels

import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.apiclient.ApiError2
import ro.cyvivan.components.network.apiclient.ApiResponse3

internal object SuggestedSalaryLoader {

    suspend fun load(model: AddEditJobViewModel) {
        try {
            val responseCall = JobsApiClient.instance.getApi()
                .getSuggestedSalary(model.getAllJobModelData())
            // The response is stored whether or not it succeeded, so observers must inspect it.
            retrofit2.converter.jackson.b(responseCall) { response -> onSuggestedSalary(model, response) }
        } catch (e: Exception) {
            e.printStackTrace()
            // value, unlike postValue, must be set on the main thread; a failure replaces any
            // earlier suggestion.
            model.suggestedSalaryResponse.value =
                ApiError2()
        }
    }

    fun onSuggestedSalary(model: AddEditJobViewModel, response: ApiResponse3<*>) {
        model.suggestedSalaryResponse.value = response
    }
}
