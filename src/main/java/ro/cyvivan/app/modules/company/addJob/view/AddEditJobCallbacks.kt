package ro.cyvivan.app.modules.company.addJob.view

import com.google.android.flexbox.FlexboxLayoutManager
import ro.cyvivan.app.components.ui.view.cv.SpacesItemDecoration
import ro.cyvivan.app.entity.openapi.LocationHelperClass
import ro.cyvivan.app.modules.company.addJob.adapter.LocationChipAdapter

/**
 * Click and observer callbacks of [AddEditJobActivity]; [index] selects the action to run. Index
 * 23 (the job's locations as chips, a tap removing one) is built here; the others wait in
 * src/pending (AddEditJobCallbacks.kt there): the built activity's own listeners and observers do
 * their work.
 */
class AddEditJobCallbacks(private val activity: AddEditJobActivity, private val index: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (index) {
    23 -> {
        val locations = p1 as ArrayList<LocationHelperClass>?
        activity.setLocationsError(null)
        // The adapter, layout manager and decoration are set up only once. Later calls just submit
        // a new list.
        if (activity.locationListAdapter == null) {
            val adapter = LocationChipAdapter()
            adapter.itemClickListener = AddJobUiUpdater(activity, 3)
            activity.locationListAdapter = adapter
            val locationList = activity.binding.locationSection.locationList
            locationList.adapter = activity.locationListAdapter
            locationList.layoutManager = FlexboxLayoutManager(activity)
            // 4dp spacing between the location chips
            val spacing = (4 * activity.resources.displayMetrics.density + 0.5f).toInt()
            locationList.addItemDecoration(SpacesItemDecoration(spacing))
            locationList.onFlingListener = null
            locationList.setHasFixedSize(false)
        }
        val locationListAdapter = activity.locationListAdapter!!
        // Each item is copied, so the adapter never shares instances with the caller's list. A
        // null list throws here.
        locationListAdapter.submitList(locations!!.map { item -> item.copy() }, null)
    }
    else -> throw IllegalStateException("index $index is not in the build")
}
    }

}
