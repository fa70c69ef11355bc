/*
 * Collects skill suggestions for the job form. A non-empty term uses autocomplete, and an empty
 * term asks for default skills based on the domain, title and description. Results are added to a
 * local list through the CompanyResponseHandler callback. The finally block then always posts that
 * list, so any failure leaves observers with an empty list rather than an error.
 */
package ro.cyvivan.app.modules.company.addJob.viewmodels

import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.ApiMessageResult

import ro.cyvivan.components.network.api.ApiService

import ro.cyvivan.components.network.api.JobsApiClient

import retrofit2.Response

private class SuggestedSkillListLoader(
    val term: String,
    val viewModel: AddEditJobViewModel
) {
    suspend fun load() {

        // This list is shared with the callback and is posted even when nothing was added.
        val data: ArrayList<Any?> = ArrayList()

        try {
            // Only "" selects the default skills, while a term such as " " still goes to
            // autocomplete.
            val response = if (term.isNotEmpty()) {
                (JobsApiClient.instance.getApi()).getSkillAutocomplete(
                    text = term
                )
            } else {
                (JobsApiClient.instance.getApi()).getDefaultSkills(
                    escoId = viewModel.assignedDomain.value?.escoId ?: "",
                    title = viewModel.title.value ?: "",
                    description = viewModel.description.value ?: ""
                )
            }
            retrofit2.converter.jackson.CompanyResponseHandler(response) { result: ApiResponse<*> ->
                onSuggestedSkillsResult(response, data, result)
            }
        } catch (ex: Exception) {
            // errors are swallowed; whatever was collected is still posted below
        } finally {
            // This runs after success, after a non-successful reply, and after an exception.
            viewModel.suggestedSkillListResponse.postValue(ApiMessageResult(null, data, null, null))
        }
    }

    private fun onSuggestedSkillsResult(
        response: Response<*>,
        data: ArrayList<Any?>,
        result: ApiResponse<*>
    ) {
        // A non-successful reply adds nothing to the list.
        if (response.isSuccessful()) {
            // A null payload adds an empty list, so the posted data stays unchanged.
            data.addAll(result.data as List<Any?>? ?: ArrayList())
        }
    }
}

/** AddEditJobViewModel's name for this load. */
internal suspend fun AddEditJobViewModel.getSuggestedSkillListTask(skill: String) = SuggestedSkillListLoader(skill, this).load()
