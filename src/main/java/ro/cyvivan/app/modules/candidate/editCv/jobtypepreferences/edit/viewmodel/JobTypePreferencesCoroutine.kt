/*
 * Runs one network round trip for the job-type preferences screen, picked by the mode given at
 * construction: LOAD_DATA fetches the stored preferences, and SAVE_DATA sends the values the view
 * model currently holds. Both paths pass the response to ResponseHandler, along with an
 * EditJobTypeResultHandler built from the same response, view model and mode. Any exception
 * instead posts an ApiErrorResult to the live data that matches the mode. The view model launches
 * a LOAD_DATA run on an IO coroutine when it is created.
 */
package ro.cyvivan.app.modules.candidate.editCv.jobtypepreferences.edit.viewmodel

import kotlinx.serialization.internal.ResponseHandler

import ro.cyvivan.app.entity.openapi.PreferencesWrite
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.JobsApiClient

class JobTypePreferencesCoroutine(
    private val mode: Int,
    private val viewModel: JobTypePreferencesViewModel
) {
    companion object {
        const val LOAD_DATA = 0

        const val SAVE_DATA = 1
    }

    suspend fun execute() {
        // A mode other than 0 or 1 matches neither branch, so execute returns without doing
        // anything.
        when (mode) {
            LOAD_DATA -> {
                try {
                    val response = JobsApiClient.instance.getApi().getPreferences()
                    ResponseHandler(
                        response,
                        EditJobTypeResultHandler(
                            response,
                            viewModel,
                            mode
                        )
                    )
                } catch (e: Exception) {
                    // postValue is used because this runs on a background dispatcher; failures
                    // here go to loadResult, never to saveResult.
                    viewModel.loadResult.postValue(ApiErrorResult())
                }
            }

            SAVE_DATA -> {
                // Runs before the request, so whatever it posts to saveResult comes ahead of any
                // result or error posted further down.
                ModuleUtils.postLoadingState(viewModel.saveResult, Unit)
                try {
                    // Arguments are positional and must stay in the constructor's order. Each
                    // value is the live data's current one and may be null, because every field is
                    // declared nullable.
                    val jobTypePreferencesWrite = PreferencesWrite(
                        viewModel.remote.value,
                        viewModel.onCompanyPremises.value,
                        viewModel.abroad.value,
                        viewModel.fieldTrip.value,
                        viewModel.fullTime.value,
                        viewModel.partTime.value,
                        viewModel.contractWork.value,
                        viewModel.salary.value,
                    )
                    val response = JobsApiClient.instance.getApi().savePreferences(jobTypePreferencesWrite)
                    ResponseHandler(
                        response,
                        EditJobTypeResultHandler(
                            response,
                            viewModel,
                            mode
                        )
                    )
                } catch (e: Exception) {
                    // A failed save reports only through saveResult, so a screen observing
                    // loadResult will not see it.
                    viewModel.saveResult.postValue(ApiErrorResult())
                }
            }
        }
    }
}
