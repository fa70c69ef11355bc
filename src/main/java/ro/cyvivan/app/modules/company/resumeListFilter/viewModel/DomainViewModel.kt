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
import ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.ResumeFilterCallback
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * Loads the saved domains once, at construction, then every recruiting domain of the server with
 * the saved ones selected. The filters must be a CvFilter, or the cast throws.
 */
class DomainViewModel(dataStoreManager: DataStoreManager) : ViewModel() {
    val filterHelper = ResumeFilterHelper(dataStoreManager)
    val savedFilters = filterHelper.getSavedFilters() as CvFilter

    var domains = arrayListOf<GeneralData>()
    val liveData = MutableLiveData<ArrayList<GeneralData>>()

    init {
        domains = savedFilters.domains
        // domains can be read right away. liveData observers get the list once it is loaded.
        viewModelScope.launch(Dispatchers.IO) {
            reload(false)
        }
    }

    /** Posts every domain, those in domains selected (ResumeFilterCallback 4). */
    suspend fun reload(reset: Boolean) {
        val all = runCatching { JobsApiClient.instance.getApi().getRecruitingDomains().body() }.getOrNull() ?: return
        ResumeFilterCallback(this, 4).invoke(all)
    }
}
