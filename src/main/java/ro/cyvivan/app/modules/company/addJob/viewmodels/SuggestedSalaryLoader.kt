/*
 * Requests a suggested salary for the job being edited. load sends getAllJobModelData to
 * postJobSuggestedSalary and routes the reply through CompanyResponseHandler to onSuggestedSalary,
 * which stores it in suggestedSalaryResponse.
 */
package ro.cyvivan.app.modules.company.addJob.viewmodels

import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.ApiErrorResult

import ro.cyvivan.components.network.api.JobsApiClient

internal object SuggestedSalaryLoader {

    suspend fun load(model: AddEditJobViewModel) {
        try {
            val responseCall = JobsApiClient.instance.getApi()
                .postJobSuggestedSalary(model.getAllJobModelData())
            retrofit2.converter.jackson.CompanyResponseHandler(responseCall) { response -> onSuggestedSalary(model, response) }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure prints its stack trace and stores an ApiErrorResult. Here value is
            // assigned directly, where the other loaders call postValue.
            model.suggestedSalaryResponse.value =
                ApiErrorResult()
        }
    }

    fun onSuggestedSalary(model: AddEditJobViewModel, response: ApiResponse<*>) {
        model.suggestedSalaryResponse.value = response
    }
}

/** AddEditJobViewModel's name for this load. */
internal suspend fun AddEditJobViewModel.getSuggestedSalaryTask() = SuggestedSalaryLoader.load(this)
