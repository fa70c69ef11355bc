/*
 * Tests the candidate's job detail screen, from the job list and opened by slug, against an
 * ApiServer started for each test. The screen is checked for title, company and cities, the pager
 * over the list it came from, and the similar jobs with their badges. The signed-in tests cover
 * the evaluation, language matching and the apply redirect. setUp starts as a guest with cleared
 * filters, a reset JobListSource and a saved location. signedInDetail then creates a candidate
 * when a test needs one. Screens are driven either through ActivityScenario with the Compose rule
 * or through screens.build, and waitUntil advances the looper clock and waits for Compose between
 * polls.
 */
package ro.cyvivan.app.modules.candidate.jobDetail

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.location.Location
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.helpers.LocationHelper
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.openapi.ExperienceWrite
import ro.cyvivan.app.modules.candidate.editCv.view.EditCvActivity
import ro.cyvivan.app.modules.candidate.jobList.actions.view.CandidateJobDataActionsActivity
import ro.cyvivan.app.modules.candidate.jobDetail.adapter.SpokenLanguageAdapter
import ro.cyvivan.app.modules.candidate.jobDetail.view.CandidateJobDetailActivity
import ro.cyvivan.app.modules.candidate.jobList.helper.JobListType
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.candidate.jobList.dataSource.JobListSource
import ro.cyvivan.app.testing.jobForm
import ro.cyvivan.app.testing.postJob
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.ApplyApi
import ro.cyvivan.app.testing.Screens

