/*
 * Checks the company-side candidate lists against a fresh in-process ApiServer for each test. The
 * lists covered are the Talents tab and its keyword search, the talent list's paging footer, a
 * shared search link routed through splash and navigation, a job's applicants filtered by status,
 * suggested and liked candidates, and a folder manager receiving page replies out of order. setUp
 * points JobsApiClient at the server, clears stored résumé filters, resets the shared
 * JobListSource, saves a fixed location and signs in a business user. tearDown clears the session
 * and filters again, then stops the server. waitUntil drives both the main looper and Compose
 * until a condition holds.
 */
package ro.cyvivan.app.modules.company.resumeList

import android.content.Intent
import android.location.Location
import android.os.Looper
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.util.GregorianCalendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.helpers.LocationHelper
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.openapi.PersonalDataWrite
import ro.cyvivan.app.models.company.Candidate
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.candidate.jobList.dataSource.JobListSource
import ro.cyvivan.app.modules.common.auth.view.AuthNavigationActivity
import ro.cyvivan.app.modules.common.splash.ui.SplashActivity
import ro.cyvivan.app.modules.company.cvView.view.EmployerCvViewActivity
import ro.cyvivan.app.modules.company.folder.dataprovider.FolderCvDataProvider
import ro.cyvivan.app.modules.company.folder.manager.CvListManager
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.ApplicantFilterCallback
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.ApplicantListActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.LikesListActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.SuggestedListActivity
import ro.cyvivan.components.dataprovider.DataProviderInterface
import ro.cyvivan.components.network.api.ApiService
import kotlinx.coroutines.runBlocking
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListActivity
import ro.cyvivan.app.testing.callAs
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.app.testing.Screens

/**
 * A company finds talents from the Talents tab (all the candidate accounts, then those whose
 * CV has a typed keyword) or from a shared talent-search link, and reads a job's applicants as the
 * job's page opens them, one status at a time; a card opens the candidate's CV.
 */
