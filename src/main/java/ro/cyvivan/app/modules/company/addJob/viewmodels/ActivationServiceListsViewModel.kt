/*
 * Keeps the list of activation services offered for selection and tracks the chosen one by package
 * id. updateActivationServiceLists merges bundles with the converted subscription package and
 * marks selection against selectedPackageId. updateSelectedActivationService changes that id and
 * re-marks the list already held. Because selection is keyed by id, a choice made before the list
 * loads is still applied.
 */
package ro.cyvivan.app.modules.company.addJob.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ro.cyvivan.app.entity.openapi.ActivationService
import ro.cyvivan.app.entity.openapi.ActivationServiceLists
import ro.cyvivan.components.network.apiclient.ApiResponse

class ActivationServiceListsViewModel : ViewModel() {
    /**
     * Empty means nothing is chosen. A null packageId never equals "", so such items stay
     * unselected.
     */
    var selectedPackageId = ""
    var activationServicesList = MutableLiveData<ArrayList<ActivationService>>()
    val activationServiceLists: MutableLiveData<ApiResponse> = MutableLiveData<ApiResponse>()


    fun updateActivationServiceLists(activationServiceLists: ActivationServiceLists) {
        val items = arrayListOf<ActivationService>()
        activationServiceLists.bundles?.let { items.addAll(it) }
        // The subscription package, if present, is appended after all bundles.
        activationServiceLists.subscriptionPackage?.let { items.add(transformSubscriptionPackage(it)) }

        items.forEach {
            it.title
             it.packageId
            it.selected = it.packageId == selectedPackageId
        }

        activationServicesList.postValue(items)
    }

    fun updateSelectedActivationService(activationService: ActivationService) {
        activationService.toString()

        selectedPackageId = activationService.packageId ?: ""

        activationServicesList.value?.forEach {
            it.selected = it.packageId == selectedPackageId
        }
        // Reposts the same list instance so observers are notified of the in-place selected
        // changes.
        activationServicesList.postValue(activationServicesList.value)
    }


}
