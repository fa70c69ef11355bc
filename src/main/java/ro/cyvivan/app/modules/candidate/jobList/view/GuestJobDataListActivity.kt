/*
 * Shows the job list to guests, using the same base list screen as the signed-in flow. Filters
 * from the intent are stored before the base views are set up. The location comes from a saved
 * value or from LocationProvider, which starts once the permission request returns, whatever the
 * answer. Every fix is saved and applied.
 */
package ro.cyvivan.app.modules.candidate.jobList.view

import android.location.Location
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContracts
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.helpers.LocationHelper
import ro.cyvivan.app.components.helpers.PermissionsHelper
import ro.cyvivan.app.components.location.LocationProvider
import ro.cyvivan.app.components.location.LocationProviderCallback
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.modules.candidate.jobList.viewmodel.GuestJobListViewModel

class GuestJobDataListActivity : BaseListActivity(), LocationProviderCallback {
    override val viewModel: GuestJobListViewModel by lazy { lazyViewModel(GuestJobListViewModel::class) }

    override val isFilterEnabled: Boolean
        get() = true

    override val isSortEnabled: Boolean
        get() = true

    override val isSaveSearchEnabled: Boolean
        get() = true

    override val isMapEnabled: Boolean
        get() = true

    private val locationProvider by lazy{
        LocationProvider(this, this)
    }

    /**
     * The grant results are ignored, so the provider starts even after a denial.
     */
    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { permissions ->
        locationProvider.start()
    }

    /**
     * The filters are assigned before super.initViews, unlike the signed-in activity, which sets
     * them after.
     */
    override fun initViews() {
        intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("job_filters", JobSearch::class.java)
            } else {
                it.getParcelableExtra<Parcelable>("job_filters") as? JobSearch
            }
        }?.let {
            viewModel.jobSearch = it
            jobFilterHelper.saveFilters(it, "candidate")
        }
        super.initViews()
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_account_circle_grey_24)

        eventManager.trackEvent("apps_non_reg_jobfeed")
        setLoading(true)

        LocationHelper.getSavedLocation()?.let {
            applyLocation(it.latitude, it.longitude)
        } ?: run {
            permissionsLauncher.launch(PermissionsHelper.locationPermissions)
        }
    }

    /**
     * Null coordinates load as 0.0. JobDataSourceCache is not cleared here.
     */
    fun applyLocation(
        lat: Double?,
        lng: Double?
    ) {
        viewModel.apply {
            latitude = lat ?: 0.0
            longitude = lng ?: 0.0
        }
        setLoading(false)
        viewModel.loadJobs(false)
    }

    /**
     * Updates are not stopped here, so each fix the provider reports reloads the jobs.
     */
    override fun onLocationReceived(location: Location?) {
        LocationHelper.saveLocation(location)
        applyLocation(location?.latitude, location?.longitude)
    }

    override fun onHomeClicked() {
        viewModel
        super.onHomeClicked()
    }
}
