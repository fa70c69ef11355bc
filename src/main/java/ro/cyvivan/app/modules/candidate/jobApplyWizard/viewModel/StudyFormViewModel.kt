/*
 * Holds the study form's fields as LiveData and checks them before saving. Each public getter
 * returns its private backing LiveData, so writes through either name change the same object.
 * validate tests institution and study level for blank input and the year range through
 * isDateRangeValid, keeping errors in step with the results, and on failure it posts an
 * ApiErrorResult with that list to validationResult. SaveStudyLambda reads these fields to build
 * the request.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ro.cyvivan.app.entity.filterable.SpecialisationTooltip
import ro.cyvivan.app.modules.candidate.editCv.repository.EditCvRepository
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiResponse

class StudyFormViewModel: ViewModel() {

    /**
     * Error keys for the form ("institution", "studyLevel", "start"). Each key is added at most
     * once, and is removed again once its check passes.
     */
    val errors: ArrayList<String?> = ArrayList()

    /**
     * The getter reads institutionData on each access and not during construction, which is why it
     * can appear before the backing field is declared.
     */
    val institution: MutableLiveData<String?>
        get() = institutionData

    private val institutionData: MutableLiveData<String?> = MutableLiveData<String?>()

    val location: MutableLiveData<String?>
        get() = locationData

    private val locationData: MutableLiveData<String?> = MutableLiveData<String?>()

    val admissionYear: MutableLiveData<Int?>
        get() = admissionYearData

    private val admissionYearData: MutableLiveData<Int?> = MutableLiveData<Int?>()

    val graduationYear: MutableLiveData<Int?>
        get() = graduationYearData

    private val graduationYearData: MutableLiveData<Int?> = MutableLiveData<Int?>()

    val studyLevel: MutableLiveData<String?>
        get() = studyLevelData

    private val studyLevelData: MutableLiveData<String?> = MutableLiveData<String?>()

    val specialization: MutableLiveData<SpecialisationTooltip?>
        get() = specialisationData

    val description: MutableLiveData<String?>
        get() = descriptionData


    /**
     * Receives the error list from validate and the save failure from SaveStudyLambda.
     */
    val validationResult: MutableLiveData<ApiResponse<*>> = MutableLiveData()

    val saveState: MutableLiveData<Any?> = MutableLiveData()

    val pendingSave: MutableLiveData<Any?> = MutableLiveData()

    private val specialisationData: MutableLiveData<SpecialisationTooltip?> = MutableLiveData()
    private val descriptionData: MutableLiveData<String?> = MutableLiveData()

    val repository = EditCvRepository()

    /** The study levels for the spinner (SaveStudyLambda 0, ActionDispatchFunction 1). */
    val studyResult: MutableLiveData<ApiResponse<*>> = MutableLiveData()

    /** The job being applied to, handed on to the next step and back to the caller. */
    var jobSlug = ""
    var jobTitle = ""

    var lastQuery = ""

    /** The specialization suggestions of the last query typed. */
    val query: MutableLiveData<ApiResponse<*>> = MutableLiveData()


    init {
        institutionData.value = null
        locationData.value = null
        admissionYearData.value = null
        graduationYearData.value = null
        studyLevelData.value = null
        // Specialization starts as a tooltip object and not null, so SaveStudyLambda's
        // specialization?.id reads the default tooltip's id.
        specialisationData.value = SpecialisationTooltip("", "")
        descriptionData.value = null

    }


    fun isGraduationMissing(): Boolean {
        // True only when an admission year is set and the graduation year is not.
        return (admissionYear.value != null) && (graduationYear.value == null)
    }

    fun validate(): Boolean {
        var result = true

        if (institution.value.isNullOrBlank()) {
            result = false
            if(!errors.contains("institution"))
                errors.add("institution")
        } else {
            errors.remove("institution")
        }

        if (studyLevel.value.isNullOrBlank()) {
            result = false
            if(!errors?.contains("studyLevel")!!)
                errors.add("studyLevel")
        } else {
            errors.remove("studyLevel")
        }

        // isDateRangeValid already adds or clears "start" itself; this repeats only the adding.
        if (!isDateRangeValid()){
            result = false
            if(!errors.contains("start"))
                errors.add("start")
        }

        if(!result){
            // Nothing is posted on success, so validationResult keeps its last error until
            // something else writes to it.
            validationResult.postValue(ApiErrorResult(null, null, null, errors))
        }

        return result
    }



    fun isDateRangeValid(): Boolean{
        var result = true

        val admissionValue = admissionYearData.value
        val graduationValue = graduationYearData.value

        // Admission 2021 with graduation 2019 fails; equal years, or a missing year, pass and
        // clear the "start" key.
        if(admissionValue != null && graduationValue != null && admissionValue > graduationValue) {
            result = false
            if(!errors.contains("start"))
                errors.add("start")
        } else {
            if(errors.contains("start")) errors.remove("start")
        }

        return result
    }
}
