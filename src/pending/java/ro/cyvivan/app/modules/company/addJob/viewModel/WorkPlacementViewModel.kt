/*
 * Holds the location data for the add-job form and lets the work placement inside it be changed.
 */
package ro.cyvivan.app.modules.company.addJob.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ro.cyvivan.app.entity.openapi.LocationHelperClassAddJob
import ro.cyvivan.app.entity.openapi.WorkPlacement

class WorkPlacementViewModel : ViewModel() {
    val placementLiveData: MutableLiveData<LocationHelperClassAddJob> = MutableLiveData()

    fun updateWorkPlacement(workPlacement: WorkPlacement) {
        // If no value is set yet, nothing happens; the held object is changed in place without a
        // new post, so this call does not notify observers.
        placementLiveData.value?.workPlacement = workPlacement
    }
}
