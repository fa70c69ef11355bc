/*
 * Tests the personal-information Compose screen of a user in the ApiServer store: the
 * age-visibility switch, its behaviour when a request fails, and the data download. The switch
 * tests find the one toggleable node, poll until its state matches, and confirm through the user's
 * ageVisible flag in the store. The failure test repoints JobsApiClient mid-test, and the next
 * setUp restores the base URL. The download test takes the request enqueued with Robolectric's
 * shadow DownloadManager and replays it with HttpURLConnection to inspect the ZIP the server
 * returns.
 */
package ro.cyvivan.app.modules.common.settings

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.ZipInputStream
import org.junit.After
import org.junit.Assert.assertEquals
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
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.common.settings.view.ui.PersonalInformationActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.Store

/**
 * Personal data: the age-visibility switch changes the account on the server (and stays as it
 * was when the server can't be reached); the download asks for the account's data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersonalInformationTest {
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
        auth.updateApiKey(server.store.newSession(user))
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Each round sleeps 20 ms, runs due main-looper tasks and waits for Compose idle. It throws
     * "timed out" after 10 seconds.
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

    @Test
    fun theSwitchTogglesTheAgeVisibilityOnTheServer() {
        ActivityScenario.launch(PersonalInformationActivity::class.java).use {
            // The switch starts from the server's value (visible).
            await { runCatching { compose.onNode(isToggleable()).assertIsOn() }.isSuccess }
            // The click goes to the label text, and the test expects that to toggle the switch.
            compose.onNodeWithText("Hide my age").performClick()
            // The server flag is awaited first, then the switch on screen, which must end up off.
            await { !user.ageVisible }
            await { runCatching { compose.onNode(isToggleable()).assertIsOff() }.isSuccess }
        }
    }

    @Test
    fun aToggleThatCantReachTheServerLeavesTheSwitchAsItWas() {
        ActivityScenario.launch(PersonalInformationActivity::class.java).use {
            await { runCatching { compose.onNode(isToggleable()).assertIsOn() }.isSuccess }
            // From here on, every request goes to an address the test expects to be unreachable,
            // so the toggle's request fails while the ApiServer keeps running.
            JobsApiClient.instance.baseUrl = "http://127.0.0.1:1/"
            compose.onNodeWithText("Hide my age").performClick()
            await { compose.onAllNodesWithText("Something went wrong. Please try again later.").fetchSemanticsNodes().isNotEmpty() }
            // Once the error text is shown, the switch must still be on, so a failed request
            // leaves the screen's state unchanged.
            compose.onNode(isToggleable()).assertIsOn()
        }
        assertTrue(user.ageVisible)
    }

    @Test
    fun theDownloadRequestFetchesTheAccountsData() {
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(DownloadManager::class.java)
        ActivityScenario.launch(PersonalInformationActivity::class.java).use {
            // No wait comes before this click, so the Download button must be present as soon as
            // the activity launches.
            compose.onNodeWithText("Download").performClick()
            await { compose.onAllNodesWithText("The download begins…").fetchSemanticsNodes().isNotEmpty() }
            // The condition holds only at exactly one request. A second request would keep the
            // count from matching until the timeout.
            await { shadowOf(manager).requestCount == 1 }
        }
        // getRequest(0) is the first enqueued DownloadManager.Request, and its shadow exposes the
        // URI and headers set on it.
        val request = shadowOf(shadowOf(manager).getRequest(0))
        // What the system downloader would fetch: the request with its headers, as the server answers it.
        val connection = URL(request.uri.toString()).openConnection() as HttpURLConnection
        // Every header on the request is copied, so the server sees the same request the app
        // handed to the downloader.
        request.requestHeaders.forEach { connection.setRequestProperty(it.first, it.second) }
        assertEquals(200, connection.responseCode)
        // The first entry of the returned ZIP must be account.json, and its text must contain the
        // seeded user's e-mail address.
        ZipInputStream(connection.inputStream).use { zip ->
            assertEquals("account.json", zip.nextEntry?.name)
            assertTrue(zip.readBytes().decodeToString().contains("ana@example.org"))
        }
    }
}
