/*
 * Opens the terms activity as a user signed in on the ApiServer and polls the window's view tree
 * until a text containing "Accepted on" appears. It then checks that the user's termsAcceptedAt is
 * set in the store. No accept button is tapped, so opening the screen while signed in must record
 * the acceptance on its own. setUp starts a fresh server, points both base URLs at it, clears
 * stored data and signs in a new session, and tearDown stops the server.
 */
package ro.cyvivan.app.modules.common.settings

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.common.settings.view.ui.TermsAndConditionsActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.Store

/** Terms: opening the terms signed in accepts them on the server, and the screen shows them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TermsAndConditionsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    private lateinit var user: Store.User

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        val auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        auth.clear()
        user = server.store.newUser("ana@example.org", "secret123", "personal")
        // Signed in, so opening the screen can record the acceptance for this user.
        auth.updateApiKey(server.store.newSession(user))
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Flattens the tree depth-first into TextView texts. Any other leaf view adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun openingTheTermsAcceptsThem() {
        ActivityScenario.launch(TermsAndConditionsActivity::class.java).use { scenario ->
            val end = System.currentTimeMillis() + 10_000
            var shown = emptyList<String>()
            // Each round sleeps 20 ms, idles the looper and Compose, and reads the texts again. It
            // fails with the texts seen so far after 10 seconds.
            while (shown.none { "Accepted on" in it }) {
                check(System.currentTimeMillis() < end) { "timed out: $shown" }
                Thread.sleep(20)
                ShadowLooper.idleMainLooper()
                compose.waitForIdle()
                scenario.onActivity { shown = texts(it.window.decorView) }
            }
        }
        // Read after the scenario closes: the store's user now has an acceptance time.
        assertNotNull(user.termsAcceptedAt)
    }
}
