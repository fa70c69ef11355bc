/*
 * Shows the benefits filter of the candidate job search. The saved search's benefits are copied
 * and published at once, then replaced by the server's full benefit list with the saved ones
 * marked selected. Choosing benefits writes them back into the same JobSearch object and saves it
 * through the filter helper.
 */
package ro.cyvivan.app.modules.candidate.jobList.filters.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.Benefit
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.components.network.api.JobsApiClient

class BenefitsViewModel(dataStoreManager: DataStoreManager) : ViewModel() {
    val filterHelper: CandidateJobFilterHelper = CandidateJobFilterHelper(dataStoreManager)

    val benefitsLiveData = MutableLiveData<ArrayList<ro.cyvivan.app.entity.Benefit>>()
    val savedFilters: JobSearch = filterHelper.getSavedFilters()
    var benefits = ArrayList<ro.cyvivan.app.entity.Benefit>()

    init {
        savedFilters.benefits.forEach { benefit ->
            this.benefits.add(
                ro.cyvivan.app.entity.Benefit(
                    id = benefit.id,
                    name = benefit.name,
                    selected = benefit.selected
                )
            )
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Both posts come from the IO thread, so if the server list is posted before the main
            // thread delivers this one, LiveData delivers only the later list.
            benefitsLiveData.postValue(benefits)
            // Then every benefit of the server, the saved ones selected, to choose from.
            postJobSearch(savedFilters)
        }
    }

    /** Saves the chosen benefits as the search's benefits. */
    fun setBenefitFilters(selected: ArrayList<Benefit>) {
        benefits = selected
        // Each chosen benefit is stored as selected, and a null name becomes an empty string.
        savedFilters.benefits = selected.mapTo(ArrayList()) { GeneralObject(id = it.id, name = it.name ?: "", selected = true) }
        filterHelper.saveFilters(savedFilters)
    }

    /** Publishes every benefit of the server, those of [search] selected. */
    suspend fun postJobSearch(search: JobSearch) {
        // A failed call or a null body returns early, leaving the saved benefits shown.
        val all = runCatching { JobsApiClient.instance.getApi().getBenefits().body() }.getOrNull() ?: return
        // Saved entries count only while marked selected: saved ids 3 (selected) and 5 (not) mark
        // only benefit 3.
        val chosen = search.benefits.filter { it.selected }.map { it.id }.toSet()
        all.forEach { it.selected = it.id in chosen }
        benefitsLiveData.postValue(all)
    }
}
