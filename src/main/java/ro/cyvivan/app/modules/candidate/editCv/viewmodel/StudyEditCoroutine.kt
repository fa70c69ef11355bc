/*
 * Runs one network step for the study form held by a StudyFormViewModel, chosen by mode: 0 loads
 * the study by owner.studyId, 1 loads the study types, 2 deletes the study, and any other value
 * saves the form. Responses go to EducationCallback together with the response, the owner and a
 * code. When a call throws, an ApiErrorResult is posted to the owner's loadResult, deleteResult or
 * saveResult. owner.studyId must be set before run for modes 0 and 2, and on save it decides
 * between update and add.
 */
package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import ro.cyvivan.components.network.api.JobsApiClient

import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.openapi.StudyWrite
import ro.cyvivan.app.repository.StudyTypesRepository
import ro.cyvivan.components.network.api.ApiErrorResult

class StudyEditCoroutine(
    private val owner: StudyFormViewModel,
    private val mode: Int
) {
    suspend fun run() {
        when (mode) {
            0 -> {
                // loadStudy
                try {
                    val id = owner.studyId
                    val response = JobsApiClient.instance.getApi().getStudy(id)
                    kotlinx.serialization.internal.ResponseHandler(response, EducationCallback(response, owner, 1))
                } catch (e: Exception) {
                    // The error carries a one-item list holding an empty string and 0 as its last
                    // argument; every branch uses this same shape.
                    owner.loadResult.postValue(ApiErrorResult(null, null, null, arrayListOf(""), 0))
                }
            }
            1 -> {
                // Load StudyTypes
                StudyTypesRepository(AppStorage).loadItems(com.stripe.android.shoppay.ValueCallbackLambdas(owner, 25))
            }
            2 -> {
                // deleteStudy
                try {
                    val id = owner.studyId
                    val response = JobsApiClient.instance.getApi().deleteStudy(id)
                    kotlinx.serialization.internal.ResponseHandler(response, EducationCallback(response, owner, 2))
                } catch (e: Exception) {
                    owner.deleteResult.postValue(ApiErrorResult(null, null, null, arrayListOf(""), 0))
                }
            }
            else -> {
                // saveStudy
                try {
                    // The body is built from the form's current LiveData values, so empty fields
                    // are sent as null.
                    val studyData = StudyWrite()
                    studyData.institution = owner.institution.value
                    studyData.location = owner.location.value
                    studyData.admissionYear = owner.admissionYear.value
                    studyData.graduationYear = owner.graduationYear.value
                    studyData.studyLevel = owner.studyLevel.value
                    // Only the tooltip's id is sent; a null tooltip sends no specialisation.
                    studyData.specialization = owner.specialisationTooltip.value?.id
                    studyData.description = owner.description.value

                    val id = owner.studyId
                    // Example: studyId 7 updates study 7, while 0 or a negative id adds a new
                    // study.
                    val response = if (id > 0) {
                        JobsApiClient.instance.getApi().updateStudy(id, studyData)
                    } else {
                        JobsApiClient.instance.getApi().addStudy(studyData)
                    }
                    kotlinx.serialization.internal.ResponseHandler(response, EducationCallback(response, owner, 3))
                } catch (e: Exception) {
                    owner.saveResult.postValue(ApiErrorResult(null, null, null, arrayListOf(""), 0))
                }
            }
        }
    }
}
