package ro.cyvivan.app.modules.candidate.editCv.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ro.cyvivan.app.entity.openapi.SpokenLanguageRead

/**
 * Edit-CV form state as LiveData. The list fields start as empty lists, while the other fields
 * start null until something is posted.
 */
class EditCvViewModel4 : ViewModel() {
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
}