@RunWith(RobolectricTestRunner::class)
class ResumeListJobTest {
    /**
     * An empty rule, because activities here are launched through ActivityScenario or the Screens
     * rule, not by the rule itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule
    val screens = Screens()

    private lateinit var server: ApiServer
    private lateinit var auth: AuthManager

    @Before
    fun setUp() {
        // A new server per test keeps users, CVs and likes added by one test out of the counts
        // another test asserts.
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        val store = DataStoreManager(ApplicationProvider.getApplicationContext())
        auth = AuthManager.init(store)
        // Filters persist in the DataStore, so a keyword saved by the link test would otherwise
        // narrow another test's talent counts; they are cleared both before and after each test.
        ResumeFilterHelper(store).clearFilters()
        // JobListSource holds state across tests, so it is reset before each one.
        JobListSource.reset()
        LocationHelper.saveLocation(Location("test").apply { latitude = 46.77; longitude = 23.59 })
        val company = server.store.newUser("hr@acme.example", "secret123", "business")
        // The business user's session key becomes the app's API key, so the lists below load as
        // that company.
        auth.updateApiKey(server.store.newSession(company))
    }

    @After
    fun tearDown() {
        auth.clear()
        ResumeFilterHelper(DataStoreManager(ApplicationProvider.getApplicationContext())).clearFilters()
        server.stop()
    }

    /**
     * Polls for up to 10 seconds. Each round runs pending main-looper tasks, waits for Compose to
     * settle, then sleeps 20 ms. On timeout it throws an AssertionError listing the text of every
     * semantics node, so a failure shows what the screen held.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) {
                val texts = compose.onAllNodes(androidx.compose.ui.test.SemanticsMatcher("any") { true }).fetchSemanticsNodes()
                    .mapNotNull { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.joinToString() }
                throw AssertionError("timed out; shown: $texts")
            }
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    /**
     * hasText matches a node's whole text by default, so "8 Talents" does not match "18 Talents".
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theTalentsTabFindsTalentsByKeyword() {
        // Two new candidates: one whose CV (written through her own endpoints) names the skill, one with no CV yet.
        val ana = server.store.newUser("ana@example.org", "secret123", "personal")
        callAs(server, ana) {
            // GregorianCalendar months start at 0, so this is the first of January.
            val born = GregorianCalendar(1995, 0, 1).time
            assertTrue(savePersonalData(PersonalDataWrite(firstName = "Ana", lastName = "Pop", birthDate = born, resumeLocation = "Iasi")).isSuccessful)
            assertTrue(addSkill("Kotlin").isSuccessful)
        }
        // A candidate with no CV: counted among all talents but absent from the keyword results.
        server.store.newUser("dan@example.org", "secret123", "personal")
        lateinit var talents: Intent
        ActivityScenario.launch(FreshJobsActivity::class.java).use { scenario ->
            waitUntil { compose.onAllNodes(hasText("Talents") and isSelectable()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasText("Talents") and isSelectable()).performClick()
            waitUntil { true }
            // The tab's click only records the intent under Robolectric; it is taken here and
            // launched as its own scenario below.
            scenario.onActivity { talents = shadowOf(it).nextStartedActivity }
        }
        assertEquals(TalentListActivity::class.java.name, talents.component!!.className)
        ActivityScenario.launch<TalentListActivity>(talents).use { scenario ->
            // All the candidates, the most recently active first.
            waitUntil { shown("8 Talents") && shown("Ana Pop") }
            compose.onNode(hasText("Search talents") and hasClickAction()).performClick()
            compose.onNode(hasSetTextAction()).performTextInput("kotlin")
            compose.onNode(hasSetTextAction()).performImeAction()
            // With the keyword, 3 remain: the candidate given the skill above plus 2 seeded ones;
            // the candidate without a CV drops out.
            waitUntil { shown("3 Talents") && shown("Ana Pop") }
            compose.onNode(hasText("Ana Pop")).performClick()
            scenario.onActivity {
                val cv = shadowOf(it).nextStartedActivity
                assertEquals(EmployerCvViewActivity::class.java.name, cv.component!!.className)
                // The CV screen identifies the candidate by slug in "user_slug".
                assertEquals(ana.slug(), cv.getStringExtra("user_slug"))
            }
        }
    }

    @Test
    fun theNextPageOfTalentsShowsItsLoadingFooter() {
        // 6 seeded and 5 new candidates: a second page after the first 10.
        repeat(5) { server.store.newUser("talent$it@example.org", "secret123", "personal") }
        // An indeterminate progress bar is what identifies the loading footer row.
        val footer = SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate)
        ActivityScenario.launch(TalentListActivity::class.java).use {
            waitUntil { shown("11 Talents") }
            // The server holds the next page, asked for once the last card shows: a footer row says it loads.
            synchronized(server.store) {
                val list = compose.onNode(hasScrollToIndexAction())
                // Index 9 is the tenth card, the last of the first page, whose showing triggers
                // the next request.
                list.performScrollToIndex(9)
                // Scrolling to index 10 fails until an eleventh row exists, so it is retried until
                // the list has grown.
                waitUntil { runCatching { list.performScrollToIndex(10) }.isSuccess }
                waitUntil { compose.onAllNodes(footer).fetchSemanticsNodes().isNotEmpty() }
            }
            // Once the lock is released, the page can be answered and the footer must go away.
            waitUntil { compose.onAllNodes(footer).fetchSemanticsNodes().isEmpty() }
        }
    }

    @Test
    fun aSharedTalentSearchLinkOpensTheTalentListWithItsFilters() {
        // The system hands the link to the splash screen; the routing screen loads the link's
        // filters (v1/talent-search/filters), saves them and opens the talent list.
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://careers.example/en/cv/search?keyword=kotlin"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // The splash is built from the link intent so it receives the link as if the system had
        // delivered it.
        val splash = screens.build(SplashActivity::class.java, link)
        lateinit var toNavigation: Intent
        // The also block captures the started intent; the loop ends as soon as the splash has
        // started anything.
        waitUntil { shadowOf(splash).nextStartedActivity?.also { toNavigation = it } != null }
        assertEquals(AuthNavigationActivity::class.java.name, toNavigation.component!!.className)
        // The navigation screen is built from exactly the intent the splash started, so whatever
        // the splash put in it reaches that screen.
        val navigation = screens.build(AuthNavigationActivity::class.java, toNavigation)
        lateinit var talents: Intent
        waitUntil { shadowOf(navigation).nextStartedActivity?.also { talents = it } != null }
        assertEquals(TalentListActivity::class.java.name, talents.component!!.className)
        ActivityScenario.launch<TalentListActivity>(talents).use {
            // With the link's keyword, the fresh server's seeded data gives 2 matches; the 3 in
            // the Talents test included a candidate that test added.
            waitUntil { shown("2 Talents") && shown("Andrei Ionescu") }
        }
    }

    @Test
    fun aJobsApplicantsAreListedByStatus() {
        // The job is picked from the server's seeded jobs by title, and its slug identifies the
        // applicant folder.
        val job = server.store.jobs.values.first { it.title == "Junior Android Developer" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), ApplicantListActivity::class.java)
            .putExtra("folder_slug", job.slug)
            .putExtra("folder_name", job.title)
            .putExtra("folder_status_id", 0)
        ActivityScenario.launch<ApplicantListActivity>(intent).use { scenario ->
            waitUntil { shown("2 talents found") && shown("Applied for Junior Android Developer") }
            // An application's card shows its evaluation, as the CV does.
            waitUntil { compose.onAllNodes(hasText("matches Junior Android Developer at", substring = true)).fetchSemanticsNodes().isNotEmpty() }
            // A status picked in the top bar's stats menu (what its rows call): Maria is shortlisted.
            scenario.onActivity { ApplicantFilterCallback(it, 0).invoke(21, "Shortlisted") }
            // The filter drops the list from 2 applicants to the 1 with that status.
            waitUntil { shown("1 talents found") && shown("Maria Popescu") }
            // This status does not filter in place: the assertions below expect it to open the
            // liked list, carrying the job's slug.
            scenario.onActivity { ApplicantFilterCallback(it, 0).invoke(-1, "Liked candidates") }
            scenario.onActivity {
                val likes = shadowOf(it).nextStartedActivity
                assertEquals(LikesListActivity::class.java.name, likes.component!!.className)
                assertEquals(job.slug, likes.getStringExtra("folder_slug"))
            }
        }
    }

    @Test
    fun aJobsSuggestedAndLikedCandidates() {
        val job = server.store.jobs.values.first { it.title == "Nurse" }
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Ioana suits the job (health care, its city) and did not apply.
        ActivityScenario.launch<SuggestedListActivity>(Intent(app, SuggestedListActivity::class.java).putExtra("folder_slug", job.slug)).use {
            waitUntil { shown("Ioana Marin") && shown("Suits Nurse") }
        }
        // A story the company liked makes the candidate one of its liked candidates.
        val slug = runBlocking { (JobsApiClient.instance.getApi() as ApiService).getStories(0, 10, "").body()!!.items!!.first().slug }
        runBlocking { (JobsApiClient.instance.getApi() as ApiService).addStoryLike(slug) }
        ActivityScenario.launch<LikesListActivity>(Intent(app, LikesListActivity::class.java).putExtra("folder_slug", job.slug)).use {
            // The liked list now counts one candidate.
            waitUntil { shown("1 Talents") && shown("You liked this candidate") }
        }
    }

    @Test
    fun aFolderRefreshedWhileAPageLoadsShowsOnlyTheNewPage() {
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The folder's pages are answered here, in the order the test picks.
        val requests = mutableListOf<DataProviderInterface.OnItemsLoadedListener<Candidate>>()
        // The provider records each listener instead of loading, so the test decides when, and in
        // what order, each page is answered.
        val provider = object : FolderCvDataProvider(null, app) {
            override fun getItems(page: Int, listener: DataProviderInterface.OnItemsLoadedListener<Candidate>, params: HashMap<String, Any>?) {
                requests += listener
            }
        }
        // Each populateRecyclerView asks the provider for a page, so requests[0] belongs to the
        // first fill.
        val folder = CvListManager(app, provider)
        val list = android.support.v7.widget.RecyclerView(app).apply { layoutManager = android.support.v7.widget.LinearLayoutManager(app) }
        folder.populateRecyclerView(list)
        // Refreshed before its page came: the list starts again from page 1.
        folder.clear()
        folder.populateRecyclerView(list)
        // The new page is answered first and the stale one afterwards. The list must keep only the
        // new page's item, so a reply to a request made before clear must be dropped.
        requests[1].onItemsLoaded(mutableListOf(Candidate().apply { name = "Maria Popescu" }))
        requests[0].onItemsLoaded(mutableListOf(Candidate().apply { name = "Andrei Ionescu" }))
        assertEquals(listOf("Maria Popescu"), folder.items.map { it.name })
    }
}
