/*
 * Turns employment type ids into their names via EmploymentTypeListHelper and passes them to post,
 * or an empty list when an exception is thrown.
 */
package ro.cyvivan.app.modules.company.addJob.viewmodels

import ro.cyvivan.app.components.helpers.forCoroutine.EmploymentTypeListHelper
import ro.cyvivan.app.components.storage.AppStorage

internal suspend fun AddEditJobViewModel.getEmploymentTypeNamesTask(employmentTypeIdList: ArrayList<String>?, post: (ArrayList<String>) -> Unit) {

    try {
        EmploymentTypeListHelper(AppStorage).getData { employmentTypeList ->
            val displayEmploymentList = ArrayList<String>()

            // Names follow the order of the given ids, a null list yields no names, and an
            // unmatched id adds nothing.
            for (employmentTypeId in employmentTypeIdList ?: ArrayList()) {
                employmentTypeList.forEach {
                    if (it.id == employmentTypeId) {
                        displayEmploymentList.add(it.name ?: "")
                    }
                }
            }

            post(displayEmploymentList)
        }

    } catch (e: Exception) {
        post(ArrayList())
    }
}
