/*
 * Robolectric tests drive the employer's job screens against an in-process stub API server. setUp
 * repoints the shared JobsApiClient at a fresh server, signs in a business user with credits,
 * publishes one job and has a second, personal account apply to it. Each test then walks
 * activities in turn: it captures the Intent that a screen started through its Robolectric shadow
 * and relaunches that Intent as the next ActivityScenario. Outcomes are checked against the UI and
 * against the server's own store, which state() reads directly.
 */
package ro.cyvivan.app.modules.company.jobDetail

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.helpers.filters.CompanyJobFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.entity.openapi.JobModel
import ro.cyvivan.app.entity.openapi.JobPostBody
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.common.bottomMenuDialogs.EmployerMenuDialog
import ro.cyvivan.app.modules.company.jobDetail.view.EmployerJobDetailActivity
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.activity.MyJobsActivity
import ro.cyvivan.app.testing.buyCredits
import ro.cyvivan.app.testing.callAs
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.LikesListActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.SuggestedListActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer

/**
 * The employer's job detail: a card of my jobs opens it; the owner suspends the job from its
 * page, then activates it again within its paid period; the editor opens for the job. The liked
 * and suggested candidates (stats -1 and -2, the card's recommended ones) open their own lists,
 * counted and listed though a new candidate account with an empty CV (no domain, no city) applied.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class EmployerJobDetailJobTest {
    /**
     * With an empty rule, compose finders only see the content of an activity that is currently
     * launched, so every compose call sits inside a scenario's use block.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A new server per test, started in setUp and stopped in tearDown, so store contents never
     * carry between tests.
     */
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        // Port 0 lets the server take a free port, and baseUrl() reports the one it got.
        server = ApiServer.start(0)
        // JobsApiClient.instance is a singleton, so each test must set it to the current server,
        // and the offline test below changes and restores it.
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        val store = DataStoreManager(ApplicationProvider.getApplicationContext())
        val auth = AuthManager.init(store)
        // Clearing first keeps an API key or header info left in the data store from mixing with
        // this user's.
        auth.clear()
        // The stored company job filters are reset so the My jobs list starts from the same filter
        // state in every test.
        CompanyJobFilterHelper(store).clearFilters()
        val user = server.store.newUser("hr@acme.example", "secret123", "business")
        // The business user's new session key becomes the API key, so the job published below
        // belongs to this user.
        auth.updateApiKey(server.store.newSession(user))
        auth.updateHeaderInfo(HeaderInfo(role = "COMPANY"))
        // The activation is paid in credits: an order this test's own call marks paid.
        buyCredits(server, user, 100)
        // Running the publish call under runBlocking ensures the job exists on the server before
        // any activity is launched.
        runBlocking {
            // The title is the lookup key used later by setUp, state() and the compose finders.
            val model = JobModel(title = "Backend Developer", vacancies = 1, description = "APIs in Kotlin.",
                locations = arrayListOf("Cluj-Napoca"), careerLevels = arrayListOf("3"), employmentTypes = arrayListOf("1"))
            assertTrue(JobsApiClient.instance.getApi().submitJobToEndpoint("v2/publication/activate", JobPostBody("standard", 0, model)).isSuccessful)
        }
        // A new candidate account, nothing in its CV yet, applies with a CV file.
        val file = MultipartBody.Part.createFormData("file", "cv.pdf", "My CV".toRequestBody())
        callAs(server, server.store.newUser("new@example.org", "secret123", "personal")) {
            // The job is found by title in the stub store, and its slug identifies it to the apply
            // call. This single application is why the detail page shows "New (1)".
            assertTrue(easyApplyForJob(server.store.jobs.values.first { it.title == "Backend Developer" }.slug, "detail", 1, file).isSuccessful)
        }
    }

    /**
     * Runs after every test, including failed ones, so the server is always stopped.
     */
    @After
    fun tearDown() = server.stop()

    /**
     * This reads the job's state from the server store rather than the screen, so the assertions
     * check the server-side effect. It throws if no job has this title.
     */
    private fun state() = server.store.jobs.values.first { it.title == "Backend Developer" }.state

    /**
     * The condition is checked before each wait, so if it already holds, the helper returns at
     * once. Each round idles the main looper so posted UI work runs, then sleeps 20 ms so
     * background network calls can answer. After 10 s it fails with "timed out".
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * nextStartedActivity removes the Intent it returns, so consecutive calls report consecutive
     * starts. The result is null if nothing was started.
     */
    private fun started(scenario: ActivityScenario<out Activity>): String? {
        var name: String? = null
        scenario.onActivity { name = shadowOf(it).nextStartedActivity?.component?.className }
        return name
    }

    @Test
    fun theLikedAndSuggestedCandidatesOpenTheirOwnLists() {
        // Holds each captured Intent so the next screen is launched with its extras intact.
        lateinit var open: Intent
        // From the app's start: the home's Hire tab, its menu's My jobs.
        ActivityScenario.launch(FreshJobsActivity::class.java).use { home ->
            compose.onNode(hasText("Hire") and isSelectable()).performClick()
            // Advancing the paused looper clock by two seconds gives the tab's menu dialog time to
            // be shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            (ShadowDialog.getLatestDialog() as EmployerMenuDialog).binding.menuMyJobs.performClick()
            home.onActivity { open = shadowOf(it).nextStartedActivity }
        }
        ActivityScenario.launch<MyJobsActivity>(open).use { list ->
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Backend Developer", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            // The card's recommended candidates are the job's suggestions: the seeded Maria suits it (its city and career level).
            compose.onNode(hasText("Recommended candidates") and hasClickAction()).performClick()
            // The suggested list must be started before the next line's assertion reads the
            // Intent.
            list.onActivity { open = shadowOf(it).nextStartedActivity }
            assertEquals(SuggestedListActivity::class.java.name, open.component?.className)
            // The nested scenario is closed again before the list's job card is tapped.
            ActivityScenario.launch<SuggestedListActivity>(open).use {
                compose.waitUntil(10_000) { compose.onAllNodes(hasText("Maria Popescu")).fetchSemanticsNodes().isNotEmpty() }
            }
            compose.onNode(hasText("Backend Developer", substring = true) and hasClickAction()).performClick()
            // This Intent, which opens the job detail, is captured for the next scenario.
            list.onActivity { open = shadowOf(it).nextStartedActivity }
        }
        ActivityScenario.launch<EmployerJobDetailActivity>(open).use { scenario ->
            fun stat(id: Int): TextView {
                lateinit var found: TextView
                // The non-null assertion fails the test at once if the layout lacks the id.
                scenario.onActivity { found = it.findViewById<TextView>(id)!! }
                return found
            }
            // The stat labels are only awaited by prefix because their counts come from the
            // server.
            waitFor { stat(R.id.tv_stat_candidates).text.startsWith("Liked candidates") && stat(R.id.tv_stat_all).text.startsWith("Suggested") }
            assertEquals("New (1)", stat(R.id.tv_stat_new).text.toString())
            // This is the same two-second advance used before the owner buttons are tapped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            stat(R.id.tv_stat_candidates).performClick()
            // Because started() consumes the Intent, the next assertion sees only the start caused
            // by its own tap.
            assertEquals(LikesListActivity::class.java.name, started(scenario))
            stat(R.id.tv_stat_all).performClick()
            assertEquals(SuggestedListActivity::class.java.name, started(scenario))
        }
    }

    @Test
    fun theOwnerSuspendsAndActivatesTheJobFromItsPage() {
        lateinit var open: Intent
        ActivityScenario.launch(MyJobsActivity::class.java).use { list ->
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Backend Developer", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasText("Backend Developer", substring = true) and hasClickAction()).performClick()
            list.onActivity { open = shadowOf(it).nextStartedActivity }
        }
        // Tapping the card must open the detail screen itself, not a list.
        assertEquals(EmployerJobDetailActivity::class.java.name, open.component?.className)
        ActivityScenario.launch<EmployerJobDetailActivity>(open).use { scenario ->
            fun view(id: Int): View? {
                var found: View? = null
                scenario.onActivity { found = it.findViewById(id) }
                return found
            }
            waitFor { (view(R.id.tv_job_title) as TextView?)?.text?.toString() == "Backend Developer" }
            // The suspend button is awaited separately, since it appears only after the page has
            // loaded.
            waitFor { view(R.id.tv_owner_suspend)?.visibility == View.VISIBLE }
            // The page's buttons take taps only a second after start (a safe click).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            view(R.id.tv_owner_suspend)!!.performClick()
            // "passive" is the state the server store gives a suspended job.
            waitFor { state() == "passive" }
            waitFor { view(R.id.tv_owner_activate)?.visibility == View.VISIBLE }
            // Offline, an activation's failure is told, not dropped.
            JobsApiClient.instance.baseUrl = "http://127.0.0.1:1/"
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            view(R.id.tv_owner_activate)!!.performClick()
            // The exact toast text is the message the screen shows for a failed activation.
            waitFor { ShadowToast.getTextOfLatestToast() == "Something went wrong. Please try again later." }
            // The real server is restored before the retry, which then succeeds within the paid
            // period.
            JobsApiClient.instance.baseUrl = server.baseUrl()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            view(R.id.tv_owner_activate)!!.performClick()
            waitFor { state() == "active" }

            // The options button is expected to start the job editor for the same job.
            view(R.id.tv_owner_options)!!.performClick()
            scenario.onActivity {
                val edit = shadowOf(it).nextStartedActivity
                // The editor is checked by class name as a string rather than by a class
                // reference.
                assertEquals("ro.cyvivan.app.modules.company.addJob.view.AddEditJobActivity", edit.component?.className)
                // The editor receives the same job_slug extra the detail page was opened with.
                assertEquals(open.getStringExtra("job_slug"), edit.getStringExtra("job_slug"))
            }
        }
    }
}
