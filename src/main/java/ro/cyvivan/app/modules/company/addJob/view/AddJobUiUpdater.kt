package ro.cyvivan.app.modules.company.addJob.view

import ro.cyvivan.app.entity.openapi.LocationHelperClass
import ro.cyvivan.app.entity.openapi.SpokenLanguageRead
import ro.cyvivan.app.entity.openapi.SpokenLanguageWrite

/**
 * The mode picks the behaviour: 0 employment types, 1 change count, 2 benefits, 3 location
 * removal, any other value language removal. The benefits and the location and language removals
 * are built; the others wait in src/pending (AddJobUiUpdater.kt there). p1 must have the type that mode casts to, or the cast
 * throws.
 */
class AddJobUiUpdater(
    val activity: AddEditJobActivity,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (mode) {
            0, 1 -> throw IllegalStateException("mode $mode is not in the build")
            2 -> {
                // --- benefitsListener ---
                val vm = activity.viewModel

                // Collect all selected child IDs from the adapter's current list
                val selectedChildIds = activity.benefitsAdapter!!.getList()
                    .flatMap { parent -> parent.childList.filter { it.selected } }
                    .mapTo(arrayListOf()) { it.id }

                // Only selected children are collected; a parent's own selection is never counted.
                vm.benefits.postValue(selectedChildIds)
                vm.markChanged()
            }

            3 -> {
                // --- locationListener ---
                val helper = p1 as LocationHelperClass
                val vm = activity.viewModel

                // If no location list is held yet, nothing is posted and no change is marked. The
                // same list instance is edited and posted back.
                vm.locations.value?.let { currentLocations ->
                    helper.location?.let { loc ->
                        currentLocations.remove(loc)
                    }
                    vm.locations.postValue(currentLocations)
                    vm.markChanged()
                }
            }

            else -> {
                // --- languagesListener ---
                val language = p1 as SpokenLanguageRead
                val vm = activity.viewModel

                // Removal depends on equality with the stored entry. A null level becomes the
                // string "null".
                val wrapped = SpokenLanguageWrite(
                    language.language,
                    language.level?.id.toString()
                )

                val list = vm.spokenLanguages.value
                list?.remove(wrapped)
                // This sets the value directly instead of posting it, so it must run on the main
                // thread.
                vm.spokenLanguages.value = list
                vm.markChanged()
            }
        }
    }
}
