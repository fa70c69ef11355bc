/*
 * Keeps the filter's item list and the chosen ids, so items can be flagged as selected again when
 * the list is shown.
 */
package ro.cyvivan.app.modules.company.addJob.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ro.cyvivan.app.entity.company.GeneralData

class GeneralDataFilterViewModel : ViewModel() {
    val liveData: MutableLiveData<ArrayList<GeneralData>> = MutableLiveData()
    var selectedIds = arrayListOf<String>()

    /**
     * Each item's flag is overwritten, so items whose id is not in selectedIds become unselected,
     * and an empty selectedIds clears every flag.
     */
    fun markSelected(list: ArrayList<GeneralData>) {
        for (item in list) {
            item.selected = selectedIds.contains(item.id)
        }
    }
}
