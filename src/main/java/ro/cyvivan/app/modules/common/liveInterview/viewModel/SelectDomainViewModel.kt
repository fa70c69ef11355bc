/*
 * Loads the recruiting domains through DomainListRepository and marks as selected each one whose
 * id is among the domains LiveInterviewDomainHelper already holds. selectDomain flips one domain's
 * flag in a new list and also publishes the flipped item alone. The exclusive choice is written
 * straight to the helper's isReady.
 */
package ro.cyvivan.app.modules.common.liveInterview.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.common.filters.repository.DomainListRepository
import ro.cyvivan.app.modules.common.liveInterview.helper.LiveInterviewDomainHelper

/**
 * The live interview's domain screen: the recruiting domains (v1/static-lists/recruiting-domains),
 * those saved before selected, a tapped one switched ([selectedDomains] tells it), and the
 * exclusive switch.
 */
class SelectDomainViewModel : ViewModel() {
    val domains = MutableLiveData<List<GeneralData>>()
    val selectedDomains = MutableLiveData<GeneralData>()

    var domainChanged = false
    var exclusiveDomainChanged = false

    suspend fun fetchDomains() {
        // The saved ids are gathered before the fetch, so the selection reflects the helper's
        // state at the moment of the call.
        val saved = HashSet<String?>()
        LiveInterviewDomainHelper.forEachSelectedDomain { saved += it.id }
        DomainListRepository(AppStorage).fetchItems { list ->
            domains.postValue(ArrayList(list.map { it.copy(selected = it.id in saved) }))
        }
    }

    fun selectDomain(domain: GeneralData) {
        // Nothing happens before the first list has arrived, or for a domain whose id is not in it
        // (index -1).
        val list = domains.value ?: return
        val index = list.indexOfFirst { it.id == domain.id }
        if (index == -1) return
        val changed = list[index].copy(selected = !list[index].selected)
        // The list is replaced, not changed in place, so a list observers already hold keeps its
        // old flags.
        domains.value = ArrayList(list).also { it[index] = changed }
        selectedDomains.value = changed
    }

    fun setExclusiveChangeData(exclusive: Boolean) {
        LiveInterviewDomainHelper.isReady = exclusive
    }
}
