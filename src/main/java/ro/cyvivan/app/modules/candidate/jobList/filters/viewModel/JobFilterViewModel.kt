/*
 * Mirrors the stored job search into one LiveData per filter for a filter summary screen.
 * loadFilters rereads storage and sets every value directly, so it must run on the main thread.
 * The sort label is resolved against sortOptions, which must be filled before it can show
 * anything.
 */
package ro.cyvivan.app.modules.candidate.jobList.filters.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.company.GeneralData

class JobFilterViewModel(dataStoreManager: DataStoreManager) : ViewModel() {
    val filterHelper = CandidateJobFilterHelper(dataStoreManager)

    var savedFilters: JobSearch = filterHelper.getSavedFilters()

    val locations = MutableLiveData<ArrayList<String>>()
    val spokenLanguages = MutableLiveData<ArrayList<GeneralData>>()
    val careerLevels = MutableLiveData<ArrayList<GeneralData>>()
    val employmentTypes = MutableLiveData<ArrayList<GeneralData>>()
    val domains = MutableLiveData<ArrayList<GeneralData>>()
    val benefits = MutableLiveData<ArrayList<GeneralObject>>()
    val remote = MutableLiveData(0)
    val sortLabel = MutableLiveData<String?>()
    var sortOptions = ArrayList<GeneralData>()

    fun loadFilters() {

        savedFilters = filterHelper.getSavedFilters()
        // Only location is defaulted to an empty list; the other filters are passed on as stored.
        locations.value = savedFilters.location ?: ArrayList()
        spokenLanguages.value = savedFilters.spokenLanguages
        careerLevels.value = savedFilters.careerLevels
        employmentTypes.value = savedFilters.employmentType
        domains.value = savedFilters.domain
        benefits.value = savedFilters.benefits
        remote.value = savedFilters.remote

        updateSortLabel()
    }

    fun updateSortLabel() {
        // Rereads storage, so a sort saved since loadFilters ran, such as by
        // SortViewModel.applyFilters, is shown.
        savedFilters = filterHelper.getSavedFilters()

        // With no options loaded the previous label is kept; with options but no matching id it
        // becomes null.
        if (sortOptions.isNotEmpty()) {
            // Name of the first option matching the saved sort, or null if none matches
            sortLabel.value =
                sortOptions.firstOrNull { it.id == savedFilters.sort }?.name
        }
    }
}
