/*
 * Holds the subscription screen's state as LiveData and starts loading upgrade packages as soon as
 * it is created. Loading runs SubscriptionActionCoroutine with kind 1 on the IO dispatcher.
 * selectPackage records the chosen packageId, which the payment and activation calls later parse.
 */
package ro.cyvivan.app.modules.company.subscription.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.openapi.Subscription
import ro.cyvivan.components.network.api.EmptyApiResult

class SubscriptionViewModel : ViewModel() {
    var position = 0
    val activationState = MutableLiveData<Any?>()
    val subscriptions = MutableLiveData<Any?>()
    val planState = MutableLiveData<Any?>()
    val paymentState = MutableLiveData<Any?>()
    val resultState = MutableLiveData<Any?>()
    var period = "month"
    var packageName = "freemium"
    /**
     * Stays empty until selectPackage runs, and the coroutine's id parsing fails on this default.
     */
    var packageId = ""

    init {
        loadSubscriptions()
    }

    fun loadSubscriptions() {
        activationState.postValue(EmptyApiResult())
        viewModelScope.launch(Dispatchers.IO) {
            SubscriptionActionCoroutine(1, this@SubscriptionViewModel).run()
        }
    }

    fun selectPackage(activationService: Subscription) {
        packageId = activationService.packageId ?: ""
        // A null value gives an empty list, so nothing is marked.
        val list = subscriptions.value as ArrayList<Subscription>? ?: ArrayList()
        // Only items whose packageId equals the chosen one become selected, and all other items
        // are cleared.
        list.forEach {
            it.selected = it.packageId == packageId
        }
        // Posts the same list instance that was just changed in place.
        subscriptions.postValue(list)
    }
}
