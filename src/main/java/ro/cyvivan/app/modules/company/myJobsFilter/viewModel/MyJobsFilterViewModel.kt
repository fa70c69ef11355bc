/*
 * Holds the company job filter state: the saved JobSearch loaded through CompanyJobFilterHelper,
 * the chosen cities, and the display name of the selected sort. updateSelectedSortName reloads the
 * saved search before it resolves the sort id against sortOptions, so it picks up a sort saved
 * elsewhere.
 */
package ro.cyvivan.app.modules.company.myJobsFilter.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ro.cyvivan.app.components.helpers.filters.CompanyJobFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.company.GeneralData

class MyJobsFilterViewModel (dataStoreManager : DataStoreManager) : ViewModel() {
    val filterHelper: CompanyJobFilterHelper
        = CompanyJobFilterHelper(dataStoreManager)
    /**
     * Loaded once at construction and replaced on every updateSelectedSortName call.
     */
    var jobSearch: JobSearch = filterHelper.getSavedFilters()
    /** The chosen cities (the location row), despite its name. */
    val sortOptionsLiveData: MutableLiveData<ArrayList<String>> = MutableLiveData()
    val selectedSortName: MutableLiveData<String> = MutableLiveData()
    var sortOptions = ArrayList<GeneralData>()

    /** The chosen cities as the location row shows them. */
    fun generateTextLayoutString(locations: List<String>): String = locations.joinToString(", ")

    fun updateSelectedSortName() {
        jobSearch = filterHelper.getSavedFilters()
        // With no options loaded, the name keeps its previous value. An id with no match sets it
        // to null.
        if (sortOptions.isNotEmpty()) {
            selectedSortName.value = sortOptions.firstOrNull { option -> option.id == jobSearch.sort }?.name
        }
    }
}
