/*
 * Drives the company's job list screen end to end under Robolectric against an in-process API
 * server. Before each test, setUp starts a new server, points the shared API client at it, signs
 * in a business account with 100 credits, and posts one live job and one draft through the app's
 * own API calls. The tests then launch activities with ActivityScenario and poll with waitFor
 * until the expected text appears in the Compose tree or the expected job state appears in the
 * server's store. They follow navigation by reading each started intent from the shadow activity
 * and launching it as its own scenario. Saved list filters live in the DataStore, so setUp and
 * tearDown both clear them, which keeps one test's state choice out of the next.
 */
package ro.cyvivan.app.modules.company.myJobs

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.util.GregorianCalendar
import java.time.Duration
import kotlinx.coroutines.runBlocking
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
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.helpers.filters.CompanyJobFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.entity.openapi.InterviewQuestion
import ro.cyvivan.app.entity.openapi.JobModel
import ro.cyvivan.app.entity.openapi.JobPostBody
import ro.cyvivan.app.entity.company.OperationJob
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.entity.openapi.PersonalDataWrite
import ro.cyvivan.app.entity.openapi.ApplicationData
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.common.bottomMenuDialogs.EmployerMenuDialog
import ro.cyvivan.app.modules.common.filters.adapter.BenefitGroupAdapter
import ro.cyvivan.app.modules.company.addJob.view.AddEditJobActivity
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.activity.MyJobsActivity
import ro.cyvivan.app.modules.company.myJobsFilter.view.MyJobsFilterActivity
import ro.cyvivan.app.testing.buyCredits
import ro.cyvivan.app.testing.callAs
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.Store
import ro.cyvivan.stubs.Wallets

