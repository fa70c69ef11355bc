/*
 * Checks the candidate home's location filter end to end against an in-process ApiServer. setUp
 * clears any stored session and candidate job filters, resets the shared JobListSource and saves a
 * fixed device location; tearDown clears the session and filters again and stops the server.
 * Results are routed by hand. The hub's started intent is launched as its own scenario, and the
 * search screen's result code is fed back into the hub with receiveResult. Then the home screen is
 * opened and its JobListSource contents checked.
 */
package ro.cyvivan.app.modules.company.resumeListFilter

import android.app.Activity
import android.location.Location
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.helpers.LocationHelper
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.candidate.jobList.dataSource.JobListSource
import ro.cyvivan.app.modules.candidate.jobList.filters.view.JobDataFilterActivity
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.activity.LocationSearchActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer

/**
 * The location filter of the candidate home: from the filter hub, a city typed and picked on
 * the location search (autocomplete through the Places stand-in) is what the home list searches.
 */
@RunWith(RobolectricTestRunner::class)
class LocationSearchJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    private lateinit var auth: AuthManager

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        val store = DataStoreManager(ApplicationProvider.getApplicationContext())
        auth = AuthManager.init(store)
        // Clears any session left in the DataStore, so the home list loads without a signed-in
        // user.
        auth.clear()
        // Filters persist in the DataStore, so the location picked here would otherwise narrow
        // other tests' lists.
        CandidateJobFilterHelper(store).clearFilters()
        JobListSource.reset()
        LocationHelper.saveLocation(Location("test").apply { latitude = 44.43; longitude = 26.10 })
    }

    @After
    fun tearDown() {
        auth.clear()
        CandidateJobFilterHelper(DataStoreManager(ApplicationProvider.getApplicationContext())).clearFilters()
        server.stop()
    }

    /**
     * Polls for up to 10 seconds, running main-looper tasks, letting Compose settle and sleeping
     * 20 ms each round; assertTrue fails with "timed out" past the deadline.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aCityPickedOnTheLocationSearchNarrowsTheHomeList() {
        ActivityScenario.launchActivityForResult(JobDataFilterActivity::class.java).use { hub ->
            lateinit var search: android.content.Intent
            hub.onActivity {
                // The rows take taps only a second after start (a safe click).
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                it.binding.locationsFilter.root.performClick()
                // Under Robolectric the row's click only records the intent started for a result;
                // it is launched separately below.
                search = shadowOf(it).nextStartedActivityForResult.intent
            }
            assertEquals(LocationSearchActivity::class.java.name, search.component?.className)
            ActivityScenario.launchActivityForResult<LocationSearchActivity>(search).use { screen ->
                compose.onNode(hasSetTextAction()).performTextInput("timi")
                // The field asks for predictions half a second after the last keystroke.
                compose.mainClock.advanceTimeBy(600)
                waitUntil { compose.onAllNodes(hasText("Timisoara")).fetchSemanticsNodes().isNotEmpty() }
                compose.onNode(hasText("Timisoara") and hasClickAction()).performClick()
                // The check button (an icon without a label) saves the place and closes the screen.
                compose.onNode(SemanticsMatcher("the check button") {
                    it.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
                        it.config.getOrNull(SemanticsProperties.ContentDescription) == null
                }).performClick()
                compose.waitForIdle()
                assertEquals(Activity.RESULT_OK, screen.result.resultCode)
                // The search screen's result code goes back to the hub with the original intent
                // and null data, so the hub must show the pick from what the search screen saved,
                // not from the result's data.
                hub.onActivity { shadowOf(it).receiveResult(search, screen.result.resultCode, null) }
            }
            hub.onActivity {
                assertEquals("Timisoara", it.binding.locationsFilter.optionsView.text.toString())
                // The apply button ends the hub with RESULT_OK, checked just below.
                it.binding.fabFilter.performClick()
            }
            assertEquals(Activity.RESULT_OK, hub.result.resultCode)
        }
        ActivityScenario.launch(FreshJobsActivity::class.java).use {
            // JobListSource is shared, so the home list's contents are read from it once the first
            // load arrives.
            waitUntil { JobListSource.jobList.value.isNotEmpty() }
            // Comparing sets ignores order: only the two jobs in the picked city may be listed.
            assertEquals(setOf("Warehouse Team Leader", "Logistics Intern"), JobListSource.jobList.value.map { it.title }.toSet())
        }
    }
}
