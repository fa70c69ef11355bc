/*
 * setItems copies each offered status, marks as selected only the one whose id equals the shared
 * CompanyJobListFilters.filter, and publishes the copies in items.
 */
package ro.cyvivan.app.modules.company.jobListFilter.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ro.cyvivan.app.entity.company.GeneralData

/** The display statuses offered, the current filter's one selected. */
class JobDisplayStatusViewModel : ViewModel() {
    val items = MutableLiveData<List<GeneralData>>()

    fun setItems(list: List<GeneralData>) {
        items.value = list.map { it.copy(selected = it.id == CompanyJobListFilters.filter) }
    }
}
