/*
 * Opens the editor for notification setting 2 of a user in the ApiServer store and flips its Email
 * channel. It then checks that the store's channel value changed and that opening the screen again
 * shows the new state. channels lays out the editor's RecyclerView by hand and waits until exactly
 * two switch rows exist. open builds the intent with the setting number as the
 * "notification_setting" extra. The assertions treat a channel value of 1 as on and 0 as off.
 */
package ro.cyvivan.app.modules.common.settings

import android.app.Application
import android.content.Intent
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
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
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.common.settings.view.ui.EditNotificationSettingActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.Store

/** Notification settings: a channel switched on the setting's screen is stored and shows so after a reload. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationSettingTest {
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
     * Runs only the main-looper tasks already due each round, without advancing the clock. It
     * throws "timed out" after 10 seconds.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    /** The channel rows of the "Application updates" setting (type 2), once loaded. */
    private fun channels(scenario: ActivityScenario<EditNotificationSettingActivity>): List<SwitchCompat> {
        var rows = listOf<SwitchCompat>()
        await {
            scenario.onActivity { a ->
                val list = a.binding.nameView as RecyclerView
                list.measure(0, 0); list.layout(0, 0, 1080, 1920)
                // Every child is cast to SwitchCompat, so a row of another view type throws
                // ClassCastException.
                rows = (0 until list.childCount).map { list.getChildAt(it) as SwitchCompat }
            }
            // The wait ends only at exactly two rows. Any other count keeps polling until the
            // timeout.
            rows.size == 2
        }
        return rows
    }

    private fun open() = ActivityScenario.launch<EditNotificationSettingActivity>(
        Intent(ApplicationProvider.getApplicationContext(), EditNotificationSettingActivity::class.java).putExtra("notification_setting", 2)
    )

    @Test
    fun aToggledChannelIsStoredAndShowsSwitchedAfterReload() {
        // channels[1] holds the Email channel's value. It is read before the screen opens so the
        // test works whichever way the store seeds it.
        val before = user.notificationSettings[2]!!.channels[1]
        open().use { scenario ->
            val email = channels(scenario).first { it.text == "Email" }
            // Example: if before is 1, the switch starts checked. After the click the store must
            // hold 0.
            assertEquals(before == 1, email.isChecked)
            scenario.onActivity { email.performClick() }
            await { user.notificationSettings[2]!!.channels[1] != before }
        }
        // 1 - before turns 1 into 0 and 0 into 1. before comes from a map read, hence the non-null
        // assertion.
        assertEquals(1 - before!!, user.notificationSettings[2]!!.channels[1])
        // A second activity loads the setting from the server again, so its Email switch must show
        // the opposite of before.
        open().use { scenario ->
            assertEquals(before == 0, channels(scenario).first { it.text == "Email" }.isChecked)
        }
    }
}
