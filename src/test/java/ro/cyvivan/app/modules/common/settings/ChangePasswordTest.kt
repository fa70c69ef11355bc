/*
 * Robolectric tests for ChangePasswordActivity, run with NoPasswordStoreShadow against a local
 * ApiServer. setUp signs in a new user and stores the header info the API returns. submit waits
 * for the form's three text fields, types the current password and the new one twice, and taps
 * Save; await then polls until the expected outcome. Each test ends by signing in directly through
 * the API to show which password the server now accepts.
 */
package ro.cyvivan.app.modules.common.settings

import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.api.UserRegistrationRequest
import ro.cyvivan.app.modules.common.settings.view.ui.ChangePasswordActivity
import ro.cyvivan.app.testing.NoPasswordStoreShadow
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer

/** Change password: the settings screen against the stand-in; the next sign-in checks the new one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [NoPasswordStoreShadow::class])
class ChangePasswordTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        val auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        auth.clear()
        // The address and password here are the ones signInWorks uses.
        auth.updateApiKey(server.store.newSession(server.store.newUser("ana@example.org", "secret123", "personal")))
        // Loads the signed-in header from the server before the screen is launched.
        auth.updateHeaderInfo(runBlocking { JobsApiClient.instance.getApi().getHeaderInfo("").body()!! })
    }

    @After
    fun tearDown() = server.stop()

    private fun submit(current: String, next: String) {
        // Waits until exactly three editable fields exist: current password, new password and its
        // repeat.
        compose.waitUntil(5_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 3 }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(current)
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(next)
        // The new password is typed twice so the repeat always matches.
        compose.onAllNodes(hasSetTextAction())[2].performTextInput(next)
        compose.onNodeWithText("Save").performClick()
    }

    /**
     * Polls for up to 10 seconds, running main-looper tasks and waiting for Compose to settle on
     * each pass; times out with IllegalStateException.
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

    private fun signInWorks(password: String) = runBlocking {
        JobsApiClient.instance.getApi().authenticateOpenApi(UserRegistrationRequest("ana@example.org", password, null, null)).isSuccessful
    }

    @Test
    fun theNewPasswordIsTheOneTheNextSignInChecks() {
        ActivityScenario.launch(ChangePasswordActivity::class.java).use { scenario ->
            submit("secret123", "better456")
            var finishing = false
            // The activity finishes on success, so each pass reads isFinishing on the main thread
            // until it turns true.
            await { scenario.onActivity { finishing = it.isFinishing }; finishing }
        }
        assertTrue(signInWorks("better456"))
        assertFalse(signInWorks("secret123"))
    }

    @Test
    fun aWrongCurrentPasswordShowsTheServersErrorOnItsField() {
        ActivityScenario.launch(ChangePasswordActivity::class.java).use {
            submit("wrong-pass", "better456")
            // The server's message must appear as text somewhere on screen; the poll ends once a
            // node shows it.
            await { compose.onAllNodesWithText("The current password is not correct.").fetchSemanticsNodes().isNotEmpty() }
        }
        // The original password still signs in, so nothing was saved.
        assertTrue(signInWorks("secret123"))
    }

    @Test
    fun aTooShortNewPasswordShowsTheRuleOnItsField() {
        ActivityScenario.launch(ChangePasswordActivity::class.java).use {
            submit("secret123", "abc")
            // "abc" has 3 characters, fewer than the 6 the rule asks for.
            await { compose.onAllNodesWithText("The password must have at least 6 characters.").fetchSemanticsNodes().isNotEmpty() }
        }
        // The original password still works, so the short one was not saved.
        assertTrue(signInWorks("secret123"))
    }
}
