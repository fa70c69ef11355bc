/*
 * Robolectric tests for AccountSettingsActivity's Compose menu, run with NoPasswordStoreShadow
 * against a local ApiServer. setUp points the API client at the server, clears the stored session
 * and grants the notifications permission. Each test launches the screen, taps a row found by its
 * text and checks, through the activity's shadow, which activity it started. The log-out test
 * first signs in a real server session and afterwards checks the local sign-in state, the server's
 * token store and a raw HTTP request that uses the old key.
 */
package ro.cyvivan.app.modules.common.settings

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.modules.common.notificationsPermission.activity.NotificationsPermissionActivity
import ro.cyvivan.app.modules.common.settings.view.ui.AccountSettingsActivity
import ro.cyvivan.app.modules.common.settings.view.ui.ChangePasswordActivity
import ro.cyvivan.app.modules.common.settings.view.ui.NotificationCenterActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.common.splash.ui.SplashActivity
import ro.cyvivan.app.testing.NoPasswordStoreShadow
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer

/**
 * The account settings menu opens the change-password screen (and the job list that an alert's
 * search in the notification centre asks for), and its log-out row signs out;
 * without the notifications permission its snackbar opens the permission screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NoPasswordStoreShadow::class])
class AccountSettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    /**
     * The application's shadow, used to grant or deny runtime permissions per test.
     */
    private val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        // Each test starts signed out; only the log-out test signs in.
        AuthManager.get().clear()
        // Granted, so that the menu's permission snackbar doesn't cover its rows.
        app.grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun passwordRowOpensChangePassword() {
        ActivityScenario.launch(AccountSettingsActivity::class.java).use { scenario ->
            compose.onNodeWithText("Password").performClick()
            scenario.onActivity {
                // nextStartedActivity takes the oldest started intent from the shadow's queue; the
                // safe call keeps a missing component from throwing.
                assertEquals(ChangePasswordActivity::class.java.name, shadowOf(it).nextStartedActivity.component?.className)
            }
        }
    }

    @Test
    fun anAlertsSearchInTheNotificationCentreOpensTheJobList() {
        ActivityScenario.launch(AccountSettingsActivity::class.java).use { scenario ->
            compose.onNodeWithText("Notifications").performClick()
            scenario.onActivity {
                // The centre is started for a result, so it is taken from the for-result queue;
                // that entry is also needed to deliver the answer back.
                val centre = shadowOf(it).nextStartedActivityForResult.intent
                assertEquals(NotificationCenterActivity::class.java.name, centre.component?.className)
                // The centre's answer to a job alert's search button (its filters are saved).
                shadowOf(it).receiveResult(centre, Activity.RESULT_OK, Intent().putExtra("job_filters", true))
                // After receiving the result, the settings screen itself starts the job list.
                assertEquals(FreshJobsActivity::class.java.name, shadowOf(it).nextStartedActivity.component?.className)
            }
        }
    }

    @Test
    fun logOutEndsTheSessionHereAndOnTheServer() {
        val user = server.store.newUser("ana@example.com", "Secret123!", null)
        val key = server.store.newSession(user)
        AuthManager.get().updateApiKey(key)
        // The log-out row is scrolled into view and tapped, then the confirmation AlertDialog's
        // positive button confirms.
        ActivityScenario.launch(AccountSettingsActivity::class.java).use { scenario ->
            compose.onNodeWithText("Log out").performScrollTo().performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Sign-out completes asynchronously, so the loop polls for up to 10 s, idling the main
            // looper and checking for a started activity until one appears.
            val end = System.currentTimeMillis() + 10_000
            var started: String? = null
            while (started == null) {
                assertTrue("the app did not start again", System.currentTimeMillis() < end)
                shadowOf(Looper.getMainLooper()).idle()
                // onActivity runs on the main thread; the captured var carries the class name out
                // to the loop.
                scenario.onActivity { started = shadowOf(it).nextStartedActivity?.component?.className }
                Thread.sleep(20)
            }
            assertEquals(SplashActivity::class.java.name, started)
        }
        // These checks run after the scenario is closed: local sign-in state, the server's session
        // table, and a raw request.
        assertFalse(AuthManager.get().isAuthenticated)
        assertNull(server.store.userForToken(key))
        // A plain HttpURLConnection bypasses the app's API client, so the 401 shows that the
        // server itself rejects the old token.
        val old = URL(server.baseUrl() + "v1/header-info").openConnection() as HttpURLConnection
        old.setRequestProperty("Authorization", "Bearer $key")
        assertEquals(401, old.responseCode)
    }

    @Test
    fun withoutTheNotificationsPermissionTheSnackbarOpensItsScreen() {
        // Overrides the grant made in setUp, for this test only, so that the snackbar appears.
        app.denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ActivityScenario.launch(AccountSettingsActivity::class.java).use { scenario ->
            compose.waitUntil(5_000) { compose.onAllNodesWithText("OK").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Allow notifications to hear about new jobs and messages.").assertExists()
            compose.onNodeWithText("OK").performClick()
            scenario.onActivity {
                val started = shadowOf(it).nextStartedActivity
                assertEquals(NotificationsPermissionActivity::class.java.name, started.component?.className)
                // The intent must carry force_show set to true; false is the default if the extra
                // is missing.
                assertTrue(started.getBooleanExtra("force_show", false))
            }
        }
    }
}
