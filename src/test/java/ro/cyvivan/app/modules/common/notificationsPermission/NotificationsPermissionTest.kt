/*
 * Robolectric tests for NotificationsPermissionActivity, each launched with the
 * "trigger_application" value in its "trigger" extra and driven through a Compose test rule. One
 * test checks the title and that the allow button makes the activity request POST_NOTIFICATIONS,
 * read back from the activity's shadow; the other checks that "Maybe Later" finishes the activity.
 * Each test builds its own intent and closes its scenario with use.
 */
package ro.cyvivan.app.modules.common.notificationsPermission

import android.Manifest
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.cyvivan.app.modules.common.notificationsPermission.activity.NotificationsPermissionActivity

/**
 * The permission screen a job application opens explains, its allow button asks the system and
 * its "Maybe Later" closes it.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsPermissionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun allowAsksTheSystemForTheNotificationsPermission() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), NotificationsPermissionActivity::class.java)
            .putExtra("trigger", "trigger_application")
        ActivityScenario.launch<NotificationsPermissionActivity>(intent).use { scenario ->
            compose.onNodeWithText("Turn on notifications").assertExists()
            // Robolectric shows no system dialog; the request is only recorded on the activity's
            // shadow.
            compose.onNodeWithText("Allow Notifications").performClick()
            scenario.onActivity {
                // Only POST_NOTIFICATIONS may be requested, in a one-element array, for the
                // assertion to pass.
                assertArrayEquals(
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    shadowOf(it).lastRequestedPermission.requestedPermissions
                )
            }
        }
    }

    @Test
    fun maybeLaterClosesTheScreen() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), NotificationsPermissionActivity::class.java)
            .putExtra("trigger", "trigger_application")
        ActivityScenario.launch<NotificationsPermissionActivity>(intent).use { scenario ->
            // The card is taller than the screen: the button is scrolled to, as a user would.
            compose.onNodeWithText("Maybe Later").performScrollTo().performClick()
            // isFinishing turns true once finish() has been called, before the activity is
            // destroyed.
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }
}
