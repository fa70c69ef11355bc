/*
 * Loads the account's subscribers on the IO dispatcher and republishes them with isChecked taken
 * from local selection state. That state is the subscriberIdList of chosen ids, plus internalAgent
 * for the entry with id -1. Any unsuccessful response or exception posts an empty list.
 * updateSubscriber rebuilds from whatever list is currently held, so it only has entries to
 * refresh after a load has delivered.
 */
package ro.cyvivan.app.modules.company.addJob.viewmodels

import ro.cyvivan.components.network.api.ApiService

import ro.cyvivan.components.network.api.JobsApiClient

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.openapi.SubscriberRead

class SubscriberSelectorViewModel : ViewModel() {
    var subscriberIdList = ArrayList<Int>()
    var internalAgent = false
    val subscriberListToDisplay: MutableLiveData<ArrayList<SubscriberRead>> = MutableLiveData()

    fun getSubscriberNameList()
    {
        viewModelScope.launch(Dispatchers.IO ) {
            try {
                val apiService = JobsApiClient.instance.getApi()
                val response = apiService.getAccountSubscribers()
                if(response.raw().isSuccessful)
                    // A null body becomes an empty list, and the rebuild reapplies earlier
                    // selections, so picks survive a reload.
                    subscriberListToDisplay.postValue(buildListToDisplay((response.body() as ArrayList<SubscriberRead>?) ?: ArrayList()))
                else {
                    subscriberListToDisplay.postValue(arrayListOf())
                }
            } catch (e: Exception) {
                subscriberListToDisplay.postValue(arrayListOf())
            }
        }
    }
    fun updateSubscriber(subscriber: SubscriberRead)
    {
        // id -1 stands for the internal agent entry
        if(subscriber.id == -1)
            internalAgent = subscriber.isChecked
        else {
            // The contains checks keep ids unique, so checking an already selected subscriber
            // twice adds nothing.
            if(subscriber.isChecked && !subscriberIdList.contains(subscriber.id))
                subscriberIdList.add(subscriber.id ?: 0)
            else if(!subscriber.isChecked && subscriberIdList.contains(subscriber.id))
                subscriberIdList.remove(subscriber.id)
        }
        // This rebuilds the same list objects in place and posts that list again, so observers see
        // the new checked states.
        subscriberListToDisplay.postValue(buildListToDisplay(subscriberListToDisplay.value ?: ArrayList()))
    }
    /**
     * This overwrites every entry's flag and returns the same list. With ids [5] selected and
     * internalAgent true, entries 5, 7 and -1 become true, false and true.
     */
    internal fun buildListToDisplay(wholeList:ArrayList<SubscriberRead>):ArrayList<SubscriberRead> {
        wholeList.forEach {
            it.isChecked = if (it.id == -1)
                internalAgent
            else subscriberIdList.contains(it.id)

        }
        return wholeList
    }

    fun addInternalAgent(subscriberRead: SubscriberRead) {
        // If no list is held yet, the comparison is false and nothing is added. Adding mutates the
        // list without notifying observers, and the duplicate check relies on SubscriberRead
        // equality.
        if (subscriberListToDisplay.value?.contains(subscriberRead) == false) {
            subscriberListToDisplay.value?.add(subscriberRead)
        }
    }

}
