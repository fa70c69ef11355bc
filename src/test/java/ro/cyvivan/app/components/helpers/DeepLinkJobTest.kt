/*
 * Follows a site link from the system's view intent through the screens the app starts for it,
 * against a stub API server. open() resolves the link to its handler, builds the splash screen
 * with that intent, follows what the splash starts to the routing screen and returns what the
 * routing screen starts next. Each test checks that target, and for a job or a thread it also
 * builds the target and waits for its content from the server. setUp points the shared API client
 * at the server and clears the session, so every link is opened as a guest unless a test signs in
 * afterwards.
 */
package ro.cyvivan.app.components.helpers

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.Rule
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.modules.candidate.aiInterview.ui.AiInterviewActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.candidate.jobDetail.view.CandidateJobDetailActivity
import ro.cyvivan.app.modules.common.auth.view.AuthActivity
import ro.cyvivan.app.modules.common.auth.view.AuthNavigationActivity
import ro.cyvivan.app.modules.common.messageList.view.ConversationListActivity
import ro.cyvivan.app.modules.common.messageList.view.MessageListActivity
import ro.cyvivan.app.modules.common.splash.ui.SplashActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.MessageApi
import ro.cyvivan.app.testing.Screens

/**
 * The deep links: a site link the system hands to the app (the manifest's link filter) goes
 * through the splash screen (DeepLinkHelper.processUrl) and the routing screen
 * (DeepLinkHelper.redirect) to the screen it names; a job search link through the server's reading of it.
 */
@RunWith(RobolectricTestRunner::class)
class DeepLinkJobTest {
    /**
     * The splash, routing and thread screens are created through this rule's build(), with the
     * intent each one should receive.
     */
    @get:Rule
    val screens = Screens()

    /**
     * A new server for each test; setUp must run before any screen is built, because the client's
     * base URLs come from it.
     */
    private lateinit var server: ApiServer
    /**
     * A getter, so each use reads the application context of the current test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        // With the shared session cleared, every link starts as a guest; the messages links rely
        // on this to be sent to sign-in first.
        AuthManager.get().clear()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Polls rather than idling once, because screens wait on server replies that do not arrive on
     * the main thread. Each pass runs the main looper's queued work and then sleeps 20 ms. The
     * assert fails the test once 10 seconds pass without the condition holding.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun nextStarted(activity: Activity): Intent {
        var started: Intent? = null
        // nextStartedActivity takes the intent off the shadow's queue, so the also-block keeps it;
        // a second call would give the next intent or null.
        waitUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    /** Opens the link as the system would, and returns what the routing screen starts. */
    private fun open(link: String): Intent {
        // The browsable category matches how a browser sends a link, so only a filter that accepts
        // browsable view links resolves it.
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // single() fails if no activity or more than one claims the link, so exactly one screen,
        // the splash, may carry the link filter.
        val handler = app.packageManager.queryIntentActivities(view, 0).single().activityInfo
        assertEquals(SplashActivity::class.java.name, handler.name)

        // The splash gets the system's own intent, so the link is its data.
        val splash = screens.build(SplashActivity::class.java, view)
        val toNavigation = nextStarted(splash)
        assertEquals(AuthNavigationActivity::class.java.name, toNavigation.component?.className)
        // The routing screen gets the splash's intent, with whatever the splash put on it from the
        // link.
        val navigation = screens.build(AuthNavigationActivity::class.java, toNavigation)
        return nextStarted(navigation)
    }

    @Test
    fun aJobLinkOpensTheJobsDetail() {
        // The job is taken from the server's seeded store, so its slug is one the server can look
        // up.
        val job = server.store.jobs.values.first { it.title == "Warehouse Team Leader" }
        val detail = open("https://www.careers.example/job/${job.slug}")
        assertEquals(CandidateJobDetailActivity::class.java.name, detail.component?.className)

        ActivityScenario.launch<CandidateJobDetailActivity>(detail).use { scenario ->
            fun title(): String {
                var text = ""
                // Until the job detail arrives, the title view may be missing or empty; orEmpty
                // keeps the poll from failing on null.
                scenario.onActivity { text = it.findViewById<TextView>(R.id.tv_job_title)?.text?.toString().orEmpty() }
                return text
            }
            waitUntil { title().isNotEmpty() }
            assertEquals("Warehouse Team Leader", title())
        }
    }

    @Test
    fun aJobSearchLinkOpensTheJobListWithItsSearch() {
        val list = open("https://careers.example/en/jobs?keyword=nurse")
        assertEquals(FreshJobsActivity::class.java.name, list.component?.className)
        // The search reaches the list as a parcelable JobSearch under "job_filters"; only its
        // keyword is checked.
        assertEquals("nurse", list.getParcelableExtra("job_filters", JobSearch::class.java)?.keyword)
    }

    @Test
    fun anAiInterviewLinkOpensTheAiInterview() {
        val interview = open("https://careers.example/en/ai-interview/warehouse-team-leader")
        assertEquals(AiInterviewActivity::class.java.name, interview.component?.className)
    }

    @Test
    fun aCvWorthLinkWithoutAResultOpensTheJobList() {
        val list = open("https://careers.example/en/cv-worth")
        assertEquals(FreshJobsActivity::class.java.name, list.component?.className)
    }

    @Test
    fun aGuestsMessagesLinkSignsInFirstThenOpensTheMessages() {
        // As a guest, the messages link is sent to sign-in instead of the messages.
        val signIn = open("https://careers.example/en/messages")
        assertEquals(AuthActivity::class.java.name, signIn.component?.className)

        // Signed in, the sign-in screen hands on to the routing screen (AuthActivity.forwardToNavigation).
        val user = server.store.newUser("ana@example.org", "secret123", "personal")
        AuthManager.get().updateApiKey(server.store.newSession(user))
        // The routing screen is built with no intent of its own, so the messages target it starts
        // must come from state the earlier link left behind, not from an intent.
        val navigation = screens.build(AuthNavigationActivity::class.java)
        assertEquals(ConversationListActivity::class.java.name, nextStarted(navigation).component?.className)
    }

    @Test
    fun aGuestsConversationLinkSignsInFirstThenOpensThatThread() {
        val company = server.store.newUser("hr@acme.example", "secret123", "business")
        val user = server.store.newUser("ana@example.org", "secret123", "personal")
        // write returns the id that the link below carries as its id parameter.
        val id = MessageApi.write(server.store, company, user, company, "Are you free for a call?")
        val signIn = open("https://careers.example/en/messages?id=$id")
        assertEquals(AuthActivity::class.java.name, signIn.component?.className)

        AuthManager.get().updateApiKey(server.store.newSession(user))
        val navigation = screens.build(AuthNavigationActivity::class.java)
        val thread = nextStarted(navigation)
        assertEquals(MessageListActivity::class.java.name, thread.component?.className)
        val screen = screens.build(MessageListActivity::class.java, thread)
        // The adapter fills only once the thread has been fetched; one item is expected, the
        // single message written above.
        waitUntil { screen.messageListAdapter.itemCount == 1 }
        assertEquals("Are you free for a call?", screen.messageListAdapter.getDiffer().currentList.single().body)
    }
}
