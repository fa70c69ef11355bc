package ro.cyvivan.app.modules.candidate.jobList.filters.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * Publishes the saved spoken languages once when the ViewModel is created.
 */
class SpokenLanguagesViewModel(dataStoreManager: DataStoreManager) : ViewModel() {
    val filterHelper: CandidateJobFilterHelper = CandidateJobFilterHelper(dataStoreManager)

    val spokenLanguagesLiveData = MutableLiveData<ArrayList<GeneralData>>()
    val savedFilters: JobSearch = filterHelper.getSavedFilters()
    var spokenLanguages = ArrayList<GeneralData>()

    init {
        // Assigned with no empty-list fallback, since the non-null field type requires a non-null
        // saved value.
        spokenLanguages = savedFilters.spokenLanguages
        // postValue delivers on the main thread after init returns.
        viewModelScope.launch(Dispatchers.IO) {
            spokenLanguagesLiveData.postValue(spokenLanguages)
            // Then every language of the server, the saved ones selected, to choose from.
            postJobSearch(savedFilters)
        }
    }

    /** The languages chosen on the screen; applyFilters saves them. */
    var selectedLanguages = ArrayList(spokenLanguages)

    /** Marks the language at [position] chosen or not, as a new list so its chip is redrawn. */
    fun selectSpokenLanguage(position: Int, isChecked: Boolean) {
        val languages = spokenLanguagesLiveData.value?.mapTo(ArrayList()) { it.copy() } ?: return
        languages[position].selected = isChecked
        selectedLanguages = languages.filterTo(ArrayList()) { it.selected }
        spokenLanguagesLiveData.value = languages
    }

    /** Saves the chosen languages as the search's spoken languages. */
    fun applyFilters() {
        spokenLanguages = selectedLanguages
        savedFilters.spokenLanguages = selectedLanguages
        filterHelper.saveFilters(savedFilters)
    }

    /** Publishes every language of the server, those of [search] selected. */
    suspend fun postJobSearch(search: JobSearch) {
        val all = runCatching { JobsApiClient.instance.getApi().getSpokenLanguageList().body() }.getOrNull() ?: return
        val chosen = search.spokenLanguages.mapNotNull { it.id }.toSet()
        all.forEach { it.selected = it.id in chosen }
        spokenLanguagesLiveData.postValue(all)
    }
}