/**
 * My jobs: opened from the home's Hire tab, a company's jobs on its list, a job suspended and
 * activated again from its card, a draft's Activate opening it in the editor with its questions and benefits, a card counting the job's applications by their status, the state
 * menu narrowing the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MyJobsJobTest {
    /**
     * This rule launches no activity itself. It lets the test query the Compose tree of whichever
     * activity ActivityScenario currently has open.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A new server is started in setUp and stopped in tearDown. Its in-memory store is both seeded
     * and inspected by the tests.
     */
    private lateinit var server: ApiServer
    private lateinit var user: Store.User

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        // Both base URLs are set before anything calls the API, including the two posts at the end
        // of setUp.
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        val store = DataStoreManager(ApplicationProvider.getApplicationContext())
        val auth = AuthManager.init(store)
        // The stored session is cleared before the new key is written, so nothing from an earlier
        // test's sign-in remains in the shared DataStore.
        auth.clear()
        // A saved state filter, such as the "draft" that theStateMenuNarrowsTheList stores, would
        // otherwise hide one of the two posted jobs.
        CompanyJobFilterHelper(store).clearFilters()
        user = server.store.newUser("hr@acme.example", "secret123", "business")
        // The new session key, together with the COMPANY role header, makes later client calls and
        // screens act as this company.
        auth.updateApiKey(server.store.newSession(user))
        auth.updateHeaderInfo(HeaderInfo(role = "COMPANY"))
        // The activation is paid in credits: an order this test's own call marks paid.
        buyCredits(server, user, 100)
        post("Backend Developer", draft = false)
        post("Office Assistant", draft = true)
    }

    @After
    fun tearDown() {
        CompanyJobFilterHelper(DataStoreManager(ApplicationProvider.getApplicationContext())).clearFilters()
        server.stop()
    }

    /**
     * Posts a job with one required interview question and benefits 1 and 3. A draft goes through
     * the draft-mode call with an empty package name, and a live job goes through the "standard"
     * package. runBlocking holds the test thread until the response arrives.
     */
    private fun post(title: String, draft: Boolean) = runBlocking {
        val model = JobModel(title = title, vacancies = 1, description = "About the $title role.",
            locations = arrayListOf("Cluj-Napoca"), careerLevels = arrayListOf("3"), employmentTypes = arrayListOf("1"),
            interviewQuestions = arrayListOf(InterviewQuestion(null, "Why $title?", true)), benefits = arrayListOf(1, 3))
        val api = JobsApiClient.instance.getApi()
        val response = if (draft) api.postJobWithDraftMode("v2/publication/activate", 1, JobPostBody("", 0, model))
        else api.submitJobToEndpoint("v2/publication/activate", JobPostBody("standard", 0, model))
        // A refused post fails setUp at once, instead of letting a test time out on a list that is
        // missing a job.
        assertTrue(response.isSuccessful)
    }

    /**
     * Reads the job's state directly from the server store. first throws if no job has that title.
     */
    private fun state(title: String) = server.store.jobs.values.first { it.title == title }.state

    /**
     * Polls the condition for at most about 10 seconds. Each round runs the main looper's queued
     * work, lets Compose settle, then sleeps 20 ms so background network work can progress.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            // Checked before every retry, so a condition that never holds fails with "timed out"
            // instead of hanging.
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    /**
     * Uses a substring match over all nodes, so it holds when the text is part of a longer label
     * and does not throw when the text appears more than once.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theHomesHireTabOpensMyJobsThroughTheEmployerMenu() {
        // Declared lateinit because the intent is captured inside onActivity and read only after
        // the home scenario has closed.
        lateinit var open: Intent
        ActivityScenario.launch(FreshJobsActivity::class.java).use { home ->
            compose.onNode(hasText("Hire") and isSelectable()).performClick()
            // The menu's items drop taps within a second of start-up time (SafeClickListener).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            (ShadowDialog.getLatestDialog() as EmployerMenuDialog).binding.menuMyJobs.performClick()
            // Takes the intent the menu item started without running it. It is launched below as
            // its own scenario.
            home.onActivity { open = shadowOf(it).nextStartedActivity }
        }
        ActivityScenario.launch<MyJobsActivity>(open).use {
            waitFor { shown("Backend Developer") && shown("Office Assistant") }
        }
    }

    @Test
    fun aJobIsSuspendedAndActivatedAgainFromItsCard() {
        lateinit var open: Intent
        ActivityScenario.launch(MyJobsActivity::class.java).use {
            waitFor { shown("Backend Developer") && shown("Office Assistant") }
            // onNode requires exactly one match, so this relies on the draft's card showing no
            // Suspend button.
            compose.onNode(hasText("Suspend") and hasClickAction()).performClick()
            // Waits on the server's record rather than the UI, so the suspend call must actually
            // have reached the server.
            waitFor { state("Backend Developer") == "passive" }
            // Within its paid period the suspended job is activated again at once, from its own card (the list
            // is newest first by the second each job was posted in, so either card may come first).
            waitFor { compose.onAllNodes(hasText("Activate") and hasClickAction()).fetchSemanticsNodes().size == 2 }
            // hasAnyAncestor picks the button inside the card that also holds this job's title,
            // whichever position that card has.
            compose.onNode(hasText("Activate") and hasClickAction() and hasAnyAncestor(hasText("Backend Developer"))).performClick()
            waitFor { state("Backend Developer") == "active" }
            // The draft is activated with a package in the editor, which opens it with its question and benefits.
            waitFor { compose.onAllNodes(hasText("Activate") and hasClickAction()).fetchSemanticsNodes().size == 1 }
            compose.onNode(hasText("Activate") and hasClickAction()).performClick()
            // The editor's intent is captured here, because this scenario closes before the editor
            // is launched.
            it.onActivity { a -> open = shadowOf(a).nextStartedActivity }
        }
        assertEquals(AddEditJobActivity::class.java.name, open.component!!.className)
        ActivityScenario.launch<AddEditJobActivity>(open).use { editor ->
            waitFor {
                var shown = listOf<String>()
                editor.onActivity { e ->
                    val rows = e.binding.miniInterviewSection.questionsRv.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
                    // The !! fails if a row has no question field. The result is compared with the
                    // single question posted for the draft in setUp.
                    shown = (0 until rows.childCount).map { i -> rows.getChildAt(i).findViewById<EditText>(R.id.question_input)!!.text.toString() }
                }
                shown == listOf("Why Office Assistant?")
            }
            waitFor {
                var picked = listOf<Int>()
                editor.onActivity { e ->
                    val groups = (e.binding.moreOptions.benefitsList.adapter as BenefitGroupAdapter?)?.getList().orEmpty()
                    picked = groups.flatMap { g -> g.childList }.filter { b -> b.selected }.map { b -> b.id }
                }
                // The expected ids and order are the benefits posted for the draft.
                picked == listOf(1, 3)
            }
        }
    }

    @Test
    fun anEmptyListsButtonsCreateAJobAndOpenTheFilters() {
        // A company with its billing data and no jobs yet.
        val fresh = server.store.newUser("hr@newco.example", "secret123", "business")
        // The company name is recorded in the wallet data. The session stored by setUp is then
        // replaced by the new account's, so the list loads this company's zero jobs instead of the
        // two posted ones.
        Wallets.of(server.store).companies[fresh.id] = mutableMapOf<String, Any>("companyName" to "NewCo SRL")
        AuthManager.get().updateApiKey(server.store.newSession(fresh))
        ActivityScenario.launch(MyJobsActivity::class.java).use { list ->
            waitFor { shown("No jobs found") }
            var started: Intent? = null
            compose.onNodeWithText("Create a new job").performClick()
            // The start is recorded only after the click is processed, so the read is retried
            // until an intent appears.
            waitFor { list.onActivity { started = shadowOf(it).nextStartedActivity }; started != null }
            assertEquals(AddEditJobActivity::class.java.name, started!!.component!!.className)
            compose.onNodeWithText("Modify filters").performClick()
            // The editor's start was already taken off the recorded queue above, so this call
            // returns the filter screen's intent.
            list.onActivity { assertEquals(MyJobsFilterActivity::class.java.name, shadowOf(it).nextStartedActivity.component!!.className) }
        }
    }

    @Test
    fun aJobsCardCountsItsApplicationsAndTheNewOnes() {
        val slug = server.store.jobs.values.first { it.title == "Backend Developer" }.slug
        val ana = server.store.newUser("ana@example.org", "secret123", "personal")
        callAs(server, ana) {
            // GregorianCalendar months count from 0, so month 0 is January.
            val born = GregorianCalendar(1995, 0, 1).time
            assertTrue(savePersonalData(PersonalDataWrite(firstName = "Ana", lastName = "Pop", birthDate = born, resumeLocation = "Iasi")).isSuccessful)
            assertTrue(applyForJob(slug, null, ApplicationData()).isSuccessful)
        }
        ActivityScenario.launch(MyJobsActivity::class.java).use {
            // These are substring checks, so "(1 applicants" matches whatever follows the count in
            // the label.
            waitFor { shown("(1 applicants") && shown("New (1)") }
        }
        // The company opens her CV for the job, and shortlists her there: no longer new, shortlisted.
        runBlocking {
            val api = JobsApiClient.instance.getApi()
            // The resume detail is fetched before the status update. After both calls, the list is
            // expected to show New (0) and Shortlist (1).
            assertTrue(api.getJobUserResumeDetail(slug, ana.slug(), "").isSuccessful)
            assertTrue(api.updateResumeOperationStatus(ana.slug(), 21, null, OperationJob(0, slug, null)).isSuccessful)
        }
        // A new scenario makes the counts come from a fresh load of the list.
        ActivityScenario.launch(MyJobsActivity::class.java).use {
            waitFor { shown("(1 applicants") && shown("New (0)") && shown("Shortlist (1)") }
        }
    }

    @Test
    fun theStateMenuNarrowsTheList() {
        ActivityScenario.launch(MyJobsActivity::class.java).use {
            waitFor { shown("Backend Developer") && shown("Office Assistant") }
            // The top bar's clickables come first: the search field, its filter button, then the
            // state menu's button.
            compose.onAllNodes(hasClickAction())[2].performClick()
            compose.onNodeWithText("Drafts").performClick()
            waitFor { !shown("Backend Developer") && shown("Office Assistant") }
            // A new helper over the same DataStore reads the persisted choice back. This
            // persistence is why setUp and tearDown clear the filters.
            val saved = CompanyJobFilterHelper(DataStoreManager(ApplicationProvider.getApplicationContext())).getSavedFilters()
            assertEquals("draft", saved.filter)
        }
    }
}
