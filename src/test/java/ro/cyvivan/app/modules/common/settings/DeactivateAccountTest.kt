/*
 * Drives the account-deactivation activity for a user created in the ApiServer store and signed in
 * through AuthManager. It checks the result twice: in the app's stored key, and by authenticating
 * against the server directly. choose waits for a reason to appear, taps it, then taps Confirm.
 * await repeats looper and Compose idling until a condition holds. signInWorks calls the API
 * outside the UI with the same credentials as the seeded user, so a false result means the server
 * itself refuses the account.
 */
package ro.cyvivan.app.modules.common.settings

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.modules.common.splash.ui.SplashActivity
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.api.UserRegistrationRequest
import ro.cyvivan.app.modules.common.settings.view.ui.DeactivateAccountActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer

/** Deactivate the account: a deactivated account can't sign in; "other reason" needs its text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeactivateAccountTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    private lateinit var auth: AuthManager

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        // clear runs before updateApiKey so no key or data from an earlier test survives. The
        // session string that newSession returns becomes the app's API key.
        auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        auth.clear()
        auth.updateApiKey(server.store.newSession(server.store.newUser("ana@example.org", "secret123", "personal")))
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Polls every 20 ms, running due main-looper tasks and waiting for Compose idle between
     * checks. It throws IllegalStateException "timed out" once 10 seconds have passed.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
        }
    }

    private fun choose(reason: String) {
        // The wait comes first because the reasons appear only after the screen has loaded, and
        // onNodeWithText fails at once if no node matches.
        await { compose.onAllNodesWithText(reason).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(reason).performClick()
        // performScrollTo brings Confirm into view before the click, as it may sit below the
        // visible part of the screen.
        compose.onNodeWithText("Confirm").performScrollTo().performClick()
    }

    /**
     * runBlocking runs the suspend call on the test thread. The result is true only if the server
     * answers the credentials with a successful HTTP status.
     */
    private fun signInWorks() = runBlocking {
        JobsApiClient.instance.getApi().authenticateOpenApi(UserRegistrationRequest("ana@example.org", "secret123", null, null)).isSuccessful
    }

    @Test
    fun aDeactivatedAccountCantSignIn() {
        ActivityScenario.launch(DeactivateAccountActivity::class.java).use { scenario ->
            choose("I found a job")
            var finishing = false
            // onActivity returns no value, so isFinishing is copied into a local, and the
            // condition then returns that local.
            await { scenario.onActivity { finishing = it.isFinishing }; finishing }
            // The app starts again from its launcher, as a guest.
            scenario.onActivity { assertEquals(SplashActivity::class.java.name, shadowOf(it).nextStartedActivity?.component?.className) }
        }
        // Both checks run after the scenario closes. The local API key is empty, and the server no
        // longer accepts the password.
        assertTrue(auth.apiKey.isEmpty())
        assertFalse(signInWorks())
    }

    @Test
    fun theOtherReasonNeedsItsTextBeforeAnythingIsSent() {
        ActivityScenario.launch(DeactivateAccountActivity::class.java).use {
            // Choosing "Other reason" and confirming without its text must leave the screen asking
            // for a reason.
            choose("Other reason")
            await { compose.onAllNodesWithText("Select a reason").fetchSemanticsNodes().isNotEmpty() }
        }
        // Signing in still succeeds, which shows that no deactivation reached the server.
        assertTrue(signInWorks())
    }
}
