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
        }
    }
}
