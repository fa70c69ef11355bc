package ro.cyvivan.app.modules.company.resumeListFilter.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.helpers.CvFilterHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.openapi.StringHelperClass
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * The employers of the talent search's CV filter (its suggestedEmployerList): the names found for
 * what is typed, and the list, to which a found employer is added and from which a tapped one is
 * taken off; each change is saved at once.
 */
class EmployerFilterViewModel : ViewModel() {
    private val filterHelper = CvFilterHelper(AppStorage)

    val onSearchSuggestions = MutableLiveData<ArrayList<String>>()
    val onLoadEmployerList = MutableLiveData<List<StringHelperClass>>()

    fun searchEmployer(text: String) {
        if (text.isBlank()) return
        viewModelScope.launch {
            try {
                onSearchSuggestions.value = JobsApiClient.instance.getApi().getEmployerTooltips(text).body().orEmpty().mapTo(ArrayList()) { it.name }
            } catch (e: Exception) {
                onSearchSuggestions.value = ArrayList()
            }
        }
    }

    /** Adds [employer] to the list; false when it is already there. */
    fun addEmployer(employer: String): Boolean {
        val filter = filterHelper.getSavedFilters()
        if (employer.isBlank() || employer in filter.suggestedEmployerList) return false
        filter.suggestedEmployerList.add(employer)
        save(filter)
        return true
    }

    fun selectEmployer(employer: StringHelperClass) {
        val filter = filterHelper.getSavedFilters()
        filter.suggestedEmployerList.remove(employer.string)
        save(filter)
    }

    private fun save(filter: ro.cyvivan.app.entity.company.CvFilter) {
        filterHelper.saveFilters(filter)
        onLoadEmployerList.value = filter.suggestedEmployerList.map { StringHelperClass(it) }
    }
}
