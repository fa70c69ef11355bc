/*
 * Serves as the callback for the subscriber picker, with mode 0 receiving the loaded subscriber
 * list and any other mode handling a tap on one subscriber. Mode 0 creates the adapter and
 * attaches a second instance in click mode as its item listener, so taps come back through this
 * class. A selection is kept in two places: the isChecked flag on the tapped item and the view
 * model's subscriberIdList.
 */
package ro.cyvivan.app.modules.company.addJob.view

import ro.cyvivan.app.entity.openapi.SubscriberRead
import ro.cyvivan.app.modules.company.addJob.adapter.SubscriberAdapter

class SubscriberSelectionListener(
    private val activity: SubscriberSelectorActivity,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            // subscriber list loaded
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val subscribers = p1 as ArrayList<SubscriberRead>?
                if (activity.subscriberListAdapter == null) {
                    val adapter = SubscriberAdapter()
                    adapter.itemClickListener = SubscriberSelectionListener(activity, 1)
                    activity.subscriberListAdapter = adapter
                }
                val recyclerView = activity.binding.filterList
                recyclerView.adapter = activity.subscriberListAdapter!!
                recyclerView.onFlingListener = null
                // items are copied before they are submitted
                activity.subscriberListAdapter!!.submitList(subscribers?.map { it.copy() }, null)
            }
            // subscriber clicked
            else -> {
                // Click mode expects a SubscriberRead; any other argument throws a
                // ClassCastException.
                val subscriber = p1 as SubscriberRead
                subscriber.isChecked = !subscriber.isChecked
                val vm = activity.viewModel
                val selectedIds = vm.subscriberIdList
                if (subscriber.isChecked) {
                    // The contains check keeps each id in the list at most once; a null id is
                    // recorded as 0.
                    if (!selectedIds.contains(subscriber.id)) {
                        selectedIds.add(subscriber.id ?: 0)
                    }
                }
                else if (selectedIds.contains(subscriber.id)) {
                    selectedIds.remove(subscriber.id)
                }
                val subscribers = vm.subscriberListToDisplay
                // The current display list, or a new empty one, is rebuilt by the view model and
                // posted again as the same instance so observers redraw the checked states.
                val list = subscribers.value ?: ArrayList()
                vm.buildListToDisplay(list)
                subscribers.postValue(list)
            }
        }
    }
}
