/*
 * Checks, under Robolectric, that the notification history screen lists the signed-in user's
 * notifications and that tapping a row deletes that notification on screen and on the server.
 * setUp starts a local ApiServer, points JobsApiClient at it, signs in a new user through
 * AuthManager and adds one notification to the user's record. The test launches
 * NotificationHistoryActivity, polls the rendered rows through bodies and await, taps the first
 * row and finally reads the user's record in the server's store. The server started in setUp is
 * stopped in tearDown.
 */
package ro.cyvivan.app.modules.common.notificationHistory

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.common.notificationHistory.view.NotificationHistoryActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.Store
import java.util.concurrent.TimeUnit

/** Notification history: the history lists the user's notifications and a deleted one is gone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationHistoryTest {
    private lateinit var server: ApiServer
    private lateinit var user: Store.User

    @Before
    fun setUp() {
        // Port 0 lets the server choose a free port; baseUrl() reports the chosen one, so the
        // client URLs can only be set after start.
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        val auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        // Clearing before the new key is stored keeps a session from an earlier test out of this
        // one.
        auth.clear()
        user = server.store.newUser("ana@example.org", "secret123", "personal")
        auth.updateApiKey(server.store.newSession(user))
        // The test expects this newest notification to be listed above the account-creation
        // message the new user already has.
        server.store.notify(user, "Your application was viewed.")
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Polls for up to 10 seconds: each pass sleeps 20 ms, then runs main-looper tasks due within
     * the next 100 ms, so answers posted to the main thread get handled; on timeout check throws
     * IllegalStateException.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    /** A tap past the rows' double-tap guard (SafeClickListener drops taps within a second). */
    private fun tap(v: android.view.View) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        v.performClick()
    }

    private fun bodies(a: NotificationHistoryActivity): List<String> {
        val list = a.binding.rvNotifications
        // Robolectric gives the RecyclerView no real window, so it is measured and laid out by
        // hand (1080 by 4000 px) before its child rows can exist.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // Reads only the child views that are laid out, in screen order; the !! makes a row
        // without the text view fail the poll at once.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.notification_text)!!.text.toString() }
    }

    @Test
    fun listsTheHistoryAndADeletedNotificationIsGone() {
        ActivityScenario.launch(NotificationHistoryActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                await { bodies(a) == listOf("Your application was viewed.", "Welcome! Your account was created.") }
                // The first child is the newest notification, the one added in setUp.
                tap(a.binding.rvNotifications.getChildAt(0))
                await { bodies(a) == listOf("Welcome! Your account was created.") }
            }
        }
        // Read after the scenario is closed: the server's record holds only the remaining
        // notification, so the deletion reached the server and not just the list.
        assertEquals(listOf("Welcome! Your account was created."), user.notifications.map { it["body"] })
    }
}
