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
 * Publishes the saved career levels once when the ViewModel is created.
 */
class CareerLevelsViewModel(dataStoreManager: DataStoreManager) : ViewModel() {
    val filterHelper: CandidateJobFilterHelper = CandidateJobFilterHelper(dataStoreManager)

    val careerLevelsLiveData = MutableLiveData<ArrayList<GeneralData>>()
    val savedFilters: JobSearch = filterHelper.getSavedFilters()
    var careerLevels = ArrayList<GeneralData>()

    init {
        // A null saved list becomes an empty one, so observers always receive a non-null list.
        careerLevels = savedFilters.careerLevels ?: ArrayList()
        // postValue hands the value to the main thread, so observers see it after init finishes.
        viewModelScope.launch(Dispatchers.IO) {
            careerLevelsLiveData.postValue(careerLevels)
            // Then every career level of the server, the saved ones selected, to choose from.
            postJobSearch(savedFilters)
        }
    }

    /** The levels chosen on the screen, saved by CareerLevelFilterCallback. */
    var selectedCareerLevels = ArrayList<GeneralData>()

    /** Saves the chosen levels as the search's career levels. */
    fun setCareerLevelFilters(levels: ArrayList<GeneralData>) {
        selectedCareerLevels = levels
        careerLevels = levels
        savedFilters.careerLevels = levels
        filterHelper.saveFilters(savedFilters)
    }

    /** Publishes every career level of the server, those of [search] selected. */
    suspend fun postJobSearch(search: JobSearch) {
        val all = runCatching { JobsApiClient.instance.getApi().getCareerLevels().body() }.getOrNull() ?: return
        val chosen = search.careerLevels.orEmpty().mapNotNull { it.id }.toSet()
        all.forEach { it.selected = it.id in chosen }
        careerLevelsLiveData.postValue(all)
    }
}
