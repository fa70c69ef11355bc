/*
 * Holds the job location being edited as LiveData. The two change handlers write into the current
 * value in place, so they do nothing while no value has been delivered, and observers are not
 * notified.
 */
package ro.cyvivan.app.modules.company.addJob.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ro.cyvivan.app.entity.openapi.LocationHelperClassAddJob
import ro.cyvivan.app.entity.openapi.WorkPlacement

class LocationSelectionViewModel : ViewModel() {
    var locationHelperClassAddJob: MutableLiveData<LocationHelperClassAddJob> = MutableLiveData()
    fun onWorkPlacementChanged(workPlacement: WorkPlacement){
        locationHelperClassAddJob.value?.workPlacement = workPlacement
    }
    fun onRelocationChanged(checked: Boolean){
        locationHelperClassAddJob.value?.hiringRelocate = checked
    }
    /**
     * postValue sets the value later on the main thread, so a change handler called right after
     * this may still modify the previous object or find null.
     */
    fun updateLocationHelper(locationHelperClassAddJob: LocationHelperClassAddJob?){
        this.locationHelperClassAddJob.postValue(locationHelperClassAddJob)
    }
}
