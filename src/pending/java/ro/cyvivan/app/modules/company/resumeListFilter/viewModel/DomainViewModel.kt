package ro.cyvivan.app.modules.company.resumeListFilter.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.company.CvFilter

/**
 * Loads the saved domain ids once, at construction. The filters must be a CvFilter, or the cast
 * throws.
 */
class DomainViewModel(dataStoreManager: DataStoreManager) : ViewModel() {
    private val filterHelper = ResumeFilterHelper(dataStoreManager)
    private val savedFilters = filterHelper.getSavedFilters() as CvFilter

    var domains = arrayListOf<Int>()
    val liveData = MutableLiveData<Any>()

    init {
        domains = savedFilters.domains
        // domains can be read right away. liveData observers get the ids only after this post is
        // delivered.
        viewModelScope.launch(Dispatchers.IO) {
            liveData.postValue(savedFilters.domains)
        }
    }

}
