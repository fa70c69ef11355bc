/*
 * Follows the app's start-up chain as a guest, from the manifest's launcher intent through each
 * activity that starts the next. It also checks what happens when the server rejects a stored key.
 * Each activity is built through the Screens rule, and nextStarted runs the main looper until that
 * activity has recorded a started intent, which then builds the next one. setUp resets shared
 * state (AuthManager's data, JobListSource and a saved location) so that the job list loads the
 * server's seeded jobs. The 401 test counts EventBus events and reads every intent the splash
 * screen started.
 */
package ro.cyvivan.app.modules.common.splash

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.location.Location
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.helpers.LocationHelper
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.candidate.jobList.dataSource.JobListSource
import ro.cyvivan.app.modules.common.auth.view.AuthNavigationActivity
import ro.cyvivan.app.modules.common.splash.ui.SplashActivity
import ro.cyvivan.components.eventmanager.EventBus
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.app.testing.Screens

/**
 * The app started from its launcher against the stand-in server, following each screen the
 * chain starts; and the 401 rule of the interceptor the splash screen attaches.
 */
@RunWith(RobolectricTestRunner::class)
class StartJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule
    val screens = Screens()

    private lateinit var server: ApiServer
    /**
     * A getter, so each use asks ApplicationProvider again instead of keeping a context across
     * tests.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        // Cleared so the launch runs with no stored key, as a guest.
        AuthManager.get().clear()
        // JobListSource is shared between tests. Resetting it means the size check below counts
        // only jobs loaded in this test.
        JobListSource.reset()
        // A fixed location is saved before any screen is built.
        LocationHelper.saveLocation(Location("test").apply { latitude = 44.43; longitude = 26.10 })
    }

    @After
    fun tearDown() = server.stop()

    private fun launcherIntent(): Intent {
        // The intent is resolved from the manifest, so the test starts from the same activity the
        // launcher would open.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        assertNotNull("no launcher in the manifest", intent)
        return intent!!
    }

    /** Runs the main looper until the activity has started another screen, and returns it. */
    private fun nextStarted(activity: Activity): Intent {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            assertTrue("nothing started", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    @Test
    fun launcherEndsOnTheJobListForAGuest() {
        val launch = launcherIntent()
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)

        val splash = screens.build(SplashActivity::class.java, launch)
        val toNavigation = nextStarted(splash)
        assertEquals(AuthNavigationActivity::class.java.name, toNavigation.component!!.className)
        // By the time it has routed onward, the splash screen has already finished itself.
        assertTrue(splash.isFinishing)

        val navigation = screens.build(AuthNavigationActivity::class.java, toNavigation)
        val toHome = nextStarted(navigation)
        assertEquals(FreshJobsActivity::class.java.name, toHome.component!!.className)
        // The flags must be exactly these two and no others: the job list opens in a new task with
        // the earlier screens cleared.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, toHome.flags)

        // The intent already names FreshJobsActivity, so a generic ActivityScenario is enough.
        ActivityScenario.launch<Activity>(toHome).use {
            val end = System.currentTimeMillis() + 10_000
            // Polls until a seeded job title is shown, idling the looper between checks.
            while (compose.onAllNodesWithText("Warehouse Team Leader").fetchSemanticsNodes().isEmpty()) {
                assertTrue("the job list shows no jobs", System.currentTimeMillis() < end)
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            // The source must hold exactly as many jobs as the server store has.
            assertEquals(server.store.jobs.size, JobListSource.jobList.value.size)
        }
    }

    @Test
    fun unauthorizedWhileSignedInClearsTheSessionAndRestarts() {
        // A key the server does not know (signed out elsewhere, expired).
        AuthManager.get().updateApiKey("expired-key")
        var signedOutEvents = 0
        // Every event on this topic increments the counter, and the test expects exactly one.
        EventBus.subscribe({ signedOutEvents++ }, "sign_out_401_related")

        val splash = screens.build(SplashActivity::class.java, launcherIntent())
        val end = System.currentTimeMillis() + 10_000
        // Waits only until the splash screen is finishing. By then, every start the test reads
        // below has been recorded.
        while (!splash.isFinishing) {
            assertTrue("the splash screen did not go on", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Started screens, oldest first: the interceptor's restart comes before the splash
        // screen's own routing of the failed request.
        val started = generateSequence { shadowOf(splash).nextStartedActivity }.toList().reversed()
        // generateSequence keeps calling nextStartedActivity until it returns null, so the list
        // holds every recorded start.
        val restarted = started.first()

        assertEquals(SplashActivity::class.java.name, restarted.component!!.className)
        // CLEAR_TASK must be among the restart's flags, and other flags may be set alongside it.
        assertTrue(restarted.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(1, signedOutEvents)
        // After the 401 the app no longer counts as signed in.
        assertFalse(AuthManager.get().isAuthenticated)
    }
}
