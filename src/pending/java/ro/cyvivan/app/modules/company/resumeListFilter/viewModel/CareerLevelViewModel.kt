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
 * Loads the saved career-level ids once, at construction. The filters must be a CvFilter, or the
 * cast throws.
 */
class CareerLevelViewModel(dataStoreManager: DataStoreManager) : ViewModel() {
    private val filterHelper = ResumeFilterHelper(dataStoreManager)
    private val savedFilters = filterHelper.getSavedFilters() as CvFilter

    var careerLevels = arrayListOf<Int>()
    val liveData = MutableLiveData<Any>()

    init {
        careerLevels = savedFilters.careerLevels
        // careerLevels can be read right away. Observers of liveData get the ids only after this
        // posted value arrives.
        viewModelScope.launch(Dispatchers.IO) {
            liveData.postValue(savedFilters.careerLevels)
        }
    }

}
