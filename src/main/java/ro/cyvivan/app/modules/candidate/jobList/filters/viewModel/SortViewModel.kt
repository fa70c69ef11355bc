package ro.cyvivan.app.modules.candidate.jobList.filters.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.company.GeneralData

class SortViewModel(dataStoreManager: DataStoreManager) : ViewModel() {
    val filterHelper: CandidateJobFilterHelper = CandidateJobFilterHelper(dataStoreManager)

    val savedFilters: JobSearch = filterHelper.getSavedFilters()
    val sortOptionsLiveData = MutableLiveData<ArrayList<GeneralData>>()

    /**
     * Changes the passed options in place: every item whose id equals the saved sort is selected,
     * all others cleared.
     */
    fun selectSort(sortOptions: ArrayList<GeneralData>) {
        sortOptions.forEach {
            it.selected = it.id == savedFilters.sort
        }
        // postValue can be called from any thread; observers receive this same list.
        sortOptionsLiveData.postValue(sortOptions)
    }

    /** Chooses the option at [position] alone as the search's sort. */
    fun saveSelection(position: Int) {
        val options = sortOptionsLiveData.value ?: return
        savedFilters.sort = options[position].id ?: CandidateJobFilterHelper.defaultSort
        // Copies, so the options shown are not changed under the list on screen.
        selectSort(options.mapTo(ArrayList()) { it.copy() })
    }

    /** Saves the chosen sort. */
    fun applyFilters() {
        filterHelper.saveFilters(savedFilters)
    }
}
