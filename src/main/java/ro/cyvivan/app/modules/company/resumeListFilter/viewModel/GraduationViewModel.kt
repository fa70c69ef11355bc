/*
 * Seeds the graduation filter screen from the saved resume filters. At construction the
 * specialization, the graduation start and end years and the study levels go into their LiveData.
 * The server's study levels are then loaded off the main thread and handed to ResumeFilterCallback
 * 5. The two update methods write a changed year into savedFilters and post it, which keeps
 * savedFilters and the LiveData in step; this class never calls saveFilters. The filters must be a
 * CvFilter, or the cast throws.
 */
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

class GraduationViewModel(dataStoreManager: DataStoreManager) : ViewModel() {
    val filterHelper = ResumeFilterHelper(dataStoreManager)
    val savedFilters = filterHelper.getSavedFilters() as CvFilter

    val specializationLiveData: MutableLiveData<String?> = MutableLiveData("")
    val pendingValueLiveData = MutableLiveData<Any?>()
    val graduateStartLiveData: MutableLiveData<Int?> = MutableLiveData(0)
    val graduateEndLiveData: MutableLiveData<Int?> = MutableLiveData(0)
    val placeholderLiveData: MutableLiveData<Any> = MutableLiveData()
    val studyLevelsLiveData: MutableLiveData<Any?> = MutableLiveData()

    init {
        // These writes use setValue, so the ViewModel must be built on the main thread; building
        // it on another thread throws.
        specializationLiveData.value = savedFilters.specialization

        graduateStartLiveData.value = savedFilters.graduateStart
        graduateEndLiveData.value = savedFilters.graduateEnd

        studyLevelsLiveData.value = savedFilters.studyLevels

        // placeholderLiveData receives the study levels, the saved ones selected.
        viewModelScope.launch(Dispatchers.IO) {
            reload(false)
        }
    }

    /** Posts every study level to placeholderLiveData, those chosen selected (ResumeFilterCallback 5). */
    suspend fun reload(reset: Boolean) {
        // A failed call or a null body returns quietly, and placeholderLiveData keeps no value.
        val all = runCatching { JobsApiClient.instance.getApi().getStudyLevels().body() }.getOrNull() ?: return
        ResumeFilterCallback(this, 5).invoke(all)
    }

    /**
     * Skips the write when the value equals the current one, and a null current value always
     * counts as a change. For example, with start 2010, passing 2010 does nothing and passing 2012
     * stores and posts 2012. postValue delivers later, so a second call made before delivery still
     * compares against the old value.
     */
    fun updateGraduateStart(value: Int) {
        val start = graduateStartLiveData.value
        if (start == null || value != start) {
            savedFilters.graduateStart = value
            graduateStartLiveData.postValue(value)
        }
    }

    /**
     * Follows the same rule as updateGraduateStart, for the end year; the start and end years are
     * never checked against each other.
     */
    fun updateGraduateEnd(value: Int) {
        val end = graduateEndLiveData.value
        if (end == null || value != end) {
            savedFilters.graduateEnd = value
            graduateEndLiveData.postValue(value)
        }
    }
}
