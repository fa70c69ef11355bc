/*
 * Handles the career level picker. Kind 0 receives the list to show and binds it to the screen's
 * list view. Kind 1 is the item click handler, which kind 0 installs on the adapter. A click flips
 * the item's selected flag, updates the view model's list of chosen ids, then rebuilds and posts
 * the display list, which comes back through kind 0.
 */
package ro.cyvivan.app.modules.company.addJob.view

import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.company.addJob.adapter.GeneralDataAdapter

class CareerLevelListCallback(
    private val activity: CareerLevelListActivity,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val careerLevels = value as ArrayList<GeneralData>?
                // the adapter is created only once, on the first list received
                val hasAdapter = try {
                    activity.careerLevelListAdapter
                    true
                } catch (e: UninitializedPropertyAccessException) {
                    false
                }
                if (!hasAdapter) {
                    val adapter = GeneralDataAdapter()
                    adapter.itemClickListener = CareerLevelListCallback(activity, 1)
                    activity.careerLevelListAdapter = adapter
                }
                val careerLevelList = activity.binding.filterList
                careerLevelList.adapter = activity.careerLevelListAdapter
                careerLevelList.onFlingListener = null
                // A null list is passed to the adapter as null.
                activity.careerLevelListAdapter.submitList(careerLevels?.map { it.copy() }, null)
            }
            else -> {
                val careerLevel = value as GeneralData
                careerLevel.selected = !careerLevel.selected
                val viewModel = activity.viewModel
                if (careerLevel.selected) {
                    if (careerLevel.id !in viewModel.selectedCareerLevelList) {
                        // A null id is stored as an empty string.
                        viewModel.selectedCareerLevelList.add(careerLevel.id ?: "")
                    }
                } else if (careerLevel.id in viewModel.selectedCareerLevelList) {
                    viewModel.selectedCareerLevelList.remove(careerLevel.id)
                }
                // When nothing has been posted yet, an empty list is rebuilt and posted.
                val careerLevels = viewModel.careerLevelListToDisplay.value ?: ArrayList()
                viewModel.buildListToDisplay(careerLevels)
                viewModel.careerLevelListToDisplay.postValue(careerLevels)
            }
        }
    }
}
