/*
 * Publishes the saved search's domains from a background coroutine as soon as the model is built.
 * It fetches no server list and saves nothing, so the domains shown are only those already stored.
 */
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

class DomainViewModel(dataStoreManager: DataStoreManager) : ViewModel() {
    val filterHelper: CandidateJobFilterHelper = CandidateJobFilterHelper(dataStoreManager)

    val domainLiveData = MutableLiveData<ArrayList<GeneralData>>()
    val savedFilters: JobSearch = filterHelper.getSavedFilters()
    var domain = ArrayList<GeneralData>()
    var selectedDomains = ArrayList<GeneralData>()

    init {
        // A search with no stored domains shows an empty list rather than null.
        domain = savedFilters.domain ?: ArrayList()
        viewModelScope.launch(Dispatchers.IO) {
            domainLiveData.postValue(domain)
        }
    }

}
