/*
 * Fetches suggestions for typed text and always posts one ApiMessageResult. The response goes to
 * SuggestionListCallback together with a shared errors list, under code 2 or 3 depending on task,
 * and whatever that list holds is posted once the call ends, whether it succeeded or threw.
 */
package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.modules.candidate.cvworth.viewmodel.SuggestionListCallback
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * cvId carries the query text passed in by getWorth.
 */
class CvWorthLoader(val viewModel: CvExperienceViewModel, val cvId: String, val task: Int) {
    suspend fun load() {
        val errors = ArrayList<String>()
        val liveData =
            if (task == 0) viewModel.primaryLoadResult else viewModel.secondaryLoadResult
        try {
            if (task == 0) {
                val response = JobsApiClient.instance.getApi().getEmployerTooltips(cvId)
                ResponseHandler(
                    response,
                    SuggestionListCallback(
                        response,
                        errors,
                        2
                    )
                )
            } else {
                val response = JobsApiClient.instance.getApi().getJobTitleAutocomplete(cvId)
                ResponseHandler(
                    response,
                    SuggestionListCallback(
                        response,
                        errors,
                        3
                    )
                )
            }
        } catch (e: Exception) {
            // the collected errors are still posted below
        } finally {
            // Posting in finally gives observers exactly one result per load, even after an
            // exception; the result carries only the errors list.
            liveData.postValue(ApiMessageResult(null, errors, null, null))
        }
    }
}
