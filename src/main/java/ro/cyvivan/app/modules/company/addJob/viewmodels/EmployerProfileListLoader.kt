/*
 * Requests the employer profile list, filtered by the view model's ownClaimed setting, and
 * publishes the result to employerProfileList. The response is handed to CompanyResponseHandler
 * with a callback that posts the ApiResponse it produces unchanged. If the call throws, an
 * ApiErrorResult is posted in its place.
 */
package ro.cyvivan.app.modules.company.addJob.viewmodels

import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.ApiErrorResult

import ro.cyvivan.components.network.api.ApiService

import ro.cyvivan.components.network.api.JobsApiClient


private class EmployerProfileListLoader(
    val viewModel: AddEditJobViewModel
) {
    suspend fun load() {
        try {
            val response = (JobsApiClient.instance.getApi()).getEmployerProfileList(
                ownClaimed = viewModel.ownClaimed
            )
            // The HTTP status is not checked here, so success and error replies both go to the
            // handler.
            retrofit2.converter.jackson.CompanyResponseHandler(response) { result: ApiResponse<*> ->
                onEmployerProfileResult(viewModel, result)
            }
        } catch (e: Exception) {
            viewModel.employerProfileList.postValue(
                ApiErrorResult()
            )
        }
    }

    private fun onEmployerProfileResult(
        viewModel: AddEditJobViewModel,
        employerProfileResult: ApiResponse<*>
    ) {
        viewModel.employerProfileList.postValue(
            employerProfileResult
        )
    }
}

/** AddEditJobViewModel's name for this load. */
internal suspend fun AddEditJobViewModel.loadEmployerProfileListTask() = EmployerProfileListLoader(this).load()
