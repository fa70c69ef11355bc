/*
 * Marks which sort option matches the saved resume filter and posts the list.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.app.entity.company.GeneralData

class SortSelectionViewModel(dataStoreManager: DataStoreManager) : ViewModel() {
    val filterHelper = ResumeFilterHelper(dataStoreManager)
    val savedFilters = filterHelper.getSavedFilters() as CvFilter

    val liveData = MutableLiveData<Any>()

    /**
     * Changes the given items in place. With ids 1, 2, 3 and a saved sort of 2, only the item with
     * id 2 ends up selected, and the others are cleared.
     */
    fun markSelected(list: ArrayList<GeneralData>) {
        list.forEach {
            it.selected = (it.id == savedFilters.sort)
        }

        // postValue lets this run from any thread.
        liveData.postValue(list)
    }

}
