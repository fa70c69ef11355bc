package ro.cyvivan.app.modules.company.resumeListFilter.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.app.entity.company.GeneralData

/**
 * Seeds the last-activity screen from the saved resume filters. generalData is set at once, and
 * liveData gets the same value later.
 */
class LastActivityViewModel(dataStoreManager: DataStoreManager) : ViewModel() {
    private val filterHelper = ResumeFilterHelper(dataStoreManager)

    /**
     * getSavedFilters must return a CvFilter here, or construction throws ClassCastException.
     */
    private val savedFilters = filterHelper.getSavedFilters() as CvFilter

    var generalData = GeneralData()
    val liveData = MutableLiveData<Any>()

    init {
        generalData = GeneralData(savedFilters.lastActivity)
        // postValue is needed because this runs on the IO dispatcher. Observers receive the value
        // on the main thread afterwards.
        viewModelScope.launch(Dispatchers.IO) {
            liveData.postValue(savedFilters.lastActivity)
        }
    }

}
