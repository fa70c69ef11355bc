/*
 * Robolectric tests for ChangeEmailActivity against a local ApiServer. setUp signs in a new user
 * and stores the header info the API returns, so the form can show the current address. submit
 * waits for that address, fills the new email and password fields by position and taps Save; await
 * then polls until a toast appears. After each scenario, signInWorks calls the sign-in endpoint
 * directly to prove which address the server now accepts.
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.api.UserRegistrationRequest
import ro.cyvivan.app.modules.common.settings.view.ui.ChangeEmailActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer

/** Change email: the settings screen against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangeEmailTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    private lateinit var auth: AuthManager

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        // Kept in a field because the first test reads the stored header info after the screen
        // closes.
        auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        auth.clear()
        val user = server.store.newUser("ana@example.org", "secret123", "personal")
        auth.updateApiKey(server.store.newSession(user))
        // as the splash screen does: the signed-in header, with the account's email
        auth.updateHeaderInfo(runBlocking { JobsApiClient.instance.getApi().getHeaderInfo("").body()!! })
    }

    @After
    fun tearDown() = server.stop()

    private fun submit(newEmail: String, password: String) {
        // The current address appearing shows the header info has loaded; substring matching also
        // finds it inside a longer text.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("ana@example.org", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // Fields are picked by position: the first editable field takes the new email, the second
        // the password.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(newEmail)
        compose.onAllNodes(hasSetTextAction())[1].performTextInput(password)
        compose.onNodeWithText("Save").performClick()
    }

    /** The request runs on a worker thread; its answer reaches the screen through the main looper. */
    private fun await(condition: () -> Boolean) {
        // Gives up after 10 seconds with IllegalStateException; each pass also waits for Compose
        // to settle.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
        }
    }

    /**
     * Only isSuccessful is used, so any non-2xx answer counts as a failed sign-in.
     */
    private fun signInWorks(email: String, password: String) = runBlocking {
        JobsApiClient.instance.getApi().authenticateOpenApi(UserRegistrationRequest(email, password, null, null)).isSuccessful
    }

    @Test
    fun theNewEmailIsTheOneTheNextSignInUses() {
        ActivityScenario.launch(ChangeEmailActivity::class.java).use { scenario ->
            submit("ana.new@example.org", "secret123")
            // A toast marks the end of the request, after which the activity is expected to be
            // finishing.
            await { ShadowToast.getTextOfLatestToast() != null }
            var finishing = false
            // onActivity runs on the main thread, so the flag is copied out through a local var.
            scenario.onActivity { finishing = it.isFinishing }
            assertTrue(finishing)
        }
        // The server now accepts the new address and rejects the old one with the same password.
        assertTrue(signInWorks("ana.new@example.org", "secret123"))
        assertTrue(!signInWorks("ana@example.org", "secret123"))
        // The form shows the new address as the current one next time.
        assertEquals("ana.new@example.org", auth.headerInfo.email)
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndKeepsTheEmail() {
        ActivityScenario.launch(ChangeEmailActivity::class.java).use {
            submit("ana.new@example.org", "wrong-pass")
            await { ShadowToast.getTextOfLatestToast() != null }
            // The toast shows the server's message text as it was returned.
            assertEquals("The current password is not correct.", ShadowToast.getTextOfLatestToast())
        }
        // The old address still signs in, so the server made no change.
        assertTrue(signInWorks("ana@example.org", "secret123"))
    }
}
