package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ro.cyvivan.app.entity.openapi.DrivingSkillsWrite
import ro.cyvivan.app.entity.openapi.OperationSkill
import ro.cyvivan.app.entity.openapi.SpokenLanguageRead
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * Edit-CV form state as LiveData. The list fields start as empty lists, while the other fields
 * start null until something is posted.
 */
class CvSkillsViewModel : ViewModel() {
    val status = MutableLiveData<Any?>()
    val spokenLanguages = MutableLiveData<ArrayList<Any?>>(arrayListOf())
    val spokenLanguageOptions = MutableLiveData<ArrayList<Any?>>(arrayListOf())
    val firstName = MutableLiveData<Any?>()
    val lastName = MutableLiveData<Any?>()
    val birthDate = MutableLiveData<Any?>()
    val photo = MutableLiveData<Any?>()
    val phone = MutableLiveData<Any?>()
    val address = MutableLiveData<Any?>()
    val skills = MutableLiveData<Any?>()
    val workplaces = MutableLiveData<ArrayList<Any?>>(arrayListOf())
    val languageSelection = MutableLiveData<ArrayList<SpokenLanguageRead>?>()

    /** Skills that match what is typed (v1/skill-autocomplete), as their names. */
    val skillSuggestions = MutableLiveData<Any?>()

    /** Whether the CV says the candidate drives (category B). */
    val drivingLicence = MutableLiveData<Boolean?>()

    /** The result of a change to the skills, languages or driving licence. */
    val sectionResult = MutableLiveData<Any?>()

    init {
        // Created and not kept.
        MutableLiveData<ArrayList<Any?>>(arrayListOf())
    }

    /**
     * True only when a selection is set and an entry's language equals name exactly. A null
     * selection gives false.
     */
    fun hasLanguage(name: String): Boolean =
        languageSelection.value?.any { it.language == name } == true

    /** Suggests skills for the typed text. */
    suspend fun update(text: String) {
        if (text.isBlank()) return
        try {
            val response = JobsApiClient.instance.getApi().getSkillAutocomplete(text)
            kotlinx.serialization.internal.ResponseHandler(response) { result ->
                skillSuggestions.postValue(if (result is ApiMessageResult)
                    ApiMessageResult(null, ArrayList((result.data as List<*>?).orEmpty().mapNotNull {
                        (it as ro.cyvivan.app.entity.candidate.Skill).preferredLabel }), null, null) else result)
            }
        } catch (e: Exception) {
            skillSuggestions.postValue(ApiErrorResult())
        }
    }

    /** Adds a skill (v1/resume/skill/add), then the list is loaded again. */
    suspend fun addSkill(skill: String) = change { JobsApiClient.instance.getApi().addSkill(skill) }

    /** Removes a skill (v1/resume/skill/remove), then the list is loaded again. */
    suspend fun deleteSkill(id: String, skill: OperationSkill) = change { JobsApiClient.instance.getApi().removeSkill(id) }

    /** Removes a spoken language from the CV. */
    suspend fun deleteLanguage(language: String) = change { JobsApiClient.instance.getApi().removeSpokenLanguage(language) }

    /** Says whether the candidate drives. */
    suspend fun saveDrivingSkills(write: DrivingSkillsWrite) = change { JobsApiClient.instance.getApi().saveDrivingSkills(write) }

    private suspend fun change(request: suspend () -> retrofit2.Response<*>) {
        sectionResult.postValue(EmptyApiResult())
        try {
            kotlinx.serialization.internal.ResponseHandler(request()) { sectionResult.postValue(it) }
            EditCvLoadCoroutine(this, 1)()
        } catch (e: Exception) {
            sectionResult.postValue(ApiErrorResult())
        }
    }
}
