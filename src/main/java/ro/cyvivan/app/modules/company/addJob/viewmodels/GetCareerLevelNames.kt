/*
 * Turns career level ids into their names via CareerLevelListHelper and passes them to post, or an
 * empty list when an exception is thrown.
 */
package ro.cyvivan.app.modules.company.addJob.viewmodels

import ro.cyvivan.app.components.helpers.forCoroutine.CareerLevelListHelper
import ro.cyvivan.app.components.storage.AppStorage

internal suspend fun AddEditJobViewModel.getCareerLevelNamesTask(careerLevelIdList: ArrayList<String>?, post: (ArrayList<String>) -> Unit) {

    try {
        CareerLevelListHelper(AppStorage).getData { careerLevelList ->
            val displayCareerLevelList = ArrayList<String>()

            // Names follow the order of the given ids, a null list yields no names, and unmatched
            // ids add nothing.
            for (careerLevelId in careerLevelIdList ?: ArrayList()) {
                careerLevelList.forEach {
                    if (it.id == careerLevelId) {
                        displayCareerLevelList.add(it.name ?: "")
                    }
                }
            }

            post(displayCareerLevelList)
        }

    } catch (e: Exception) {
        post(ArrayList())
    }
}
