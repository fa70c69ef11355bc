package ro.cyvivan.app.modules.candidate.jobList

import android.location.Location
import android.app.Activity
import android.app.Application
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import ro.cyvivan.app.modules.candidate.jobList.actions.view.CandidateJobDataActionsActivity
import ro.cyvivan.app.modules.common.auth.view.AuthActivity
import ro.cyvivan.app.modules.common.auth.view.AuthNavigationActivity
import ro.cyvivan.app.modules.common.splash.ui.SplashActivity
import ro.cyvivan.stubs.ApplyApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.isToggleable
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import ro.cyvivan.app.entity.candidate.JobSearch
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performScrollTo
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobTextInterviewActivity
import androidx.compose.ui.test.performTextInput
import java.time.Instant
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.helpers.LocationHelper
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.AppliedJobsActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.MyEvaluationsActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.SavedJobsActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.SimilarJobsActivity
import android.content.Intent
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.candidate.jobList.filters.view.EmploymentTypeFilterActivity
import ro.cyvivan.app.modules.candidate.jobList.filters.view.JobDataFilterActivity
import ro.cyvivan.app.modules.candidate.jobList.dataSource.JobListSource
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.Resumes
import ro.cyvivan.stubs.Store
import android.net.Uri
import android.widget.TextView
import ro.cyvivan.app.modules.candidate.jobDetail.view.CandidateJobDetailActivity
import ro.cyvivan.app.modules.common.bia.view.BiaChatActivity
import ro.cyvivan.app.modules.common.settings.view.ui.PersonalInformationActivity
import ro.cyvivan.stubs.AiApi
import ro.cyvivan.stubs.InterviewApi
import ro.cyvivan.app.testing.Screens
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer

/**
 * The candidate's job lists against the stand-in server: the home list with its keyword search and
 * its next page, the saved jobs
 * list with un-saving, saving from the home list, the applied and the similar jobs, the home
 * list's alert for its search, opened as the app opens them, and a
 * filter screen's choice, through the filter hub, narrowing the home list; the cards' Apply, the my-lists menu,
 * the list's messages and the hire guarantee's purchase on Play Billing's stand-in; the
 * profile-info prompt, a job handed to the home opening its detail, a card's own apply address, a
 * failed search's message and the Bestie card of a candidate talking with the assistant.
 */
