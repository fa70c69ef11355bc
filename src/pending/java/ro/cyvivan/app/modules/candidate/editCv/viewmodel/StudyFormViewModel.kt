package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ro.cyvivan.app.entity.filterable.SpecialisationTooltip
import ro.cyvivan.app.modules.candidate.editCv.repository.EditCvRepository
import ro.cyvivan.components.network.api.ApiResponse

class StudyFormViewModel : ViewModel() {

    /**
     * Zero is the default, and it makes a save add a new study instead of updating one.
     */
    var studyId = 0

    val validationErrors: java.util.ArrayList<String> =
        java.util.ArrayList<String>()

    val studyTypeLiveData = MutableLiveData<Any?>()

    val loadResult = MutableLiveData<ApiResponse>()
    val saveResult = MutableLiveData<ApiResponse>()
    val deleteResult = MutableLiveData<ApiResponse>()

    val institution = MutableLiveData<String?>()
    val location = MutableLiveData<String?>()
    val admissionYear = MutableLiveData<Int?>()
    val graduationYear = MutableLiveData<Int?>()
    val studyLevel = MutableLiveData<String?>()
    val specialisationTooltip = MutableLiveData<SpecialisationTooltip?>()
    val description = MutableLiveData<String?>()

    val detailsResult = MutableLiveData<Any?>()

    val repository = EditCvRepository()

    /**
     * Uses setValue, so this must run on the main thread.
     */
    fun clearForm() {
        institution.value = null
        location.value = null
        admissionYear.value = null
        graduationYear.value = null
        studyLevel.value = null
        // Sets a placeholder tooltip rather than null, so a save after clearing still sends that
        // placeholder's id.
        specialisationTooltip.value = SpecialisationTooltip(
            "", ""
        )
        description.value = null
    }

    fun hasIncompleteYears(): Boolean {
        // True only when an admission year is set but no graduation year.
        return admissionYear.value != null && graduationYear.value == null
    }

    fun validateYears(): Boolean {
        val start = admissionYear.value
        val end = graduationYear.value
        // Equal years pass, and a missing year also passes.
        if (start != null && end != null && start > end) {
            // Keeps "start" in the list at most once, even over repeated failed checks.
            if (!validationErrors.contains("start")) {
                validationErrors.add("start")
            }
            return false
        }
        // A later valid check removes the earlier "start" error.
        if (validationErrors.contains("start")) {
            validationErrors.remove("start")
        }
        return true
    }
}
