/*
 * Backs the resume filter's spoken-language picker. selectedLanguages starts from the saved
 * filter's languages, and a SettingsCoroutineLambda is launched on the IO dispatcher at
 * construction. hasLanguage reports whether a language string occurs in the current
 * spokenLanguageReads value.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.app.entity.openapi.SpokenLanguageRead
import ro.cyvivan.app.modules.common.settings.view.ui.SettingsCoroutineLambda

class SpokenLanguageViewModel(dataStore: DataStoreManager) : ViewModel() {
    val filterHelper = ResumeFilterHelper(dataStore)

    val languageList = MutableLiveData<Any?>()
    val spokenLanguageReads = MutableLiveData<ArrayList<SpokenLanguageRead>?>()
    val savedFilter: CvFilter = filterHelper.getSavedFilters()
    var selectedLanguages = arrayListOf<SpokenLanguage>()

    init {
        // Takes the list the saved filter returns in place of the empty initial list.
        selectedLanguages = savedFilter.spokenLanguages
        viewModelScope.launch(Dispatchers.IO, block = SettingsCoroutineLambda(this, null, 24))
    }


    /**
     * Compares each read's language with the argument using equality. Returns false when
     * spokenLanguageReads holds null or an empty list, and a null argument matches only a read
     * whose language is null.
     */
    fun hasLanguage(language: String?): Boolean {
        val result = spokenLanguageReads.value
            ?.any { i ->
                return@any i.language == language
            }
            ?: false

        return result
    }
}
