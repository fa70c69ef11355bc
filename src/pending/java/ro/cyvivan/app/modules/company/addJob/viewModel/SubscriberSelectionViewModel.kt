/*
 * Keeps the subscriber list and the checked ids, so checkboxes can be set again when the list is
 * shown.
 */
package ro.cyvivan.app.modules.company.addJob.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ro.cyvivan.app.entity.openapi.SubscriberRead

class SubscriberSelectionViewModel : ViewModel() {
    var checkedIds: ArrayList<String> = arrayListOf()
    val liveData: MutableLiveData<ArrayList<SubscriberRead>> = MutableLiveData()

    /**
     * Each subscriber's checked flag is overwritten in place, so an empty checkedIds unchecks
     * every subscriber.
     */
    fun markChecked(list: ArrayList<SubscriberRead>) {
        for (subscriber in list) {
            subscriber.checked = checkedIds.contains(subscriber.id)
        }
    }
}
