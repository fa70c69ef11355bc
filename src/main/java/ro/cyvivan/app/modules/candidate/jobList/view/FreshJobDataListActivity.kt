/*
 * Shows the job list for a signed-in candidate and sends anyone else to GuestJobDataListActivity
 * with a cleared task. initViews reads filters from the intent, then resolves a location: a saved
 * one is used at once; otherwise it asks for permission, checks device location settings (possibly
 * through the settings dialog) and starts LocationProvider, whose onLocationReceived callback
 * saves the fix. Those paths end in applyLocation, which writes coordinates into the view model
 * and loads jobs; a denied permission only hides the spinner and redraws the alert views. Paged
 * data, job counts and UI state from the view model drive the list adapters and the job-alert
 * switch or button. onPause and onResume keep location updates running only while the screen is
 * visible.
 */
package ro.cyvivan.app.modules.candidate.jobList.view

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.components.helpers.LocationHelper
import ro.cyvivan.app.components.helpers.PermissionsHelper
import ro.cyvivan.app.components.location.LocationProvider
import ro.cyvivan.app.components.location.LocationProviderCallback
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.modules.candidate.jobList.dataSource.JobDataSourceCache
import ro.cyvivan.app.modules.candidate.jobList.viewmodel.FreshJobListViewModel
import ro.cyvivan.app.modules.candidate.jobList.viewmodel.NotificationState
import timber.log.Timber
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class FreshJobDataListActivity : BaseListActivity(), LocationProviderCallback {
    override val isMapEnabled: Boolean
        get() = true

    override val viewModel: FreshJobListViewModel by lazy { lazyViewModel(FreshJobListViewModel::class) }

    override val isFilterEnabled: Boolean
        get() = true

    override val isSortEnabled: Boolean
        get() = true

    override val isSaveSearchEnabled: Boolean
        get() = true

    /**
     * Describes what the settings check asks the device to support: high-accuracy,
     * fine-granularity fixes every 6000 ms (never faster than 3000 ms), for 12000 ms in total.
     */
    private val locationRequest = LocationRequest.Builder(6000).apply {
        setPriority(Priority.PRIORITY_HIGH_ACCURACY)
        setMinUpdateIntervalMillis(3000)
        setDurationMillis(12000)
        setWaitForAccurateLocation(true)
        setGranularity(Granularity.GRANULARITY_FINE)
    }.build()


    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var settingsClient: SettingsClient

    /**
     * Keeps saveAlertView's original background while the "alert created" drawable replaces it, so
     * the save-alert state can put it back.
     */
    private var saveAlertBackground: Drawable? = null

    /**
     * Must be registered while the activity is being constructed. Only RESULT_OK starts updates; a
     * declined dialog loads the jobs without a location.
     */
    private val intentSenderLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult(),
    ) { result ->
        Timber.e(
            "intent result ok: %s with %s",
            (result?.resultCode == Activity.RESULT_OK),
            result?.resultCode
        )

        if (result?.resultCode == Activity.RESULT_OK) {
            Timber.e("permission granted")

            locationProvider.start()

        } else {
            Timber.e("permission not granted")
            // In applyLocation, the nulls become 0.0 coordinates.
            applyLocation(null, null)
        }
    }

    /**
     * Asks Play services whether the device settings can serve locationRequest. Success starts the
     * provider; a resolvable failure opens the system dialog, whose answer arrives in
     * intentSenderLauncher.
     */
    fun checkLocationSettings() {
        Timber.e("%s","checkLocationPermission")
        // Build the request to check location settings
        val settingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .setAlwaysShow(true)
            .build()

        // Check if location settings are satisfied
        val settingsClient = LocationServices.getSettingsClient(this)
        val task = settingsClient.checkLocationSettings(settingsRequest)

        // Handle the task result
        task.addOnSuccessListener{ locationSettingsResponse ->
            // Location settings are satisfied
            Timber.d("locationSettingsResponse")
            locationProvider.start()
        }
        // Only resolvable failures open the settings dialog; any other failure loads without a location.
        task.addOnFailureListener{ exception ->
            // Location settings are not satisfied
            if (exception is ResolvableApiException) {
                // Show the dialog to the user using the IntentSenderLauncher
                val intentSenderRequest = IntentSenderRequest.Builder(exception.resolution).build()
                intentSenderLauncher.launch(intentSenderRequest)
            } else {
                applyLocation(null, null)
            }
        }
    }

    /**
     * Any single grant counts, so {FINE=false, COARSE=true} still goes on to the settings check.
     * On denial the spinner is hidden and the denial recorded, but no jobs are loaded here.
     */
    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { permissions ->
        val granted = permissions.values.any { it }
        if (granted) {
            checkLocationSettings()
        } else {
            setLoading(false)
            LocationHelper.setLocationPermissionGranted(false)
            updateJobAlertViews()
        }
    }

    /**
     * Created on first use, with this activity as both context and callback.
     */
    private val locationProvider by lazy{
        LocationProvider(this, this)
    }

    /** Whether a pause stopped updates that were still waiting for a fix. */
    private var restartLocation = false

    override fun initViews() {
        super.initViews()

        // The rest of initViews still runs after finish(), so the observers below are registered
        // in both branches.
        if (!session.user.isAuthenticated) {
            val intent = Intent(this, GuestJobDataListActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            finish()
        }
        else {
            eventManager.trackEvent("job_list_all")

            // TIRAMISU and newer use the typed getParcelableExtra; older releases cast the untyped
            // result and drop anything that is not a JobSearch.
            intent?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra("job_filters", JobSearch::class.java)
                } else {
                    it.getParcelableExtra<Parcelable>("job_filters") as? JobSearch
                }
            }?.let {
                viewModel.jobSearch = it
                // Stored under "candidate", the same key onNewIntent later reads the filters back
                // from.
                jobFilterHelper.saveFilters(it, "candidate")
            }
            Timber.d("")

            // A saved location skips the permission and settings flow. Otherwise the spinner stays
            // up until a fix arrives, the location settings are declined or cannot be met, or permission
            // is denied.
            LocationHelper.getSavedLocation()?.let {
                Timber.d("")
                applyLocation(it.latitude, it.longitude)
            } ?: run {
                Timber.d("")
                setLoading(true)

                if (PermissionsHelper.hasLocationPermissions(this)) {
                    Timber.d("")
                    checkLocationSettings()

                } else {
                    Timber.d("")
                    permissionsLauncher.launch(PermissionsHelper.locationPermissions)
                }
            }
        }

        viewModel.jobsData.observe(this, poster::submitData)
        // A null count shows as 0 jobs; failures are ignored.
        viewModel.jobCount.observe(this){ result ->
            result.onSuccess {
                updateJobAlertViews()
                updateNumberOfJobs(it?.results?: 0)
            }
        }
        // collectLatest cancels the previous block, including its endless loadStateFlow
        // collection, whenever freshJobs emits again.
        lifecycleScope.launch {
            viewModel.freshJobs.collectLatest{
                Timber.e("%s","fresh jobs collected")
                // The supervisor scope is handed to FreshJobsAdapter, so a failing child job there
                // does not cancel the load-state collection.
                supervisorScope {
                    with(jobListBinding){
                        freshJobs.jobs.adapter = FreshJobsAdapter(it, this@supervisorScope)
                        // When differ exists, it replaces the FreshJobsAdapter set just above,
                        // wrapped with a load-state header whose retry calls differ.retry().
                        differ?.let { freshJobs.jobs.adapter = it.withLoadStateHeader(BaseListItemAdapter.LoadStateAdapter{
                            differ?.retry()
                        }) }
                        swipeContainer.setColorSchemeColors(
                            ContextCompat.getColor(applicationContext, R.color.primary),
                            ContextCompat.getColor(applicationContext, R.color.secondary),
                            ContextCompat.getColor(applicationContext, R.color.clear_blue),
                        )
                        // Suspends until the next freshJobs emission cancels it. Branches are
                        // checked in order, so a finished append is logged even if an error is
                        // also present; nothing beyond logging happens.
                        differ?.loadStateFlow?.collect{ state ->
                            Timber.e("%s", state.toString())
                            when{
                                state.append.endOfPaginationReached -> {
                                    Timber.e("%s","append end reached")
                                }
                                (state.append as? LoadState.Error)?.error  is UnknownHostException -> {
                                    Timber.e("%s","Unknown host exception")
                                }
                                (state.append as? LoadState.Error)?.error  is SocketTimeoutException -> {
                                    Timber.e("%s","Socket timeout exception")
                                }
                                (state.append as? LoadState.Error)?.error is ConnectFailed -> {
                                    Timber.e("%s","Connect failed exception")
                                }
                            }
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.uiState.collectLatest {
                Timber.e("%s","alert state collected")
                updateJobAlertViews()
            }
        }
    }

    /**
     * Hides the switch, the save button and the job count first, then shows only what the current
     * state allows. An empty result shows none of them. With the toggle set but no alert created,
     * only the count appears.
     */
    fun updateJobAlertViews(){
        val isEmpty = viewModel.dataSource.isEmpty(viewModel.jobSearch, "candidate")
        val isToggleSet = viewModel.isToggleSet == true
        val isAlertCreated = viewModel.isAlertCreated == true

        jobListBinding.jobAlertSwitch.visibility = View.GONE
        jobListBinding.saveAlertView.visibility = View.GONE
        jobListBinding.tvNrJobs.visibility = View.GONE

        if (isEmpty) return
        jobListBinding.tvNrJobs.show()

        when {
            isToggleSet && isAlertCreated -> {
                with(jobListBinding.jobAlertSwitch) {
                    show()
                    isChecked = true
                    // The listener is replaced on every redraw. A change that matches
                    // viewModel.isToggleSet is ignored, so only a real change from the stored
                    // state starts a status update.
                    setOnCheckedChangeListener { _, toggleState ->
                        if (toggleState != (viewModel.isToggleSet == true)) {
                            setLoading(true, withBackground = false)

                            if (toggleState.not()) {
                                trackDisableAlert()
                                // Turning off targets only the session's alert and hides the
                                // spinner if it is not cached. Turning on falls back to the first
                                // active cached alert.
                                getJobAlertsCache().find { it.id == session.getModel()?.jobAlertEntity?.alertId }?.changeStatus(toggleState)
                                    ?: setLoading(false)
                            } else {
                                trackEnableAlert()
                                getJobAlertsCache().find { it.id == session.getModel()?.jobAlertEntity?.alertId }?.changeStatus(toggleState)
                                    ?: getJobAlertsCache().find { it.isActive }?.changeStatus(toggleState)
                            }
                        }
                    }
                }
            }
            !isToggleSet && !isAlertCreated ->  {
                with(jobListBinding.saveAlertView){
                    show()
                    text = getString(R.string.save_job_alert)
                    isEnabled = true
                    // Puts back the background saved by the "alert created" branch, if that branch
                    // ever ran.
                    saveAlertBackground?.let { background = it }
                    setSafeOnClickListener {
                        trackSaveAlertClick()
                        val intent = Intent(this@FreshJobDataListActivity, CreateJobAlertActivity::class.java).apply {
                            putExtra("modal", true)
                        }
                        startActivity(intent)
                    }
                }
            }
            !isToggleSet && isAlertCreated -> {
                with(jobListBinding.saveAlertView){
                    show()
                    text = getString(R.string.job_alert_created)
                    isEnabled = false
                    // Only the first original background is kept, so repeated redraws never save
                    // the "exists" drawable as the original.
                    if (saveAlertBackground == null) saveAlertBackground = background
                    background = ContextCompat.getDrawable(this@FreshJobDataListActivity, R.drawable.bg_job_alert_exists)
                }
            }
        }
    }

    /**
     * A missing coordinate becomes 0.0; for example, a declined settings dialog loads with (0.0,
     * 0.0). The cache is cleared before loading, and notif_id from the current intent is published
     * to NotificationState first.
     */
    fun applyLocation(lat: Double?, lng: Double?) {
        viewModel.apply {
            latitude = lat ?: 0.0
            longitude = lng ?: 0.0
        }
        JobDataSourceCache.clear()
        setLoading(false)
        Timber.e("%s", intent.getStringExtra("notif_id").toString())
        val notifId = intent.getStringExtra("notif_id")
        Timber.e("%s", notifId.toString())
        NotificationState.notifId.value = notifId
        viewModel.loadJobs(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.e("%s", intent.getStringExtra("notif_id").toString())
        settingsClient = LocationServices.getSettingsClient(this)
    }

    /**
     * The saved fix lets the next launch skip the permission flow. Updates stop after the first
     * fix.
     */
    override fun onLocationReceived(location: Location?) {
        LocationHelper.saveLocation(location)
        applyLocation(location?.latitude, location?.longitude)
        locationProvider.stop()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent lets a later applyLocation read this intent's notif_id.
        setIntent(intent)
        Timber.e("%s", intent.getStringExtra("notif_id").toString())
        // Filters come from the "candidate" store, not from this intent's extras, and the keyword
        // view model is synced before the refresh.
        viewModel.jobSearch = viewModel.dataSource.getSavedFilters("candidate")
        keywordViewModel.setKeyword(viewModel.jobSearch.keyword.orEmpty())
        viewModel.refresh()
    }

    /**
     * Updates are stopped while paused; those still waiting for a fix start again on resume.
     */
    override fun onPause() {
        super.onPause()
        // Records whether updates were still running before stopping them.
        restartLocation = locationProvider.isStarted
        locationProvider.stop()
        Timber.d("")
    }

    override fun onResume() {
        super.onResume()
        // Also marks the jobs tab as selected in the bottom navigation.
        if (restartLocation) locationProvider.start()
        (rootBinding.bottomNavigation as BottomNavigationView).selectedItemId = R.id.nav_jobs
    }
}