@RunWith(RobolectricTestRunner::class)
class JobListJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule
    val screens = Screens()

    private lateinit var server: ApiServer
    private lateinit var auth: AuthManager

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        val store = DataStoreManager(ApplicationProvider.getApplicationContext())
        auth = AuthManager.init(store)
        auth.clear()
        // The app's storage outlives one test: no filters saved by another test.
        CandidateJobFilterHelper(store).clearFilters()
        JobListSource.reset()
        // A known position: the list loads without asking for location permission.
        LocationHelper.saveLocation(Location("test").apply { latitude = 44.43; longitude = 26.10 })
    }

    @After
    fun tearDown() {
        // A key of this server is not sent to the next test's server, nor a saved search to the next test.
        auth.clear()
        CandidateJobFilterHelper(DataStoreManager(ApplicationProvider.getApplicationContext())).clearFilters()
        server.stop()
    }

    /** Runs the main looper (the view models' scope) and the UI until the condition holds. */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    private fun waitForText(text: String) =
        waitUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** The next screen [activity] starts, once it does. */
    private fun started(activity: Activity): Intent {
        var next: Intent? = null
        waitUntil { next = shadowOf(activity).nextStartedActivity; next != null }
        return next!!
    }

    /** The home list as the app opens it: the launcher's splash, then the start's routing. */
    private fun homeFromLauncher(): Intent {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val splash = screens.build(SplashActivity::class.java, launch)
        return started(screens.build(AuthNavigationActivity::class.java, started(splash)))
    }

    /** A candidate whose résumé has all an application asks for. */
    private fun candidate(): Store.User {
        val user = server.store.newUser("ana@example.org", "secret123", "personal")
        user.firstName = "Ana"; user.lastName = "Pop"; user.phone = "0712345678"
        ApplyApi.data(server.store).of(user).apply {
            birthDate = "1990-01-01"; location = "Iasi"; languages["en"] = "3"; noExperience = true
        }
        server.store.part(Resumes::class.java) { Resumes() }.of(user).studies[1] = Resumes.Study().apply { institution = "University"; studyLevel = "2" }
        auth.updateApiKey(server.store.newSession(user))
        return user
    }

    @Test
    fun homeListShowsTheServersJobsNewestFirst() {
        server.store.jobs.values.first { it.title == "Warehouse Team Leader" }.salaryConfidential = true
        ActivityScenario.launch(FreshJobsActivity::class.java).use {
            // The newest job heads the list, with its company and city.
            waitForText("Warehouse Team Leader")
            compose.onNodeWithText("Northwind Logistics").assertExists()
            // Its salary is confidential: the card shows the estimate of the listed jobs like it (its domain's other one).
            waitForText("2500 - 3000 RON salary estimate")
            // Every stored job is listed once, newest first, as the server ordered them.
            val titles = JobListSource.jobList.value.map { it.title }
            assertEquals(server.store.jobs.size, titles.size)
            assertEquals("Warehouse Team Leader", titles.first())
        }
    }

    @Test
    fun aCardViewedForThreeSecondsWhileTheListIsStillIsCountedAsSeen() {
        // The events the app sends its tracking service, answered here.
        val sent = java.util.concurrent.CopyOnWriteArrayList<String>()
        val tracking = Interceptor { chain ->
            if (chain.request().url.host != "tracking.example") return@Interceptor chain.proceed(chain.request())
            sent += Buffer().also { chain.request().body!!.writeTo(it) }.readUtf8()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK").body("".toResponseBody()).build()
        }
        JobsApiClient.instance.extraHeaders += tracking
        try {
            ActivityScenario.launch(FreshJobsActivity::class.java).use {
                waitForText("Warehouse Team Leader")
                // The user reads the first card for a while without scrolling.
                Thread.sleep(3_100)
                compose.mainClock.advanceTimeBy(3_100)
                val slug = JobListSource.jobList.value.first().slug!!
                waitUntil { sent.any { "\"view\"" in it && slug in it } }
            }
        } finally {
            JobsApiClient.instance.extraHeaders -= tracking
        }
    }

    @Test
    fun aPickedSuggestionOrATypedKeywordInTheSearchNarrowsTheHomeList() {
        ActivityScenario.launch(FreshJobsActivity::class.java).use {
            waitForText("Warehouse Team Leader")
            // The search bar opens the keyword search; a suggestion for what is typed is picked.
            compose.onNodeWithText("Search jobs").performClick()
            compose.onNode(hasSetTextAction()).performTextInput("medical")
            waitForText("Medical Receptionist")
            compose.onNodeWithText("Medical Receptionist").performClick()
            waitUntil { JobListSource.jobList.value.map { it.title } == listOf("Medical Receptionist") }
            // The search closed and the bar shows the keyword; its clear button lists every job again.
            assertTrue(compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty())
            compose.onNodeWithContentDescription("Clear").performClick()
            waitUntil { JobListSource.jobList.value.size == server.store.jobs.size }
            // A keyword typed and searched from the keyboard.
            compose.onNodeWithText("Search jobs").performClick()
            compose.onNode(hasSetTextAction()).performTextInput("nurse")
            compose.onNode(hasSetTextAction()).performImeAction()
            waitUntil { JobListSource.jobList.value.map { it.title } == listOf("Nurse") }
            waitForText("nurse")
        }
    }

    /** Twelve welder jobs, the newest first (a page of ten, then two), and a saved search for them. */
    private fun searchTwelveWelders() {
        for (i in 1..12) server.store.jobs[1000 + i] = Store.Job().apply {
            id = 1000 + i; slug = "welder-$i"; title = "Welder $i"; description = "Welding."
            company = server.store.companies.values.first(); createdAt = Instant.now().minusSeconds(60L * i).toString()
            cities = listOf("Iasi"); careerLevels = listOf(); domains = listOf(); employmentTypes = listOf()
            spokenLanguages = listOf(); benefits = listOf()
        }
        CandidateJobFilterHelper(DataStoreManager(ApplicationProvider.getApplicationContext())).saveFilters(JobSearch(keyword = "welder"))
    }

    @Test
    fun scrollingToTheLastCardLoadsTheNextPage() {
        searchTwelveWelders()
        ActivityScenario.launch(FreshJobsActivity::class.java).use {
            waitForText("Welder 1")
            assertEquals(10, JobListSource.jobList.value.size)
            compose.onNode(hasScrollToIndexAction()).performScrollToIndex(9)
            waitUntil { JobListSource.jobList.value.size == 12 }
            compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Welder 12"))
            compose.onNodeWithText("Welder 12").assertExists()
        }
    }

    @Test
    fun theListStaysWhereItWasScrolledWhenTheNextPageLoads() {
        searchTwelveWelders()
        ActivityScenario.launch(FreshJobsActivity::class.java).use { scenario ->
            waitForText("Welder 1")
            compose.onNode(hasScrollToIndexAction()).performScrollToIndex(9)
            // The next page reaches the screen's list.
            waitUntil {
                var shown = 0
                scenario.onActivity { shown = it.getViewModel().uiState.value.jobList.size }
                shown == 12
            }
            compose.waitForIdle()
            // The last card of the first page still shows; the list did not jump back to its first card.
            compose.onNodeWithText("Welder 10").assertExists()
            assertTrue(compose.onAllNodesWithText("Welder 1").fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun savedJobsListsTheFavouritesAndUnsavingRemovesOne() {
        val user = server.store.newUser("ana@example.org", "secret123", "personal")
        val nurse = server.store.jobs.values.first { it.title == "Nurse" }
        user.favorites.add(nurse.id)
        auth.updateApiKey(server.store.newSession(user))

        ActivityScenario.launch(SavedJobsActivity::class.java).use {
            waitForText("Nurse")
            // Only the saved job is listed.
            assertTrue(compose.onAllNodesWithText("Senior Java Developer").fetchSemanticsNodes().isEmpty())
            compose.onAllNodesWithContentDescription("undo_favorite")[0].performClick()
            waitUntil { user.favorites.isEmpty() && JobListSource.jobList.value.isEmpty() }
            assertTrue(user.favorites.isEmpty())
        }
    }

    @Test
    fun savingAJobFromTheHomeListStoresItAndMarksTheCard() {
        val user = server.store.newUser("ana@example.org", "secret123", "personal")
        auth.updateApiKey(server.store.newSession(user))
        ActivityScenario.launch(FreshJobsActivity::class.java).use {
            waitForText("Warehouse Team Leader")
            compose.onAllNodesWithContentDescription("favorite")[0].performClick()
            val first = server.store.jobs.values.first { it.title == "Warehouse Team Leader" }
            // The server stores it and the card turns into an un-save button.
            waitUntil { first.id in user.favorites && JobListSource.jobList.value.first().liked }
            compose.onAllNodesWithContentDescription("undo_favorite").assertCountEquals(1)
        }
    }

    @Test
    fun theHomeListsBannerSavesAnAlertForTheSearchAndItsSwitchDeletesIt() {
        val user = server.store.newUser("ana@example.org", "secret123", "personal")
        auth.updateApiKey(server.store.newSession(user))
        val store = DataStoreManager(ApplicationProvider.getApplicationContext())
        CandidateJobFilterHelper(store).saveFilters(JobSearch(keyword = "Nurse"))
        ActivityScenario.launch(FreshJobsActivity::class.java).use {
            // A search with results and no alert: the banner offers to save it.
            waitForText("Save this search")
            compose.onNodeWithText("Save").performClick()
            waitUntil { user.alerts.size == 1 }
            val search = user.searches.values.single()
            assertEquals("Nurse", search.keyword)
            assertEquals(search.id, user.alerts.values.single().searchId)
            // The list now offers the alert's notify switch; turning it off deletes the alert.
            waitForText("Notify me")
            compose.onNode(isToggleable()).performClick()
            waitUntil { ShadowDialog.getLatestDialog() != null }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitUntil { user.alerts.isEmpty() }
            waitForText("Save this search")
            // The banner's close button hides it.
            compose.onAllNodesWithContentDescription("Close")[0].performClick()
            compose.onAllNodesWithText("Save this search").assertCountEquals(0)
        }
    }

    @Test
    fun appliedJobsListsOnlyTheJobsAppliedTo() {
        val user = server.store.newUser("ana@example.org", "secret123", "personal")
        val nurse = server.store.jobs.values.first { it.title == "Nurse" }
        user.applications[nurse.id] = "2026-01-01 10:00:00"
        auth.updateApiKey(server.store.newSession(user))

        ActivityScenario.launch(AppliedJobsActivity::class.java).use {
            waitForText("Nurse")
            assertEquals(listOf("Nurse"), JobListSource.jobList.value.map { it.title })
        }
    }

    @Test
    fun myEvaluationsListsOnlyTheJobsTheCvWasEvaluatedFor() {
        val user = server.store.newUser("ana@example.org", "secret123", "personal")
        val nurse = server.store.jobs.values.first { it.title == "Nurse" }
        user.evaluated.add(nurse.id)
        auth.updateApiKey(server.store.newSession(user))

        ActivityScenario.launch(MyEvaluationsActivity::class.java).use {
            waitForText("Nurse")
            assertEquals(listOf("Nurse"), JobListSource.jobList.value.map { it.title })
        }
    }

    @Test
    fun similarJobsAreThoseSharingDomainLevelOrCityClosestFirst() {
        val java = server.store.jobs.values.first { it.title == "Senior Java Developer" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), SimilarJobsActivity::class.java)
            .putExtra("job_slug", java.slug)
        ActivityScenario.launch<SimilarJobsActivity>(intent).use {
            // Same domain and city ranks first; the job itself and unrelated jobs are left out.
            waitForText("Junior Android Developer")
            val titles = JobListSource.jobList.value.map { it.title }
            assertEquals("Junior Android Developer", titles.first())
            assertTrue("Senior Java Developer" !in titles && "Nurse" !in titles)
            // No fetch was made before the list had its job (the server would answer it with its 404).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            compose.onAllNodesWithText("Job not found.").assertCountEquals(0)
        }
    }

    @Test
    fun anEmploymentTypeChosenThroughTheFilterHubNarrowsTheHomeList() {
        ActivityScenario.launch(FreshJobsActivity::class.java).use { home ->
            waitForText("Warehouse Team Leader")
            // The top bar's first button opens the filter hub; its employment type row opens the types.
            compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))[0].performClick()
            lateinit var hubIntent: Intent
            home.onActivity { hubIntent = shadowOf(it).nextStartedActivityForResult.intent }
            val hub = screens.build(JobDataFilterActivity::class.java, hubIntent)
            // Safe-click views take taps only a second after start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            hub.binding.employmentTypesFilter.root.performClick()
            val typesIntent = shadowOf(hub).nextStartedActivityForResult.intent
            val types = screens.build(EmploymentTypeFilterActivity::class.java, typesIntent)
            val list = types.findViewById<RecyclerView>(R.id.rv_filter_list)!!
            // Every employment type of the server is offered as a chip.
            waitUntil { list.adapter!!.itemCount == Store.EMPLOYMENT_TYPES.size }
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            (0 until list.childCount).map { i -> list.getChildAt(i) as Chip }.first { c -> c.text == "Part time" }.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            types.findViewById<android.view.View>(R.id.fab_filter)!!.performClick()
            shadowOf(hub).receiveResult(typesIntent, shadowOf(types).resultCode, null)
            hub.binding.fabFilter.performClick()
            // The hub's OK reloads the home list with the saved choice: only part-time jobs come back.
            home.onActivity { shadowOf(it).receiveResult(hubIntent, shadowOf(hub).resultCode, null) }
            waitUntil { JobListSource.jobList.value.map { it.title }.toSet() == setOf("Financial Analyst", "Nurse", "Medical Receptionist") }
        }
    }

    @Test
    fun aHomeCardsApplyAppliesForACandidate() {
        val user = candidate()
        val job = server.store.jobs.values.first { it.title == "Warehouse Team Leader" }
        ActivityScenario.launch<FreshJobsActivity>(homeFromLauncher()).use { scenario ->
            waitForText(job.title)
            compose.onAllNodesWithContentDescription("Apply")[0].performClick()
            // The apply host applies; its OK marks the card applied.
            lateinit var host: Intent
            scenario.onActivity { host = shadowOf(it).nextStartedActivityForResult.intent }
            assertEquals(CandidateJobDataActionsActivity::class.java.name, host.component!!.className)
            assertEquals(job.slug, host.getStringExtra("job_slug"))
            val apply = screens.build(CandidateJobDataActionsActivity::class.java, host)
            waitUntil { apply.isFinishing }
            assertTrue(job.id in user.applications)
            scenario.onActivity { shadowOf(it).receiveResult(host, Activity.RESULT_OK, shadowOf(apply).resultIntent) }
            waitUntil { !JobListSource.jobList.value.first { it.slug == job.slug }.appliedAt.isNullOrEmpty() }
        }
    }

    @Test
    fun aGuestsApplyOnACardOpensTheSignInWithTheJob() {
        ActivityScenario.launch(FreshJobsActivity::class.java).use { scenario ->
            waitForText("Warehouse Team Leader")
            compose.onAllNodesWithContentDescription("Apply")[0].performClick()
            scenario.onActivity {
                val signIn = shadowOf(it).nextStartedActivity
                assertEquals(AuthActivity::class.java.name, signIn.component!!.className)
                assertEquals(JobListSource.jobList.value.first().slug, signIn.getStringExtra("job_slug"))
                assertEquals("apply", signIn.getStringExtra("trigger_action"))
            }
        }
    }

    @Test
    fun anApplicantsCardOffersTheJobsAiInterviews() {
        val user = candidate()
        val java = server.store.jobs.values.first { it.title == "Senior Java Developer" }
        user.applications[java.id] = "2026-01-01 10:00:00"
        ActivityScenario.launch(FreshJobsActivity::class.java).use { scenario ->
            // Only the developer job asks its applicants interview questions.
            waitForText("Mini interview")
            compose.onAllNodesWithText("Mini interview").assertCountEquals(1)
            compose.onNodeWithContentDescription("Text interview").performScrollTo().performClick()
            scenario.onActivity {
                val interview = shadowOf(it).nextStartedActivityForResult.intent
                assertEquals(JobTextInterviewActivity::class.java.name, interview.component!!.className)
                assertEquals(java.slug, interview.getStringExtra("job_slug"))
            }
        }
    }

    @Test
    fun theHomesMyListsMenuOpensSavedAppliedAndEvaluations() {
        val user = candidate()
        val nurse = server.store.jobs.values.first { it.title == "Nurse" }
        user.favorites.add(nurse.id)
        ActivityScenario.launch<FreshJobsActivity>(homeFromLauncher()).use { scenario ->
            waitForText("Warehouse Team Leader")
            val lists = listOf("Saved" to SavedJobsActivity::class.java, "Applications" to AppliedJobsActivity::class.java,
                "Evaluations" to MyEvaluationsActivity::class.java)
            val opened = lists.map { (label, _) ->
                // The top bar's buttons: the filters, then the my-lists menu.
                compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))[1].performClick()
                compose.onNodeWithText(label).performClick()
                lateinit var next: Intent
                scenario.onActivity { next = shadowOf(it).nextStartedActivityForResult.intent }
                next
            }
            assertEquals(lists.map { it.second.name }, opened.map { it.component!!.className })
            // The saved list opened from the menu lists the saved job.
            ActivityScenario.launch<Activity>(opened[0]).use {
                waitUntil { JobListSource.jobList.value.map { it.title } == listOf("Nurse") }
            }
        }
    }

    @Test
    fun anAlertTheServerRefusesShowsItsMessage() {
        val user = candidate()
        CandidateJobFilterHelper(DataStoreManager(ApplicationProvider.getApplicationContext())).saveFilters(JobSearch(keyword = "Nurse"))
        ActivityScenario.launch(FreshJobsActivity::class.java).use {
            waitForText("Save this search")
            // The search is gone on the server (deleted elsewhere) when the user saves it.
            user.searches.clear()
            compose.onNodeWithText("Save").performClick()
            waitForText("Saved search not found.")
            assertTrue(user.alerts.isEmpty())
        }
    }

    @Test
    fun theHireGuaranteeAskedForAtSignInIsOfferedAndEndsUnpaid() {
        // A candidate whose profile lacks nothing (a seeded one, with its interview video): the list
        // shows no profile prompt. The stand-in's purchase ends at once, so a prompt could arrive just
        // after the purchase's message and replace it before it is drawn (a newer snackbar dismisses
        // the one shown).
        val maria = server.store.userByEmail("maria.popescu@example.org")
        maria.phone = "0712345678"
        ApplyApi.data(server.store).of(maria).apply { birthDate = "1990-01-01"; gender = "F" }
        InterviewApi.data(server.store).answersOf(maria)[1] = "Yes"
        auth.updateApiKey(server.store.newSession(maria))
        // The sign-in hands the purchase action on to the start's routing, which opens the home list.
        val navigation = screens.build(AuthNavigationActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), AuthNavigationActivity::class.java)
                .putExtra("purchase_action", "purchase_hire_guarantee"))
        ActivityScenario.launch<FreshJobsActivity>(started(navigation)).use { scenario ->
            // Play Billing's stand-in lists the guarantee and its purchase flow starts; unpaid, it
            // ends with the app's failure message.
            waitForText("Something went wrong.")
            scenario.onActivity {
                assertTrue(it.lazyValue.value.products.value.single().productId.endsWith("hire_guarantee"))
            }
        }
    }

    @Test
    fun aCandidateMissingProfileDetailsIsAskedToCompleteThem() {
        // A new candidate without a phone: the server names it missing.
        auth.updateApiKey(server.store.newSession(server.store.newUser("ion@example.org", "secret123", "personal")))
        ActivityScenario.launch<FreshJobsActivity>(homeFromLauncher()).use { scenario ->
            waitForText("Your profile is missing some details.")
            compose.onNodeWithText("Complete").performClick()
            scenario.onActivity { assertEquals(PersonalInformationActivity::class.java.name, started(it).component!!.className) }
        }
    }

    @Test
    fun aJobHandedToTheHomeAfterSignInOpensItsDetail() {
        candidate()
        val nurse = server.store.jobs.values.first { it.title == "Nurse" }
        // The sign-in hands a job from a list on to the start's routing, which opens the home list.
        val navigation = screens.build(AuthNavigationActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), AuthNavigationActivity::class.java)
                .putExtra("job_slug", nurse.slug).putExtra("placement", "from_list"))
        ActivityScenario.launch<FreshJobsActivity>(started(navigation)).use { scenario ->
            waitForText("Warehouse Team Leader")
            scenario.onActivity {
                val detail = shadowOf(it).nextStartedActivityForResult.intent
                assertEquals(CandidateJobDetailActivity::class.java.name, detail.component!!.className)
                assertEquals(nurse.slug, detail.getStringExtra("job_slug"))
            }
        }
    }

    @Test
    fun applyingOnACardToAJobWithItsOwnAddressCountsDownThenOpensIt() {
        candidate()
        val job = server.store.jobs.values.first { it.title == "Warehouse Team Leader" }
        job.ownApplyUrl = "https://careers.example.com/warehouse"
        ActivityScenario.launch<FreshJobsActivity>(homeFromLauncher()).use { scenario ->
            waitForText(job.title)
            compose.onAllNodesWithContentDescription("Apply")[0].performClick()
            lateinit var host: Intent
            scenario.onActivity { host = shadowOf(it).nextStartedActivityForResult.intent }
            val apply = screens.build(CandidateJobDataActionsActivity::class.java, host)
            waitUntil { apply.isFinishing }
            scenario.onActivity { shadowOf(it).receiveResult(host, Activity.RESULT_OK, shadowOf(apply).resultIntent) }
            waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals("You apply on the employer's website.", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
            assertTrue(Regex("OK \\(\\d\\)").matches(dialog.getButton(DialogInterface.BUTTON_POSITIVE).text))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
            assertTrue(!dialog.isShowing)
            scenario.onActivity {
                val opened = generateSequence { shadowOf(it).nextStartedActivity }.first { i -> i.action == Intent.ACTION_VIEW }
                assertEquals(Uri.parse(job.ownApplyUrl), opened.data)
            }
        }
    }

    @Test
    fun aSearchThatFailsShowsItsMessage() {
        ActivityScenario.launch(FreshJobsActivity::class.java).use {
            waitForText("Warehouse Team Leader")
            // The server is gone when the keyword is searched.
            server.stop()
            compose.onNodeWithText("Search jobs").performClick()
            compose.onNode(hasSetTextAction()).performTextInput("nurse")
            compose.onNode(hasSetTextAction()).performImeAction()
            waitUntil { compose.onAllNodes(hasText("Network error: ", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    @Test
    fun aCandidateTalkingWithTheAssistantIsOfferedTheChatOnTheHome() {
        val user = candidate()
        AiApi.conversations(server.store)[user.id] = AiApi.Conversation().apply {
            messages.add(Store.map("id", "1", "type", "human", "content", "nurse jobs in Iasi"))
        }
        ActivityScenario.launch<FreshJobsActivity>(homeFromLauncher()).use { scenario ->
            waitForText("Get an interview or a call")
            compose.onNodeWithContentDescription("Call").performClick()
            scenario.onActivity { assertEquals(BiaChatActivity::class.java.name, started(it).component!!.className) }
        }
    }
}
