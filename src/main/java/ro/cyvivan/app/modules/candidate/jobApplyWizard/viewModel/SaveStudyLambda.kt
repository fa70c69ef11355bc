/*
 * Runs one of two study-step jobs for StudyFormViewModel. caseId 0 asks StudyTypesRepository to
 * load the study types and passes the list to an ActionDispatchFunction callback, while any other
 * value copies the form's fields into a StudyWrite and sends it with addStudy. Only the save
 * branch catches exceptions, and a failure there posts an ApiErrorResult to validationResult.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel

import kotlinx.coroutines.CoroutineScope
import ro.cyvivan.app.entity.company.GeneralData
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.components.helpers.forCoroutine.CallbackDispatcher
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.openapi.StudyWrite
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity.ActionDispatchFunction
import ro.cyvivan.app.repository.StudyTypesRepository
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.JobsApiClient

// caseId 0 loads the study types, any other value saves the study form
class SaveStudyLambda(private val viewModel: StudyFormViewModel, private val caseId: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (caseId == 0) {
            val newRequest = StudyTypesRepository(AppStorage)
            // The cast makes the callback fit the type that loadStudyTypes accepts; if the object
            // does not implement that function type, the ClassCastException is not caught here.
            newRequest.loadStudyTypes(ActionDispatchFunction(viewModel, 1) as (ArrayList<GeneralData>) -> Unit)
        }
        else {
            try {
                val studyWrite = StudyWrite()
                studyWrite.institution = viewModel.institution.value
                studyWrite.location = viewModel.location.value
                studyWrite.admissionYear = viewModel.admissionYear.value
                studyWrite.graduationYear = viewModel.graduationYear.value
                studyWrite.studyLevel = viewModel.studyLevel.value
                // Only the id is sent. The form starts with a default tooltip, so this is null
                // only when something has later set the LiveData to null.
                studyWrite.specialization = viewModel.specialization.value?.id
                studyWrite.description = viewModel.description.value
                val apiInstance = JobsApiClient.instance.getApi()
                val responseCall = apiInstance.addStudy(studyWrite)
                // CallbackDispatcher is given the view model so that the response handling can
                // report back to it.
                ResponseHandler(responseCall, CallbackDispatcher(18, responseCall, viewModel))
            }
            catch (e: Exception) {
                viewModel.validationResult.postValue(ApiErrorResult(null, null, null, arrayListOf("")))
            }
        }
    }
}
