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
        }
    }

}