/** The candidate's job detail against the stand-in server, opened from the job list. */
@RunWith(RobolectricTestRunner::class)
class JobDetailJobTest {
    /**
     * A Compose rule with no content of its own; it finds and waits on Compose nodes of activities
     * launched by ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule
    val screens = Screens()

    private lateinit var server: ApiServer
    private lateinit var auth: AuthManager

    @Before
    fun setUp() {
        // Each test gets its own server, and both API base URLs go to it, the AI one under "ai".
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        val store = DataStoreManager(ApplicationProvider.getApplicationContext())
        auth = AuthManager.init(store)
        // Clearing the session makes every test start as a guest; only signedInDetail signs
        // someone in.
        auth.clear()
        // Filters and JobListSource are reset so the list loads from scratch; the pager later
        // pages through JobListSource.jobList.
        CandidateJobFilterHelper(store).clearFilters()
        JobListSource.reset()
        // A fixed location saved through LocationHelper before any screen opens.
        LocationHelper.saveLocation(Location("test").apply { latitude = 44.43; longitude = 26.10 })
    }

    @After
    fun tearDown() {
        auth.clear()
        server.stop()
    }

    /**
     * Polls for up to 20 s, advancing the looper 50 ms a pass, then waiting for Compose to go idle
     * and sleeping 20 ms.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // The looper's clock moves on, so that frames due (the similar jobs' rows) are drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    @Test
    fun tappingAJobCardOpensItsDetailWithTitleCompanyAndLocality() {
        // Assigned inside onActivity, after the card tap has started the detail.
        lateinit var detail: Intent
        ActivityScenario.launch(FreshJobsActivity::class.java).use { list ->
            waitUntil { compose.onAllNodesWithText("Warehouse Team Leader").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Warehouse Team Leader").performClick()
            list.onActivity { detail = shadowOf(it).nextStartedActivityForResult.intent }
        }
        assertEquals(CandidateJobDetailActivity::class.java.name, detail.component?.className)
        // The detail is told which list it came from; getIntExtra's 0 default would fail this
        // check if the extra were missing.
        assertEquals(JobListType.FRESH.id, detail.getIntExtra("job_data_list_type", 0))

        ActivityScenario.launch<CandidateJobDetailActivity>(detail).use { scenario ->
            fun shown(id: Int): String {
                var text = ""
                scenario.onActivity { text = it.findViewById<TextView>(id)?.text?.toString().orEmpty() }
                return text
            }
            waitUntil { shown(R.id.tv_job_title).isNotEmpty() }
            assertEquals("Warehouse Team Leader", shown(R.id.tv_job_title))
            assertEquals("Northwind Logistics", shown(R.id.tv_company_name))
            assertEquals("Timisoara", shown(R.id.tv_locations))
            // The pager pages through the list it was opened from: the next page is the list's next job.
            val next = JobListSource.jobList.value[1].title
            // Waits until the pager has one page for each job in that list before moving to page
            // 1.
            waitUntil { var n = 0; scenario.onActivity { n = it.getPagerAdapter().itemCount }; n == JobListSource.jobList.value.size }
            scenario.onActivity { it.getBinding().viewPager.currentItem = 1 }
            // Moving the pager changes the loaded detail, so its title is polled until it is the
            // next job's title.
            waitUntil { var t: String? = null; scenario.onActivity { t = it.getJobDetailViewModel().jobDetailState.value.jobDetail?.title }; t == next }
        }
        // A tap after a pause goes out on the connection the list left idle: the stand-in (the JDK's server, which
        // reads this setting) keeps it longer than the app's client keeps it for reuse.
        val pool = JobsApiClient.instance.createHttpClient().connectionPool
        // Both fields are private, so reflection reads the pool's delegate and then its keep-alive
        // time in nanoseconds.
        val clientKeepsNs = pool.javaClass.getDeclaredField("delegate").apply { isAccessible = true }.get(pool)
            .let { it.javaClass.getDeclaredField("keepAliveDurationNs").apply { isAccessible = true }.getLong(it) }
        // The property is in seconds and is multiplied by 1_000_000_000 to compare in nanoseconds,
        // so 30 would become 30_000_000_000; !! fails if it is unset.
        assertTrue(System.getProperty("sun.net.httpserver.idleInterval")!!.toLong() * 1_000_000_000 > clientKeepsNs)
    }

    @Test
    fun aJobInSeveralCitiesShowsTheFirstUntilTheRowIsTapped() {
        // Opened by slug with single_job set, rather than from a list.
        val slug = server.store.jobs.values.first { it.title == "Logistics Intern" }.slug
        val intent = Intent(ApplicationProvider.getApplicationContext(), CandidateJobDetailActivity::class.java)
            .putExtra("job_slug", slug).putExtra("single_job", true)
        ActivityScenario.launch<CandidateJobDetailActivity>(intent).use { scenario ->
            fun localities(): String {
                var text = ""
                scenario.onActivity { text = it.findViewById<TextView>(R.id.tv_locations)?.text?.toString().orEmpty() }
                return text
            }
            // The page is drawn again once the similar jobs come; the tap follows that, a second in.
            waitUntil {
                var similar = 0
                scenario.onActivity { similar = it.getJobDetailViewModel().jobDetailState.value.similarJobList.size }
                similar > 0
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // With two cities, the first is shown followed by "(More)".
            assertEquals("Timisoara (More)", localities())
            scenario.onActivity { it.findViewById<View>(R.id.locations_row)!!.performClick() }
            // The tap shows every city, comma-joined, as soon as performClick returns.
            assertEquals("Timisoara, Iasi", localities())
        }
    }

    @Test
    fun eachSimilarJobRowShowsItsCitiesAndOnlyAPremiumJobsBadge() {
        // A new company's job activated on the Pro package makes it premium.
        postJob(server, server.store.newUser("hr@care.example", "secret123", "business"), jobForm("Nurse Assistant", "4"), "pro")
        // The detail of "Nurse", whose similar jobs are expected to include the newly posted
        // "Nurse Assistant".
        val slug = server.store.jobs.values.first { it.title == "Nurse" }.slug
        val intent = Intent(ApplicationProvider.getApplicationContext(), CandidateJobDetailActivity::class.java)
            .putExtra("job_slug", slug).putExtra("single_job", true)
        ActivityScenario.launch<CandidateJobDetailActivity>(intent).use { scenario ->
            // Each row as the user reads it: title -> (cities, badge shown), on the pager's pages.
            fun rows(): Map<String, Pair<String, Boolean>> {
                val rows = mutableMapOf<String, Pair<String, Boolean>>()
                // Walks the whole view tree and collects every RecyclerView with id
                // rv_similar_jobs, since more than one pager page can hold such a list.
                fun similarLists(v: View): List<RecyclerView> = if (v.id == R.id.rv_similar_jobs) listOf(v as RecyclerView)
                    else if (v is ViewGroup) (0 until v.childCount).flatMap { i -> similarLists(v.getChildAt(i)) } else listOf()
                scenario.onActivity {
                    for (list in similarLists(it.window.decorView)) {
                        // measure(0, 0) measures with no limit, and the 1000 x 5000 layout makes
                        // the list create its rows.
                        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
                        for (row in (0 until list.childCount).map(list::getChildAt)) {
                            // Rows are keyed by title, so the same job on several pages keeps only
                            // the last one read; isShown is false if the badge or any of its
                            // parents is hidden.
                            rows[row.findViewById<TextView>(R.id.title)!!.text.toString()] =
                                row.findViewById<TextView>(R.id.location)!!.text.toString() to row.findViewById<View>(R.id.premium_badge)!!.isShown
                        }
                    }
                }
                return rows
            }
            // Waits until all three jobs appear in some similar list before checking them.
            waitUntil { "Medical Receptionist" in rows() && "Sales Account Manager" in rows() && "Nurse Assistant" in rows() }
            // A job in two cities lists both; those of premium companies are the only ones badged.
            assertEquals("Iasi, Bucuresti" to false, rows()["Medical Receptionist"])
            assertEquals("Bucuresti" to true, rows()["Sales Account Manager"])
            assertEquals("Iasi" to true, rows()["Nurse Assistant"])
        }
    }

    @Test
    fun aJobTheServerDoesNotKnowClosesTheScreen() {
        // A slug the server does not know.
        val intent = Intent(ApplicationProvider.getApplicationContext(), CandidateJobDetailActivity::class.java)
            .putExtra("job_slug", "no-such-job")
        ActivityScenario.launch<CandidateJobDetailActivity>(intent).use { scenario ->
            // The detail's 404 ends the screen: it finishes (or is already gone).
            waitUntil {
                // finishing starts true and runCatching swallows onActivity's failure once the
                // activity is destroyed, so a screen that is already gone counts as finished.
                var finishing = true
                runCatching { scenario.onActivity { finishing = it.isFinishing } }
                finishing
            }
        }
    }

    /** A candidate's detail of the job (signed in as a new candidate), once the actions are in. */
    private fun signedInDetail(title: String): CandidateJobDetailActivity {
        // A new candidate on each call; each test calls this at most once.
        val user = server.store.newUser("dan@example.com", "Secret123!", "personal")
        auth.updateApiKey(server.store.newSession(user))
        val job = server.store.jobs.values.first { it.title == title }
        val detail = screens.build(CandidateJobDetailActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), CandidateJobDetailActivity::class.java)
                .putExtra("job_slug", job.slug).putExtra("single_job", true))
        // Tests tap the action buttons only once the actions part of the state has arrived.
        waitUntil { detail.getJobDetailViewModel().jobDetailState.value.jobDetailActions != null }
        return detail
    }

    /** Safe-click buttons ignore taps in their first second. */
    private fun tap(activity: Activity, id: Int) {
        // Two seconds on the looper clock get past that first second before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<View>(id)!!.performClick()
    }

    @Test
    fun evaluateAsksForACvThenShowsTheServersEvaluation() {
        val detail = signedInDetail("Warehouse Team Leader")
        // Without a CV the server answers 452: the prompt opens the CV editor.
        tap(detail, R.id.btn_evaluate)
        // Waits until a dialog is showing before reading it as an AlertDialog.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Your CV is incomplete", prompt.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // The positive button starts the CV editor without waiting for a result, so
        // nextStartedActivity is used here.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(EditCvActivity::class.java.name, shadowOf(detail).nextStartedActivity.component?.className)

        // With a work experience like the job, Evaluate shows the evaluation on the page.
        runBlocking { JobsApiClient.instance.getApi().addWorkExperience(ExperienceWrite(title = "Warehouse Leader", company = "Depot", location = "Timisoara")) }
        tap(detail, R.id.btn_evaluate)
        waitUntil { detail.findViewById<View>(R.id.evaluation_card)!!.isShown }
        val evaluation = detail.getJobDetailViewModel().jobDetailState.value.jobDetailActions!!.evaluation!!
        // Compared exactly, with a delta of 0.0.
        assertEquals(6.7, evaluation.experienceMatchScore!!, 0.0)
        // The summary takes the score from the state, so this checks the sentence's form rather
        // than the score's value.
        assertEquals("Your CV matches Warehouse Team Leader at ${evaluation.score} of 10.",
            detail.findViewById<TextView>(R.id.tv_evaluation_summary)!!.text.toString())
    }

    @Test
    fun tappingAJobsLanguageAddsItToTheCvAndTappingAgainTakesItOut() {
        val detail = signedInDetail("Warehouse Team Leader")
        // dan's apply data in the store, whose languages map is checked after each tap.
        val cv = ApplyApi.data(server.store).of(server.store.users.values.first { it.email == "dan@example.com" })
        // single() fails if the job lists more or fewer than one spoken language.
        fun matched() = detail.getJobDetailViewModel().jobDetailState.value.jobDetail?.spokenLanguages?.single()?.matched
        fun tapLanguage() {
            val list = detail.findViewById<RecyclerView>(R.id.rv_language_list)!!
            // The row tapped is the one drawn from the state (the page's redraw runs after the state changes).
            waitUntil { list.measure(0, 0); list.layout(0, 0, 1000, 200)
                list.childCount > 0 && (list.adapter as SpokenLanguageAdapter).getList().single().matched == matched() }
            list.getChildAt(0).performClick()
        }
        // At first the language is not in the CV, so it is not matched.
        assertEquals(false, matched())
        tapLanguage()
        waitUntil { matched() == true }
        // Tapping the unmatched language adds "ro" to the stored CV.
        assertTrue("ro" in cv.languages)
        tapLanguage()
        waitUntil { matched() == false }
        // The second tap takes it out again, leaving the CV with no languages.
        assertTrue(cv.languages.isEmpty())
    }

    @Test
    fun anEvaluationRefusedForMaintenanceSaysSo() {
        val detail = signedInDetail("Nurse")
        // The error is pushed straight into evaluationFlow, with no server call, and must open a
        // dialog showing the maintenance message.
        detail.getJobDetailViewModel().evaluationFlow.value = ApiErrorResult(453, null)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(detail.getString(R.string.payment_service_maintenance), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun applyingToAJobWithItsOwnAddressCountsDownThenOpensIt() {
        // The job's own apply address is set in the store before the detail loads.
        server.store.jobs.values.first { it.title == "Nurse" }.ownApplyUrl = "https://careers.example.com/nurse"
        val detail = signedInDetail("Nurse")
        tap(detail, R.id.btn_apply)
        // Apply starts the host screen for result, whose answer is sent back below.
        val host = shadowOf(detail).nextStartedActivityForResult.intent
        assertEquals(CandidateJobDataActionsActivity::class.java.name, host.component?.className)
        // The apply host answers OK: the redirect dialog counts down on its button, then opens the address.
        shadowOf(detail).receiveResult(host, Activity.RESULT_OK, Intent().putExtra("job_action", "apply"))
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("You apply on the employer's website.", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // After 1.5 s the positive button shows "OK" with a one-digit count in brackets.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertTrue(Regex("OK \\(\\d\\)").matches(dialog.getButton(DialogInterface.BUTTON_POSITIVE).text))
        // Four more seconds end the countdown, and the dialog closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertTrue(!dialog.isShowing)
        // Pulls started activities until one is ACTION_VIEW; the sequence stops at null, so first
        // throws if no such intent was started.
        val opened = generateSequence { shadowOf(detail).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals(Uri.parse("https://careers.example.com/nurse"), opened.data)
    }
}
