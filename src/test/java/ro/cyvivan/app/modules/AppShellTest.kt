/*
 * Checks the shell around the bottom-bar screens against a stub server. setUp points the shared
 * API client at the server, removes any extra headers left on it, starts a session store, clears
 * saved filters, resets JobListSource and saves a fixed location, so the job list starts from a
 * known state. One test ends the session on the server while the job list is open and expects a
 * call from the screen to restart the splash in a cleared task, sign the user out and take the
 * screen's interceptor off the client once it closes. The other turns the network off and expects
 * the screen's dialog to open the Wi-Fi settings and close.
 */
package ro.cyvivan.app.modules

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.View
import java.time.Duration
import android.location.Location
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import ro.cyvivan.app.modules.common.splash.ui.SplashActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer

/**
 * The shell around the screens under the bottom bar (BaseNavActivity): a session that the server
 * no longer knows sends the app back to the splash screen from whatever screen makes the call;
 * with no network the screen offers the Wi-Fi settings.
 */
@RunWith(RobolectricTestRunner::class)
class AppShellTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    private lateinit var auth: AuthManager

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        // Screens of earlier tests that were never paused may have left theirs on the client.
        JobsApiClient.instance.extraHeaders = emptyList()
        // One DataStoreManager backs both the session and the saved filters cleared below.
        val store = DataStoreManager(ApplicationProvider.getApplicationContext())
        auth = AuthManager.init(store)
        CandidateJobFilterHelper(store).clearFilters()
        JobListSource.reset()
        LocationHelper.saveLocation(Location("test").apply { latitude = 44.43; longitude = 26.10 })
    }

    @After
    fun tearDown() {
        auth.clear()
        server.stop()
    }

    /**
     * Polls because server replies do not arrive on the main thread: each pass runs the main
     * looper's queued work and sleeps 20 ms, until 10 seconds have passed.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aSessionEndedElsewhereSendsTheJobListBackToTheSplash() {
        val user = server.store.newUser("ana@example.org", "secret123", "personal")
        auth.updateApiKey(server.store.newSession(user))
        // Kept outside the scenario so it can be checked after the screen has closed.
        var interceptor: Any? = null
        ActivityScenario.launch(FreshJobsActivity::class.java).use { scenario ->
            waitUntil { compose.onAllNodesWithText("Warehouse Team Leader").fetchSemanticsNodes().isNotEmpty() }
            // Signed out on another device: the next call carries a key the server refuses.
            server.store.endSessions(user)
            // Tapping the first favorite makes a call that carries the key the server now refuses.
            compose.onAllNodesWithContentDescription("favorite")[0].performClick()

            var restart: Intent? = null
            scenario.onActivity { activity ->
                interceptor = activity.responseStatusInterceptor
                waitUntil { shadowOf(activity).nextStartedActivity?.also { restart = it } != null }
            }
            assertEquals(SplashActivity::class.java.name, restart!!.component!!.className)
            // CLEAR_TASK makes the splash replace the whole task instead of stacking on the list.
            assertTrue(restart!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
            // The user is signed out along with the redirect.
            assertFalse(auth.isAuthenticated)
        }
        // The screen left the front: its interceptor is off the shared client.
        assertFalse(interceptor in JobsApiClient.instance.extraHeaders)
    }

    @Test
    fun withNoNetworkTheScreenOffersTheWifiSettings() {
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        // The shadow reports no active default network, which the screen's check then finds.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        ActivityScenario.launch(FreshJobsActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                // The check runs a second after the screen starts.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
                // The activity's network dialog; !! fails the test if the check did not show one.
                val dialog = activity.dialog!!
                assertTrue(dialog.isShowing)
                dialog.findViewById<View>(R.id.network_settings)!!.performClick()
                // The settings button starts the Wi-Fi settings and dismisses the dialog.
                assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).nextStartedActivity.action)
                assertFalse(dialog.isShowing)
            }
        }
    }
}

