/*
 * Loads the benefits tree through BenefitsListHelper, flags each child benefit whose id is among
 * the job's chosen benefits, and posts a copy of the list for display.
 */
package ro.cyvivan.app.modules.company.addJob.viewmodels

import ro.cyvivan.app.components.helpers.forCoroutine.BenefitsListHelper
import ro.cyvivan.app.components.storage.AppStorage

internal suspend fun AddEditJobViewModel.getBenefitsListTask() {

    try {
        val helper = BenefitsListHelper(AppStorage)
        // When benefits holds no value, every child is marked unselected.
        helper.getData { benefitsList ->
            // Mark the benefits that are already chosen for the job
            benefitsList.forEach { benefit ->
                benefit.childList.forEach { child ->
                    child.selected = benefits.value?.contains(child.id) == true
                }
            }
            benefitsListToDisplay.postValue(ArrayList(benefitsList))
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
