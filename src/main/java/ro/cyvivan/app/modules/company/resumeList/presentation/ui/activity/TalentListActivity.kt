/*
 * Shows a company's list of candidate resumes, with the device coordinates passed to the view
 * model, a filter top bar, a header for saved searches and alerts, and a keyword search overlay.
 * loadInitialData either reuses a saved location or goes through a permission request, a location
 * settings check and a provider start. onLocationReceived then stores the fix in the view model
 * and reloads results. onPause and onResume stop and restart a provider that was still waiting for
 * a fix. Content collects the view model states, shows a shimmer in place of an empty first load,
 * and asks for the next page when the last row becomes visible.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.os.Bundle
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import ro.cyvivan.app.components.annotations.NoMissingInfoCheck
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.components.helpers.LocationHelper
import ro.cyvivan.app.components.helpers.PermissionsHelper
import ro.cyvivan.app.components.location.LocationProvider
import ro.cyvivan.app.components.location.LocationProviderCallback
import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.app.modules.common.auth.view.AuthActivity
import ro.cyvivan.app.modules.common.keywordSearch.presentation.viewModel.KeywordSearchViewModel
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ResumeListContent
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ResumeListHeader
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ResumeSearchTopBar
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.view.ShimmerResumeListContent
import ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.ResumeListViewModel3
import ro.cyvivan.app.modules.company.resumeList.presentation.viewModel.IdActionCoroutine
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
@NoMissingInfoCheck
class TalentListActivity : InjectableResumeListActivity(3), LocationProviderCallback {
    companion object {
        /** Read by each case of TalentListActionLambda; the actions start screens with no flags. */
        const val NO_FLAGS = 0
    }

    /**
     * Both view models come from Hilt through viewModels() and are created on first access; being
     * activity view models, they keep list and search state across configuration changes.
     */
    override val viewModel: ResumeListViewModel3 by viewModels()
    override val keywordSearchViewModel: KeywordSearchViewModel by viewModels()

    /**
     * Created on first use, receiving this activity for both arguments.
     */
    private val locationProvider by lazy { LocationProvider(this, this) }
    /** Whether a pause stopped updates that were still waiting for a fix. */
    private var restartLocation = false
    private lateinit var settingsClient: SettingsClient
    /**
     * The location settings are checked against this request: a fix every 6 s, at most every 3 s,
     * for 12 s in total, at high accuracy and fine granularity. The provider then asks for one fix.
     */
    private val locationRequest =
        LocationRequest
            .Builder(6000)
            .apply {
                setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                setMinUpdateIntervalMillis(3000)
                setDurationMillis(12000)
                setWaitForAccurateLocation(true)
                setGranularity(Granularity.GRANULARITY_FINE)
            }.build()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        settingsClient = LocationServices.getSettingsClient(this)
    }

    override fun getSearchHintString(): String = ""

    private val showFilters = true

    /**
     * Registered while the activity is constructed, as the Activity Result API requires before the
     * activity is started. Only RESULT_OK from the settings dialog starts the provider; any other
     * result leaves it stopped.
     */
    private val intentSenderLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
        ) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    locationProvider.start()
                }
            }
        }

    /**
     * Checks the device location settings against locationRequest. When they already match, the
     * provider starts at once. When the failure can be resolved, the system settings dialog is
     * launched and intentSenderLauncher starts the provider on RESULT_OK. Other failures start
     * nothing.
     */
    private fun checkLocationSettings() {
        val builder =
            LocationSettingsRequest
                .Builder()
                .addLocationRequest(locationRequest)

        builder.setAlwaysShow(true)

        LocationServices
            .getSettingsClient(this)
            .checkLocationSettings(builder.build())
            .addOnSuccessListener(
                OnSuccessListener {
                    // Daca setarile sunt ok
                    locationProvider.start()
                },
            ).addOnFailureListener(
                OnFailureListener {
                    if (it is ResolvableApiException) {
                        try {
                            val intentSenderRequest =
                                IntentSenderRequest
                                    .Builder(it.resolution)
                                    .build()
                            intentSenderLauncher.launch(intentSenderRequest)
                        } catch (sendEx: IntentSender.SendIntentException) {
                            // A failure to send the resolution intent is only logged, and the
                            // provider stays stopped.
                            Timber.e(sendEx)
                        }
                    }
                },
            )
    }

    private val permissionsLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // granted is true only if every requested permission was granted; since all() is true
            // on an empty map, an empty result also counts as granted. A denial ends the flow
            // here, before settings are checked.
            val granted =
                it.all { entry ->
                    return@all entry.value
                }

            if (granted) {
                checkLocationSettings()
            }
        }

    /**
     * With a saved location, results load at once for those coordinates. Without one, the loading
     * flag is raised and coordinates are zeroed. Results are then reset straight away while the
     * permission or settings path runs asynchronously; onLocationReceived clears the flag and
     * resets again once a fix arrives.
     */
    override fun loadInitialData() {

        val loc = LocationHelper.getSavedLocation()

        if (loc != null) {
            viewModel.latitude = loc.latitude
            viewModel.longitude = loc.longitude
            viewModel.resetResults(false)
        } else {
            viewModel.setLoading(true)
            viewModel.latitude = 0.0
            viewModel.longitude = 0.0

            if (PermissionsHelper.hasLocationPermissions(this)) {
                checkLocationSettings()
            } else {
                permissionsLauncher.launch(PermissionsHelper.locationPermissions)
            }
            viewModel.resetResults(false)
        }
    }

    override fun applyIntentExtras (
        intent: Intent,
        reload: Boolean,
    ) {
        super.applyIntentExtras(intent,reload)

        // A deep link brings its filters through filterHelper's saved store: they replace
        // filtersFlow and are then cleared, so later launches start without them. The cast throws
        // if the saved value is null or not a CvFilter.
        if (intent.getBooleanExtra("fromDeepLink", false)) {
            viewModel.filtersFlow.value = viewModel.filterHelper.getSavedFilters() as CvFilter
            viewModel.filterHelper.clearFilters()
        }
    }
    /**
     * A null fix still zeroes the coordinates, stops the provider and clears the loading flag, but
     * results are reset only for a real fix.
     */
    override fun onLocationReceived(loc: Location?) {
        LocationHelper.saveLocation(loc)
        viewModel.latitude = loc?.latitude ?: 0.0
        viewModel.longitude = loc?.longitude ?: 0.0
        // Stopped after the first callback, whether or not it carried a fix.
        locationProvider.stop()

        Timber.d("onLocationReceived: ${loc?.latitude}, ${loc?.longitude}")

        viewModel.setLoading(false)

        if (loc != null) {
            viewModel.resetResults(false)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops updates while the screen is not in the foreground; those still waiting for a fix
        // start again on resume.
        restartLocation = locationProvider.isStarted
        locationProvider.stop()
    }

    override fun onResume() {
        super.onResume()
        // The flag is not cleared here; the next onPause overwrites it.
        if (restartLocation) locationProvider.start()
    }

    override fun checkAuthentication() {
        // Company talent search requires a signed-in account
        if (!sessionManager.isAuthenticated) {
            // finish() removes this screen so it is not left behind the sign-in screen, and return
            // skips the base class check.
            startActivity(Intent(this, AuthActivity::class.java))
            finish()
            return
        }
        super.checkAuthentication()
    }

    @Composable
    override fun Content() {
        // These delegated states read State.value on each access, so the lambdas below see current
        // values, not the ones from when they were created.
        val resumeUiState by viewModel.uiState.collectAsStateWithLifecycle()
        val searchUiState by keywordSearchViewModel.uiState.collectAsStateWithLifecycle()
        val filtersFlow by viewModel.filtersFlow.collectAsStateWithLifecycle()
        val listState = rememberLazyListState()

        // Kept in remember, so the overlay flag survives recomposition but goes back to hidden
        // when the activity is recreated.
        var showFilterOverlay = remember { mutableStateOf(false) }

        // Restarted each time resumeList changes. Each layout maps to whether the last visible row
        // is the last item: with 20 items and row 19 visible, 19 >= 19 gives true, while an empty
        // list gives false. Since only true passes and repeats are dropped, each run of the effect
        // asks for at most one page.
        LaunchedEffect(resumeUiState.resumeList) {
            snapshotFlow { listState.layoutInfo }
                .map { layoutInfo ->
                    val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()
                    lastVisible?.index != null && lastVisible.index >= layoutInfo.totalItemsCount - 1
                }.filter { it }
                .distinctUntilChanged()
                .collect {
                    // Loads only when nothing is loading and more results exist: a total of 45
                    // with 20 loaded passes, but 45 with 45 does not. If this check fails during a
                    // load, no retry comes until resumeList changes and restarts the effect.
                    if (!resumeUiState.isLoading && resumeUiState.total > 0 && resumeUiState.resumeList.size < resumeUiState.total) {
                        loadNextPage()
                    }
                }
        }

        Box(
            modifier =
                Modifier
                    .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The shimmer replaces everything only while loading with no rows yet; later page
            // loads keep the list and pass isLoadingMore instead.
            if (resumeUiState.isLoading && resumeUiState.resumeList.isEmpty()) {
                ShimmerResumeListContent(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                )
            } else {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    if (showFilters) {
                        // The text from searchHintRes is the fallback title given to buildTitle
                        // alongside the current filters.
                        val searchQuery = UiText.DynamicString(stringResource(searchHintRes))
                        // Each button runs TalentListActionLambda for this activity with its own
                        // case number: 2 for clear, 3 for back and 0 for the action button. The
                        // search button only opens the overlay, and kind gets the count of active
                        // filters.
                        ResumeSearchTopBar(
                            modifier = Modifier.padding(16.dp, 8.dp),
                            searchTitle = viewModel.filterHelper.buildTitle(filtersFlow, searchQuery.asString()),
                            defaultSearchTitle = searchQuery,
                            onClearClick = { TalentListActionLambda(this@TalentListActivity, 2).invoke() },
                            onSearchClick = {
                               showFilterOverlay.value = true
                            },
                            kind = viewModel.filterHelper.countActiveFilters(filtersFlow),
                            onBackClick = { TalentListActionLambda(this@TalentListActivity, 3).invoke() },
                            showActionButton = true,
                            onActionClick = { TalentListActionLambda(this@TalentListActivity, 0).invoke() },
                        )
                    }

                    val scrollTitle = viewModel.lastQuery
                    // isSaved holds only while the overlay is hidden, some filter is set and the
                    // search found results. Search and alert changes launch IdActionCoroutine in
                    // viewModelScope with case 0 or 1, so they keep running if this composition
                    // leaves.
                    ResumeListHeader(
                        title = scrollTitle,
                        count = resumeUiState.total,
                        isSaved =
                            !showFilterOverlay.value &&
                                !viewModel.filterHelper.isEmpty(viewModel.filtersFlow.value) &&
                                resumeUiState.total > 0,
                        savedSearch = resumeUiState.savedResumeSearch,
                        onSearchClick = {
                            viewModel.viewModelScope.launch(block = IdActionCoroutine(viewModel, it, 0))
                        },
                        onAlertChange = {
                            viewModel.viewModelScope.launch(block = IdActionCoroutine(viewModel, it, 1))
                        },
                    )

                    // The empty state waits for hasLoadedInitially, so a zero total before the
                    // first load completes still shows the list.
                    if (resumeUiState.total == 0 && resumeUiState.hasLoadedInitially) {
                        showNoResults(null)
                    } else {
                        // onTrackImpression casts its index to Int and its item to
                        // ResumeDataForList, throwing on any other type. selectedIds and
                        // selectedResumes are passed in as the tracking state.
                        ResumeListContent(
                            modifier = Modifier,
                            resumeList = resumeUiState.resumeList,
                            isLoadingMore = resumeUiState.isLoading,
                            isRefreshing = resumeUiState.isRefreshing,
                            onAction = {
                               handleAction(it)
                            },
                            state = listState,
                            onTrackImpression = { resume, index -> viewModel.trackImpression(index as Int, (resume as ResumeDataForList).slug) },
                            trackedImpressionsState = viewModel.selectedIds,
                            impressionTimersState = viewModel.selectedResumes,
                        )
                    }
                }
            }

            // Drawn above the list by zIndex 1, the overlay enters from one full height below with
            // a 300 ms fade and slide, and leaves the same way in 200 ms. onDismiss hides it by
            // resetting showFilterOverlay.
            AnimatedVisibility(
                visible = showFilterOverlay.value && showFilters,
                modifier =
                    Modifier
                        .fillMaxSize()
                        .zIndex(1f),
                enter =
                    fadeIn(animationSpec = tween(300)) +
                        slideInVertically(
                            initialOffsetY = { screenHeight -> screenHeight },
                            animationSpec = tween(300),
                        ),
                exit =
                    fadeOut(animationSpec = tween(200)) +
                        slideOutVertically(
                            targetOffsetY = { screenHeight -> screenHeight },
                            animationSpec = tween(200),
                        ),
            ) {
                KeywordSearchOverlay(
                    searchUiState,
                    onDismiss = {
                       showFilterOverlay.value = false
                    },
                )
            }
        }
    }
}
