package ro.cyvivan.app.modules.company.jobListFilter.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ro.cyvivan.app.entity.company.GeneralData

/** The orders offered; one is selected at a time, the current one at first. */
class SortFilterViewModel : ViewModel() {
    val items = MutableLiveData<List<GeneralData>>()

    fun setItems(list: List<GeneralData>) {
        items.value = list.map { it.copy(selected = it.id == CompanyJobListFilters.sort) }
    }

    fun applyFilter(position: Int) {
        items.value = items.value.orEmpty().mapIndexed { i, item -> item.copy(selected = i == position) }
    }

    fun getSelectedSort(): String = items.value?.firstOrNull { it.selected }?.id ?: CompanyJobListFilters.sort
}
