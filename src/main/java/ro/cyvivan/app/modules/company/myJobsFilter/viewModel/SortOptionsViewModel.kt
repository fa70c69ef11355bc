/*
 * Loads the saved job search once and marks which sort option it uses, then publishes the list for
 * the sort screen.
 */
package ro.cyvivan.app.modules.company.myJobsFilter.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ro.cyvivan.app.components.helpers.filters.CompanyJobFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.company.GeneralData

class SortOptionsViewModel(dataStoreManager : DataStoreManager) : ViewModel() {
    val filterHelper = CompanyJobFilterHelper(dataStoreManager)
    /**
     * One instance for the view model's life. The sort callback writes its sort field before
     * calling updateSortOptions, so the marks follow the latest tap.
     */
    val jobSearch: JobSearch = filterHelper.getSavedFilters()
    val sortOptionsLiveData: MutableLiveData<ArrayList<GeneralData>> = MutableLiveData()

    fun updateSortOptions(options: ArrayList<GeneralData>) {
        // The given list is changed in place and then posted. postValue delivers it later on the
        // main thread.
        options.apply {
            forEach {
                it.selected = it.id == jobSearch.sort
            }
            sortOptionsLiveData.postValue(this)
        }
    }
}
