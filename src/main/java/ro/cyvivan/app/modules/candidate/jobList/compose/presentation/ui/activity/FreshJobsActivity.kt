/*
 * Shows the fresh job feed, which depends on a position. loadJobs applies any filters passed in
 * the intent. It then either uses a saved location at once, or clears the list and works through
 * permission, location-settings and location-update steps. Those steps end when onLocationReceived
 * writes the view model's coordinates and resets the list. The coordinates stay 0.0 while no fix
 * is known, and updates stop after the first fix or on pause, restarting on resume only if a pause
 * interrupted them.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.update
import ro.cyvivan.app.components.helpers.LocationHelper
import ro.cyvivan.app.components.helpers.PermissionsHelper
import ro.cyvivan.app.components.location.LocationProvider
import ro.cyvivan.app.components.location.LocationProviderCallback
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.FreshJobListViewModel
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.PagedJobListViewModel
import ro.cyvivan.app.modules.candidate.jobList.dataSource.JobListSource
import ro.cyvivan.components.eventmanager.EventBus
import timber.log.Timber

@AndroidEntryPoint
class FreshJobsActivity : BaseJobListActivity(), LocationProviderCallback {

    companion object {
        private const val LOCATION_UPDATE_INTERVAL = 6_000L
        private const val FATEST_LOCATION_UPDATE_INTERVAL = 3_000L
    }

    /**
     * This is the constant true, so shouldShowRating always returns true for this screen.
     */
    private val locationEnabled = true

    private val viewModel: FreshJobListViewModel by viewModels()

    override fun getViewModel(): PagedJobListViewModel = viewModel
    private lateinit var settingsClient: SettingsClient
    /**
     * Created on first use with this activity as both context and callback, so fixes come back
     * through onLocationReceived.
     */
    val locationProvider: LocationProvider by lazy { LocationProvider(this, this) }
    /** Whether a pause stopped updates that were still waiting for a fix. */
    private var restartLocation = false
    /**
     * Requests high-accuracy, fine-granularity fixes every 6000 ms, no more often than every 3000
     * ms, for at most 6000 * 2 = 12000 ms per start, and waits for an accurate fix before the
     * first delivery.
     */
    private val locationRequest: LocationRequest =
        LocationRequest.Builder(LOCATION_UPDATE_INTERVAL)
            .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
            // 3s
            .setMinUpdateIntervalMillis(FATEST_LOCATION_UPDATE_INTERVAL)
            .setDurationMillis(LOCATION_UPDATE_INTERVAL * 2)
            .setWaitForAccurateLocation(true)
            .setGranularity(Granularity.GRANULARITY_FINE)
            .build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settingsClient = LocationServices.getSettingsClient(this)
    }

    override fun loadJobs() {
        // The posted event name depends on whether the user is signed in.
        EventBus.post(if (authManager.isAuthenticated) "job_list_all" else "apps_non_reg_jobfeed")

        // Extract job filters from the intent
        intent?.let { intent ->
            JobSearch::class.java.classLoader?.let { intent.setExtrasClassLoader(it) }
            // API 33 and newer use the typed overload. Older versions use the deprecated one with
            // a safe cast, so an extra of another type gives null and leaves the filters
            // untouched.
            val jobFilters = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("job_filters", JobSearch::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("job_filters") as? JobSearch
            }
            // Filters from the intent replace the saved ones only when present; without the extra
            // the saved filters stay as they were.
            jobFilters?.let { filters -> viewModel.savedFiltersState.update { filters } }
        }

        // Store the notification id before loading
        PagedJobListViewModel.notificationId.value = intent.getStringExtra("notif_id")

        // A saved location skips the permission and settings prompts. The list is cleared and
        // refreshed with the saved coordinates, and the return ends loadJobs before loading is
        // switched on.
        LocationHelper.getSavedLocation()?.let { location ->
            viewModel.latitude = location.latitude
            viewModel.longitude = location.longitude
            JobListSource.jobList.value = emptyList()
            viewModel.refreshJobs()
            return
        }

        // Without a saved location, loading goes on and the coordinates are zeroed, the same 0.0
        // that onLocationReceived writes for a null fix.
        viewModel.setLoading(true)
        viewModel.latitude = 0.0
        viewModel.longitude = 0.0

        // With permission already granted the settings check runs directly; otherwise the
        // permission request is launched and its result goes to FreshJobsResultCallback.
        if (PermissionsHelper.hasLocationPermissions(this)) {
            requestLocationSettings()
        } else {
            permissionLauncher.launch(PermissionsHelper.locationPermissions)
        }

        // Reset the job list until the location is determined.
        JobListSource.jobList.value = emptyList()
        viewModel.refreshJobs()
    }

    override fun shouldShowRating(): Boolean = locationEnabled

    private val settingsResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        // Location turned on: the fix is requested; refused: the list stops waiting for one.
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), FreshJobsResultCallback(this, 0))

    /**
     * Both launchers are property initializers, so they are registered during construction, before
     * the activity starts, as the Activity Result API requires.
     */
    private val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), FreshJobsResultCallback(this, 1))

    fun requestLocationSettings() {
        Timber.d("requestLocationSettings")
        val locationSettingsRequest =
            LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
                .setAlwaysShow(true).build()
        // A passing check starts location updates. RESOLUTION_REQUIRED opens the system dialog
        // through settingsResultLauncher. Every other failure is only logged and starts no
        // updates.
        LocationServices.getSettingsClient(this).checkLocationSettings(locationSettingsRequest)
            .addOnSuccessListener(this@FreshJobsActivity::actionOnFreshJobsActivity)
            .addOnFailureListener { ex: Exception ->
                when (val statusCode = (ex as ApiException).statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        try {
                            val resolvableApiException = ex as ResolvableApiException

                            val intentSenderRequest = IntentSenderRequest.Builder(
                                resolvableApiException.resolution
                            ).build()

                            settingsResultLauncher.launch(intentSenderRequest)
                        } catch (ex2: Exception) {
                            Timber.e(
                                ex2,
                                "requestLocationSettings $statusCode [onFailureListener]"
                            )
                        }
                    }

                    LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE -> Timber.e(
                        "requestLocationSettings SETTINGS_CHANGE_UNAVAILABLE"
                    )

                    else -> Timber.e(ex, "requestLocationSettings [onFailureListener]")
                }
            }

    }

    /**
     * Each fix, null included, goes to LocationHelper.saveLocation and the view model, then ends
     * the updates, so one fix is taken per start. Only a non-null fix resets the list; a null one
     * just clears loading and leaves the coordinates at 0.0.
     */
    override fun onLocationReceived(location: Location?) {
        LocationHelper.saveLocation(location)
        viewModel.latitude = location?.latitude ?: 0.0
        viewModel.longitude = location?.longitude ?: 0.0
        locationProvider.stop()

        Timber.d(
            "jobs retrieved with new location: ${location != null}, " +
                    "lat=${location?.latitude}, " +
                    "long=${location?.longitude}"
        )

        viewModel.setLoading(false)
        if (location != null) {
            viewModel.resetJobList(false)
        }
    }

    private fun actionOnFreshJobsActivity(locationSettingsResponse: LocationSettingsResponse) {
        // The fix arrives in onLocationReceived.
        locationProvider.start()
    }

    /**
     * setIntent makes later reads of intent, such as notif_id and job_filters in loadJobs, see
     * this intent instead of the one that started the activity.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.d("mLocationProvider intent: ${intent.getStringExtra("notif_id")}")
        setIntent(intent)
        viewModel.resetFilters()
    }

    /**
     * Updates stop whenever the screen leaves the foreground. Only the 12 s request duration would
     * otherwise end them. Those still waiting for a fix start again on resume.
     */
    override fun onPause() {
        super.onPause()
        // isStarted is read before stop(), so the flag records whether the pause interrupted
        // running updates.
        restartLocation = locationProvider.isStarted
        locationProvider.stop()
        Timber.d("mLocationProvider Stopped")
    }

    override fun onResume() {
        super.onResume()
        if (restartLocation) locationProvider.start()
    }

}
