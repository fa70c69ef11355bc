/*
 * Delivers push messages the way Firebase's receiver hands them on and checks the notification
 * that results. handOn builds the receive intent with the message's data as extras, lets
 * FcmBroadcastProcessor queue it and start the service, then runs the app's messaging service from
 * the recorded start and waits until it stops itself. deliver counts the notifications added by
 * that message and returns the intents its tap starts. The tests check that a job message opens
 * the job's detail, that a job message with no slug or an unknown type opens the job list, and
 * that a message with no type posts nothing.
 */
package ro.cyvivan.app.components.service

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.FcmBroadcastProcessor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.modules.candidate.jobDetail.view.CandidateJobDetailActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer

/**
 * A push message reaches the app's messaging service the way Firebase's receiver hands it on
 * (FcmBroadcastProcessor, as FirebaseInstanceIdReceiver calls it for a high-priority message,
 * queues it and starts the service), and becomes the notification whose tap opens the screen the
 * message names.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationJobTest {
    private lateinit var server: ApiServer
    /**
     * A getter, so each use reads the application context of the current test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Read anew on each use, so the shadow reflects the notifications posted so far.
     */
    private val notifications get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        // The session is cleared, so each message is handled with no one signed in.
        AuthManager.get().clear()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Polls because the service and the job detail finish work that does not run on the main
     * thread. Each pass runs the main looper's queued work and sleeps 20 ms, until 10 seconds have
     * passed.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Hands a message with these data keys on as Firebase's receiver does; returns the service once it is done. */
    private fun handOn(vararg data: Pair<String, String>): CyviVanFirebaseMessagingService {
        // Each call gets a message id from nanoTime, so two messages delivered in one test carry
        // different ids.
        val received = Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("from", "000000000000").putExtra("google.message_id", "0:${System.nanoTime()}")
            .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
        // The data keys go on as plain string extras, where the message's data payload arrives.
        data.forEach { (key, value) -> received.putExtra(key, value) }
        // The processor queues the intent and starts the service; the shadow application records
        // that start, which is polled for below.
        FcmBroadcastProcessor(app).process(received)
        var start: Intent? = null
        waitUntil { shadowOf(app).nextStartedService?.also { start = it } != null }
        assertEquals(CyviVanFirebaseMessagingService::class.java.name, start!!.component?.className)
        // Robolectric does not run a started service by itself, so the service is built from the
        // recorded intent and given one start command with flags 0 and start id 1.
        val service = Robolectric.buildService(CyviVanFirebaseMessagingService::class.java, start).create().startCommand(0, 1).get()
        // The service stops itself once its queued message is handled; waiting for that keeps the
        // notification checks after the work.
        waitUntil { shadowOf(service).isStoppedBySelf }
        return service
    }

    /** Delivers the message and returns the intents its notification's tap starts. */
    private fun deliver(vararg data: Pair<String, String>): List<Intent> {
        // Notifications already posted, such as one from an earlier delivery in the same test, are
        // set aside, so exactly one new one must appear.
        val before = shadowOf(notifications).allNotifications.toSet()
        handOn(*data)
        val added = shadowOf(notifications).allNotifications.filter { it !in before }
        assertEquals(1, added.size)
        val notification = added.single()
        // The notification's title is the message's "contentTitle" data value.
        assertEquals(data.toMap()["contentTitle"], shadowOf(notification).contentTitle?.toString())
        // The intents saved on the notification's pending intent; the tests take the last one as
        // the screen the tap opens.
        return shadowOf(notification.contentIntent).savedIntents.toList()
    }

    @Test
    fun aJobMessageOpensTheJobsDetail() {
        val job = server.store.jobs.values.first { it.title == "Warehouse Team Leader" }
        val intents = deliver("type" to "job_detail", "jobSlug" to job.slug, "contentTitle" to "A job for you")
        val open = intents.last()
        assertEquals(CandidateJobDetailActivity::class.java.name, open.component?.className)
        // The detail is marked as opened from a notification.
        assertTrue(open.getBooleanExtra("from_notification", false))

        ActivityScenario.launch<CandidateJobDetailActivity>(open).use { scenario ->
            fun title(): String {
                var text = ""
                scenario.onActivity { text = it.findViewById<TextView>(R.id.tv_job_title)?.text?.toString().orEmpty() }
                return text
            }
            waitUntil { title().isNotEmpty() }
            assertEquals("Warehouse Team Leader", title())
        }
    }

    @Test
    fun aJobMessageWithoutSlugAndAnUnknownTypeOpenTheJobList() {
        // A job message with no slug and a type the app does not know both fall back to the job
        // list.
        val noSlug = deliver("type" to "job_detail", "contentTitle" to "New jobs")
        assertEquals(FreshJobsActivity::class.java.name, noSlug.last().component?.className)
        val unknown = deliver("type" to "something_new", "contentTitle" to "News")
        assertEquals(FreshJobsActivity::class.java.name, unknown.last().component?.className)
    }

    @Test
    fun aMessageWithoutTypeShowsNothing() {
        // handOn still waits for the service to stop itself, so the empty count is checked after
        // the message was handled.
        handOn("contentTitle" to "No type")
        assertEquals(0, shadowOf(notifications).allNotifications.size)
    }
}
