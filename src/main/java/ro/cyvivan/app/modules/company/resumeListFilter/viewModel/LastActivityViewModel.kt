package ro.cyvivan.app.modules.company.resumeListFilter.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.ResumeFilterCallback
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.app.entity.company.GeneralData

/**
 * Seeds the last-activity screen from the saved resume filters. generalData is set at once, and
 * liveData gets the options, the saved one selected, once they are loaded.
 */
class LastActivityViewModel(dataStoreManager: DataStoreManager) : ViewModel() {
    val filterHelper = ResumeFilterHelper(dataStoreManager)

    /**
     * getSavedFilters must return a CvFilter here, or construction throws ClassCastException.
     */
    val savedFilters = filterHelper.getSavedFilters() as CvFilter

    var generalData = GeneralData()
    val liveData = MutableLiveData<Any>()

    init {
        generalData = GeneralData(savedFilters.lastActivity)
        // postValue is needed because this runs on the IO dispatcher. Observers receive the value
        // on the main thread afterwards.
        viewModelScope.launch(Dispatchers.IO) {
            // Every last-activity option of the server, the saved one selected
            // (ResumeFilterCallback 2).
            val all = runCatching { JobsApiClient.instance.getApi().getLastActivities().body() }.getOrNull() ?: return@launch
            ResumeFilterCallback(this@LastActivityViewModel, 2).invoke(all)
        }
    }

}
