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
 * Loads the saved career levels once, at construction, then every career level of the server
 * with the saved ones selected. The filters must be a CvFilter, or the cast throws.
 */
class CareerLevelViewModel(dataStoreManager: DataStoreManager) : ViewModel() {
    val filterHelper = ResumeFilterHelper(dataStoreManager)
    val savedFilters = filterHelper.getSavedFilters() as CvFilter

    /** The filters the screen edits (the saved ones). */
    val cvFilter: CvFilter get() = savedFilters

    var careerLevels = arrayListOf<GeneralData>()
    val liveData = MutableLiveData<ArrayList<GeneralData>>()

    init {
        careerLevels = savedFilters.careerLevels
        // careerLevels can be read right away. liveData observers get the list once it is loaded.
        viewModelScope.launch(Dispatchers.IO) {
            loadCareerLevels()
        }
    }

    /** Posts every career level, those in careerLevels selected (ResumeFilterCallback 3). */
    suspend fun loadCareerLevels() {
        val all = runCatching { JobsApiClient.instance.getApi().getCareerLevels().body() }.getOrNull() ?: return
        ResumeFilterCallback(this, 3).invoke(all)
    }
}
