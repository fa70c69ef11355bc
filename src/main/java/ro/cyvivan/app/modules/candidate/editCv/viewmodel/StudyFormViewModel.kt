/*
 * Keeps the study editing form as separate LiveData fields. StudyEditCoroutine reads these fields
 * to build a save, then posts its results back to loadResult, saveResult and deleteResult. A
 * studyId of 0 means a new study; a positive id means an existing one. Besides the form, it looks
 * up specialisation suggestions and a specialisation's details by id. It also checks the admission
 * and graduation years, recording a failed order check as "start" in validationErrors.
 */
package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ro.cyvivan.app.entity.filterable.SpecialisationTooltip
import ro.cyvivan.app.modules.candidate.editCv.repository.EditCvRepository
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.app.modules.candidate.cvworth.viewmodel.SuggestionListCallback

class StudyFormViewModel : ViewModel() {

    /**
     * Must be set by the screen before loading, deleting or saving.
     */
    @JvmField var studyId = 0

    /**
     * Holds error keys; validateYears keeps "start" here at most once.
     */
    @JvmField val validationErrors: java.util.ArrayList<String> =
        java.util.ArrayList<String>()

    @JvmField val studyTypeLiveData = MutableLiveData<Any?>()

    @JvmField val loadResult = MutableLiveData<ApiResponse<*>>()
    @JvmField val saveResult = MutableLiveData<ApiResponse<*>>()
    @JvmField val deleteResult = MutableLiveData<ApiResponse<*>>()

    @JvmField val institution = MutableLiveData<String?>()
    @JvmField val location = MutableLiveData<String?>()
    @JvmField val admissionYear = MutableLiveData<Int?>()
    @JvmField val graduationYear = MutableLiveData<Int?>()
    @JvmField val studyLevel = MutableLiveData<String?>()
    @JvmField val specialisationTooltip = MutableLiveData<SpecialisationTooltip?>()
    @JvmField val description = MutableLiveData<String?>()

    @JvmField val detailsResult = MutableLiveData<Any?>()

    /** Suggestions for the typed specialisation (v1/resume/study/specialization/autocomplete). */
    @JvmField val specialisationSuggestions = MutableLiveData<Any?>()

    @JvmField val repository = EditCvRepository()

    /**
     * Uses .value, so it must run on the main thread.
     */
    fun clearForm() {
        institution.value = null
        location.value = null
        admissionYear.value = null
        graduationYear.value = null
        studyLevel.value = null
        // Unlike the other fields, the specialisation becomes a non-null tooltip built from two
        // empty strings, so a save reads that object's id instead of null.
        specialisationTooltip.value = SpecialisationTooltip(
            "", ""
        )
        description.value = null
    }

    /** Looks up the specialisations that match the typed text; the list goes to specialisationSuggestions. */
    suspend fun searchSpecialisations(text: String) {
        // Handed to SuggestionListCallback together with the response. Whatever the list holds
        // after ResponseHandler returns is posted as the data of an ApiMessageResult, even when
        // nothing was added.
        val found = ArrayList<Any?>()
        try {
            val response = JobsApiClient.instance.getApi().getStudySpecializationAutocomplete(text)
            kotlinx.serialization.internal.ResponseHandler(response, SuggestionListCallback(response, found, 1))
            specialisationSuggestions.postValue(ApiMessageResult(null, found, null, null))
        } catch (e: Exception) {
            specialisationSuggestions.postValue(ApiErrorResult())
        }
    }

    /**
     * A loaded study names its specialisation by id only: the specialisation with its text
     * (v1/resume/study/specialization/{id}) takes its place in specialisationTooltip.
     */
    suspend fun addSpecialization(id: String) {
        try {
            val response = JobsApiClient.instance.getApi().getStudySpecialization(id)
            kotlinx.serialization.internal.ResponseHandler(response, EducationCallback(response, this, 0))
        } catch (e: Exception) {
            // the specialisation keeps its id without a text
        }
    }

    fun hasIncompleteYears(): Boolean {
        // True only when an admission year is set and the graduation year is missing; two nulls
        // give false.
        return admissionYear.value != null && graduationYear.value == null
    }

    fun validateYears(): Boolean {
        val start = admissionYear.value
        val end = graduationYear.value
        // Example: admission 2020 with graduation 2018 fails, while equal years or a missing year
        // pass.
        if (start != null && end != null && start > end) {
            if (!validationErrors.contains("start")) {
                validationErrors.add("start")
            }
            return false
        }
        // A passing check clears an earlier "start" error, so the list reflects the latest call.
        if (validationErrors.contains("start")) {
            validationErrors.remove("start")
        }
        return true
    }
}
