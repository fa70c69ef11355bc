/*
 * Turns a tapped section into a marker object posted on location or status, so observers receive
 * LaunchMapSelection or LaunchDisplaySelection. resultCallback reads a picker's result. On
 * RESULT_OK for the location type, the string list under OPTION_LOCATION replaces the shared
 * CompanyJobListFilters.location.
 */
package ro.cyvivan.app.modules.company.jobListFilter.viewModel

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ro.cyvivan.app.modules.company.jobListFilter.view.JobListFilterActivity
import ro.cyvivan.app.modules.company.jobListFilter.view.JobListFilterType
import ro.cyvivan.app.modules.company.jobListFilter.view.LaunchDisplaySelection
import ro.cyvivan.app.modules.company.jobListFilter.view.LaunchMapSelection

/** The filters screen: which picker a tapped section opens, and what the pickers hand back. */
class JobListFilterViewModel : ViewModel() {
    /**
     * Typed Any so they can carry the marker objects.
     */
    val location = MutableLiveData<Any>()
    val status = MutableLiveData<Any>()

    fun onFilterSelected(type: JobListFilterType) {
        when (type) {
            JobListFilterType.LOCATION -> location.value = LaunchMapSelection
            JobListFilterType.STATUS -> status.value = LaunchDisplaySelection
        }
    }

    /** A location picker's cities become the list's location filter. */
    fun resultCallback(result: ActivityResult, type: JobListFilterType) {
        if (result.resultCode != Activity.RESULT_OK) return
        if (type == JobListFilterType.LOCATION) {
            // A missing extra leaves the filter unchanged, and a STATUS result changes nothing
            // here.
            result.data?.getStringArrayListExtra(JobListFilterActivity.OPTION_LOCATION)?.let { CompanyJobListFilters.location = it }
        }
    }
}
