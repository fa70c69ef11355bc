/*
 * Sends the experience step to the API from a coroutine. caseId 0 copies the form's title,
 * company, dates and rating into an ExperienceWrite and posts it, and any other value sends a
 * NoExperienceWrite flag instead. Each branch first posts an EmptyApiResult to its own state
 * LiveData and then passes the call to ResponseHandler with a callback object that holds the view
 * model. If building or sending the request throws, an ApiErrorResult goes to that same LiveData.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.components.helpers.forCoroutine.CallbackDispatcher
import ro.cyvivan.app.entity.openapi.ExperienceWrite
import ro.cyvivan.app.entity.openapi.NoExperienceWrite
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity.ActionDispatchFunction
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.api.EmptyApiResult

// caseId 0 saves the work experience, any other value marks the candidate as having none
class SaveExperienceLambda(private val viewModel: ExperienceFormViewModel, private val caseId: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (caseId == 0) {
            val previousLocation = viewModel.loadingState
            previousLocation.postValue(EmptyApiResult())
            val experienceWrite = ExperienceWrite()
            // The values are read from LiveData at this moment, so posts still waiting for the
            // main thread are not included; only these five fields are copied.
            experienceWrite.title = viewModel.title.value
            experienceWrite.company = viewModel.company.value
            experienceWrite.start = viewModel.start.value
            experienceWrite.end = viewModel.end.value
            experienceWrite.rating = viewModel.rating.value
            try {
                val apiInstance = JobsApiClient.instance.getApi()
                val responseCall = apiInstance.addWorkExperience(experienceWrite)
                ResponseHandler(responseCall, CallbackDispatcher(19, responseCall, viewModel))
            } catch (responseData: Exception) {
                // The error result carries a message list of one element.
                previousLocation.postValue(ApiErrorResult(null, null, null, arrayListOf("")))
            }
        }
        else {
            val previousLocation = viewModel.noExperienceState
            previousLocation.postValue(EmptyApiResult())
            try {
                // The request object is built inside the try here, so a failure while building it
                // also ends in the error post.
                val experienceWrite = NoExperienceWrite(true)
                val apiInstance = JobsApiClient.instance.getApi()
                val responseCall = apiInstance.addNoExperience(experienceWrite)
                ResponseHandler(responseCall, ActionDispatchFunction(viewModel, 2))
            } catch (responseData: Exception) {
                previousLocation.postValue(ApiErrorResult(null, null, null, arrayListOf("")))
            }
        }
    }
}
