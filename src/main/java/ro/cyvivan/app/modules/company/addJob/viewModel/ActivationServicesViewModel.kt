/*
 * Builds the activation services shown for a job: bundles come first, then the subscription
 * package converted into the same ActivationService shape. selectedPackageId is the shared state.
 * Both loadServices and selectService mark an item selected only when its packageId matches it.
 * save copies the first marked item into selectedService.
 */
package ro.cyvivan.app.modules.company.addJob.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ro.cyvivan.app.entity.openapi.ActivationService
import ro.cyvivan.app.entity.openapi.ActivationServiceBenefit
import ro.cyvivan.app.entity.openapi.ActivationServiceLists

class ActivationServicesViewModel : ViewModel() {
    val services: MutableLiveData<ArrayList<ActivationService>> = MutableLiveData()
    val selectedService: MutableLiveData<ActivationService> = MutableLiveData()
    /**
     * This value is kept across reloads, so loadServices restores the previous selection on the
     * new list.
     */
    var selectedPackageId: String = ""

    fun loadServices(activationServiceLists: ActivationServiceLists) {
        val list: ArrayList<ActivationService> = ArrayList()
        // add bundles
        activationServiceLists.bundles?.let {
            list.addAll(it)
        }
        // add subscription package
        activationServiceLists.subscriptionPackage?.let { sub ->
            val activationService = ActivationService()

            activationService.title = sub.title
            activationService.subtitle = sub.subtitle
            activationService.price = sub.price
            activationService.fullPrice = sub.fullPrice
            activationService.includedBundleType = sub.includedBundleType
            activationService.packageId = sub.packageId
            activationService.selected = sub.selected
            activationService.selectable = sub.selectable
            activationService.available = sub.available
            // Each benefit is wrapped in an ActivationServiceBenefit, and a null benefits list
            // becomes an empty list.
            activationService.benefits = sub.benefits?.map { ActivationServiceBenefit(it) }.orEmpty().toCollection(ArrayList())

            activationService.credits = sub.credits
            activationService.upgradeCredits = sub.upgradeCredits
            activationService.ctaTitle = sub.ctaTitle
            activationService.hire = sub.hire
            activationService.label = sub.label
            activationService.period = sub.period
            activationService.recommended = sub.recommended
            activationService.unavailableReason = sub.unavailableReason
            activationService.current = sub.current
            activationService.freeTrial = sub.freeTrial
            activationService.sectionId = sub.sectionId
            activationService.type = sub.type
            activationService.extraPackage = sub.extraPackage
            activationService.bundlePriceType = sub.bundlePriceType

            list.add(activationService)
        }
        for (item in list) {
            // The server's selected flag is overwritten here, so only items matching
            // selectedPackageId end up selected.
            item.selected = item.packageId == selectedPackageId
        }
        services.postValue(list)
    }

    fun selectService(activationService: ActivationService) {
        // A null packageId is stored as an empty string.
        selectedPackageId = activationService.packageId ?: ""
        services.value?.let {
            for (item in it) {
                item.selected = item.packageId == selectedPackageId
            }
        }
        // The items are changed in place, so the same list is posted again to notify observers.
        services.postValue(services.value)
    }

    /** Keeps the chosen service as the screen's selection (the one marked selected). */
    fun save() {
        // This is null when no item is selected or services was never set.
        selectedService.value = services.value?.firstOrNull { it.selected == true }
    }
}
