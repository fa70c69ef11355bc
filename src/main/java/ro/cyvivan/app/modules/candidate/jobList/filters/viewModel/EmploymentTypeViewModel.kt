package ro.cyvivan.app.modules.candidate.jobList.filters.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.company.GeneralData

/**
 * Publishes the saved employment types once when the ViewModel is created.
 */
class EmploymentTypeViewModel(dataStoreManager: DataStoreManager) : ViewModel() {
    val filterHelper: CandidateJobFilterHelper = CandidateJobFilterHelper(dataStoreManager)

    val employmentTypeLiveData = MutableLiveData<ArrayList<GeneralData>>()
    val savedFilters: JobSearch = filterHelper.getSavedFilters()
    var employmentType = ArrayList<GeneralData>()
    var selectedEmploymentTypes = ArrayList<GeneralData>()

    init {
        // A null saved list falls back to an empty one, so observers always receive a non-null
        // list.
        employmentType = savedFilters.employmentType ?: ArrayList()
        // postValue delivers on the main thread later, so observers see it after init finishes. It is
        // posted from the main thread, ahead of the screen's fetch of all types, which it would
        // otherwise replace when an IO thread posted it late.
        viewModelScope.launch {
            employmentTypeLiveData.postValue(employmentType)
        }
    }
}
