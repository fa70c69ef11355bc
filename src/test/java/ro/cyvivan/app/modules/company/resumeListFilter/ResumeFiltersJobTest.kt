/*
 * Drives the company's talent-filter screens under Robolectric against a local stub API server,
 * checking both what each screen shows and what it writes into the saved resume filters. Each test
 * starts from a new server, a signed-in business session and cleared filters, all made in setUp,
 * and tearDown undoes them. Screen hand-offs are replayed by hand: the intent a screen started is
 * read from its shadow, the next screen is launched from that intent, and its OK result is fed
 * back with receiveResult so the caller reacts. The Compose clock is stepped manually through idle
 * and waitUntil rather than left to advance on its own.
 */
package ro.cyvivan.app.modules.company.resumeListFilter

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import java.util.GregorianCalendar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.helpers.LocationHelper
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.candidate.Level
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.openapi.ApplicationData
import ro.cyvivan.app.entity.openapi.JobModel
import ro.cyvivan.app.entity.openapi.JobPostBody
import ro.cyvivan.app.entity.openapi.PersonalDataWrite
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListActivity
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.activity.LocationSearchActivity
import ro.cyvivan.app.modules.company.resumeListFilter.view.ActiveInFilterActivity
import ro.cyvivan.app.modules.company.resumeListFilter.view.CareerLevelFilterActivity
import ro.cyvivan.app.modules.company.resumeListFilter.view.CvSortActivity
import ro.cyvivan.app.modules.company.resumeListFilter.view.DomainFilterActivity
import ro.cyvivan.app.modules.company.resumeListFilter.view.EducationFilterActivity
import ro.cyvivan.app.modules.company.resumeListFilter.view.ResumeListFilterActivity
import ro.cyvivan.app.modules.company.resumeListFilter.view.SearchInFilterActivity
import ro.cyvivan.app.modules.company.resumeListFilter.view.SpokenLanguagesFilterActivity
import ro.cyvivan.app.testing.buyCredits
import ro.cyvivan.app.testing.callAs
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer

/**
 * The talent filters: from the talent list's filter button, the hub opens a filter's screen; what is
 * chosen there shows on the hub's row and, applied, narrows the list. Each filter screen, the
 * location search too, saves its own part of the resume filters.
 */
@RunWith(RobolectricTestRunner::class)
class ResumeFiltersJobTest {
    /**
     * An empty rule, because every screen here is launched through ActivityScenario; the rule only
     * finds and drives the Compose nodes of whichever activity is showing.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Started anew for each test and stopped in tearDown, so no stored job, user or session
     * carries over.
     */
    private lateinit var server: ApiServer
    /**
     * Holds the API key the app's requests carry; cleared in tearDown so one test's sign-in does
     * not reach the next.
     */
    private lateinit var auth: AuthManager
    /**
     * Reads and writes the same DataStore the filter screens save to, so tests can clear the saved
     * choices and inspect them directly.
     */
    private lateinit var filters: ResumeFilterHelper
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        // Port 0 takes any free port; both API base URLs then point at this server, the AI one
        // under its ai path.
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        val store = DataStoreManager(app)
        auth = AuthManager.init(store)
        filters = ResumeFilterHelper(store)
        // Starting from cleared filters keeps a choice saved by one test from narrowing the list
        // in another.
        filters.clearFilters()
        // Saves a fixed position with LocationHelper before any screen opens, so the screens start
        // with a saved location already there.
        LocationHelper.saveLocation(Location("test").apply { latitude = 46.77; longitude = 23.59 })
        // Signs in as a new business account: the new session's token becomes the API key the
        // app's calls then use.
        auth.updateApiKey(server.store.newSession(server.store.newUser("hr@acme.example", "secret123", "business")))
    }

    @After
    fun tearDown() {
        auth.clear()
        filters.clearFilters()
        server.stop()
    }

    /** Runs the main looper and one compose frame (the cards of candidates with videos spin for ever). */
    private fun idle() {
        // Runs the tasks queued on the main looper, then moves Compose on exactly one frame, since
        // the tests turn autoAdvance off.
        shadowOf(Looper.getMainLooper()).idle()
        compose.mainClock.advanceTimeByFrame()
    }

    /**
     * Polls [condition]; between polls it idles the looper, advances a frame and sleeps 20 ms so
     * server replies can arrive, and fails with "timed out" plus [what] after about 10 seconds.
     */
    private fun waitUntil(what: String = "", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out $what", System.currentTimeMillis() < end)
            idle()
            Thread.sleep(20)
        }
    }

    /**
     * True if [view] is a TextView whose whole text equals [text], or a ViewGroup with such a view
     * anywhere below it; "Senior" does not match a row reading "Senior manager".
     */
    private fun shows(view: View, text: String): Boolean =
        (view as? TextView)?.text?.toString() == text || (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) })

    /** Taps the list row that shows [text] (a chip of a filter screen). */
    private fun tapRow(list: RecyclerView, text: String) {
        // Only the list's current child views are searched, so a row that has not been laid out is
        // not found.
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { shows(it, text) }
        waitUntil("a row $text") {
            // The list is measured and laid out at 1000 by 2000 pixels on each poll, so the
            // adapter's rows are bound into child views that row() can search.
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 2000)
            row() != null
        }
        // Looked up again after the wait, since the wait's lambda only returns a Boolean.
        row()!!.performClick()
        idle()
    }

    /** Runs [choose] on the screen, then its apply button; it closes with OK. */
    private inline fun <reified A : Activity> choose(crossinline apply: (A) -> View, crossinline choose: (A) -> Unit) {
        ActivityScenario.launchActivityForResult(A::class.java).use { screen ->
            screen.onActivity { choose(it) }
            screen.onActivity {
                // Two seconds of looper time pass before the apply tap, so the button's click
                // delay is over.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                apply(it).performClick()
            }
            // The screen's finishing flag is polled first; screen.result is read only once the
            // screen is closing.
            waitUntil("closing " + A::class.simpleName) { var done = false; screen.onActivity { done = it.isFinishing }; done }
            assertEquals(Activity.RESULT_OK, screen.result.resultCode)
        }
    }

    /** The top bar's filter button: the one with the tune icon's empty description. */
    private val filterButton = SemanticsMatcher("the filter button") {
        // Both the description and the button role must match, so no other node with that
        // description is taken for the filter button.
        it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") &&
            it.config.getOrNull(SemanticsProperties.Role) == Role.Button
    }

    @Test
    fun aCareerLevelChosenOnTheHubNarrowsTheTalentList() {
        // Frames advance only when idle or waitUntil steps them.
        compose.mainClock.autoAdvance = false
        ActivityScenario.launch(TalentListActivity::class.java).use { list ->
            waitUntil { compose.onAllNodes(hasText("6 Talents")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(filterButton).performClick()
            lateinit var hubIntent: Intent
            // Under Robolectric the tap only records the started intent; the hub is then launched
            // from that same intent.
            list.onActivity { hubIntent = shadowOf(it).nextStartedActivityForResult.intent }
            assertEquals(ResumeListFilterActivity::class.java.name, hubIntent.component!!.className)

            ActivityScenario.launchActivityForResult<ResumeListFilterActivity>(hubIntent).use { hub ->
                lateinit var levels: Intent
                hub.onActivity {
                    // The rows take taps only a second after start (a safe click).
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                    // The career-level row opens its own screen for a result, read back from the
                    // shadow just after the tap.
                    it.binding.careerLevelsContainer.root.performClick()
                    levels = shadowOf(it).nextStartedActivityForResult.intent
                }
                assertEquals(CareerLevelFilterActivity::class.java.name, levels.component!!.className)
                ActivityScenario.launchActivityForResult<CareerLevelFilterActivity>(levels).use { screen ->
                    screen.onActivity { tapRow(it.binding.filterList, "Senior") }
                    screen.onActivity {
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                        it.binding.fabFilter.performClick()
                    }
                    assertEquals(Activity.RESULT_OK, screen.result.resultCode)
                    // The hub is told the level screen closed with OK, after which its row is
                    // expected to show the saved level.
                    hub.onActivity { shadowOf(it).receiveResult(levels, Activity.RESULT_OK, null) }
                }
                hub.onActivity {
                    idle()
                    assertEquals("Senior", it.binding.careerLevelsContainer.optionsView.text.toString())
                    // Applying closes the hub with OK; the talent list learns of it only through
                    // the receiveResult call below.
                    it.binding.fabFilter.performClick()
                }
                assertEquals(Activity.RESULT_OK, hub.result.resultCode)
                list.onActivity { shadowOf(it).receiveResult(hubIntent, Activity.RESULT_OK, null) }
            }
            // With the Senior level saved, one candidate is left, expected to be Elena Dumitru.
            waitUntil { compose.onAllNodes(hasText("1 Talents")).fetchSemanticsNodes().isNotEmpty() }
            assertTrue(compose.onAllNodes(hasText("Elena Dumitru")).fetchSemanticsNodes().isNotEmpty())
        }
    }

    @Test
    fun onlyMyApplicantsListsThoseWhoAppliedToTheCompanysOwnJobs() {
        compose.mainClock.autoAdvance = false
        // The company's own job and a new candidate who applied to it (the seeded ones applied to other companies' jobs).
        buyCredits(server, server.store.userByEmail("hr@acme.example")!!, 100)
        val model = JobModel(title = "Backend Developer", vacancies = 1, description = "APIs in Kotlin.",
            locations = arrayListOf("Cluj-Napoca"), careerLevels = arrayListOf("3"), employmentTypes = arrayListOf("1"))
        // Sent with the company session from setUp; the standard package activates the job, so a
        // candidate can apply to it.
        assertTrue(runBlocking { JobsApiClient.instance.getApi().submitJobToEndpoint("v2/publication/activate", JobPostBody("standard", 0, model)) }.isSuccessful)
        // callAs runs these two calls with the new candidate's own session and then restores the
        // company's key.
        callAs(server, server.store.newUser("ana@example.org", "secret123", "personal")) {
            val born = GregorianCalendar(1995, 0, 1).time
            assertTrue(savePersonalData(PersonalDataWrite(firstName = "Ana", lastName = "Pop", birthDate = born, resumeLocation = "Iasi")).isSuccessful)
            // The job is looked up by title in the server's store to get the slug the apply call
            // needs.
            assertTrue(applyForJob(server.store.jobs.values.first { it.title == "Backend Developer" }.slug, null, ApplicationData()).isSuccessful)
        }
        ActivityScenario.launch(TalentListActivity::class.java).use { list ->
            waitUntil("7 Talents") { compose.onAllNodes(hasText("7 Talents")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(filterButton).performClick()
            lateinit var hub: Intent
            list.onActivity { hub = shadowOf(it).nextStartedActivityForResult.intent }
            // The hub's "search in" screen: "only my applicants" chosen; the hub closes with OK.
            choose<SearchInFilterActivity>({ it.binding.fabFilter }) {
                idle()
                it.binding.chipSearchInApplicants.root.performClick()
                idle()
            }
            // The list gets OK for the hub request it started and reloads with the saved "search
            // in" choice.
            list.onActivity { shadowOf(it).receiveResult(hub, Activity.RESULT_OK, null) }
            // Only Ana applied to the company's own job, so exactly one talent remains.
            waitUntil("1 Talents") { compose.onAllNodes(hasText("1 Talents")).fetchSemanticsNodes().isNotEmpty() }
            assertTrue(compose.onAllNodes(hasText("Ana Pop")).fetchSemanticsNodes().isNotEmpty())
        }
    }

    @Test
    fun eachFilterScreenSavesItsChoice() {
        compose.mainClock.autoAdvance = false
        // Each choose call saves its screen's part of the filters before the next screen opens, so
        // the saved filters build up across all the screens.
        choose<ActiveInFilterActivity>({ it.binding.fabFilter }) { tapRow(it.binding.filterList, "Last week") }
        choose<DomainFilterActivity>({ it.binding.fabFilter }) { tapRow(it.binding.filterList, "Sales") }
        // The sort row is found by its string resource, so the test follows the app's wording.
        choose<CvSortActivity>({ it.binding.fabFilter }) { tapRow(it.binding.filterList, it.getString(ro.cyvivan.androidapp.R.string.order_by_distance)) }
        choose<EducationFilterActivity>({ it.binding.fabFilter }) {
            // The start year is typed before the level is picked; the single apply tap saves both.
            it.binding.graduationStart.setText("2010")
            tapRow(it.binding.rvFilterList, "Master")
        }
        choose<SpokenLanguagesFilterActivity>({ it.binding.fabFilter }) {
            val input = it.binding.titleView
            // The field's adapter is set only once the languages are loaded, so the test waits for
            // it.
            waitUntil { input.adapter != null }
            // A pick from the field's dropdown: English at the advanced level.
            val list = ListView(it).apply { adapter = input.adapter }
            val english = (0 until list.adapter.count).first { i ->
                (list.adapter.getItem(i) as SpokenLanguage).let { l -> l.language == "en" && l.level.name == "Advanced" }
            }
            // Calls the field's item listener directly, as a dropdown pick would, with the index
            // found above.
            input.onItemClickListener.onItemClick(list, null, english, 0)
            idle()
        }
        choose<SearchInFilterActivity>({ it.binding.fabFilter }) {
            idle()
            // Ticking the name box and the driver's licence chip is what saves target "name" and
            // driversLicense 1 below.
            it.binding.cbSearchInName.performClick()
            it.binding.chipDriverLicence.root.performClick()
            idle()
        }
        // The hub's location row opens the location search for resumes.
        lateinit var search: Intent
        // The hub is launched with no request, only to learn which intent its location row starts.
        ActivityScenario.launch(ResumeListFilterActivity::class.java).use { hub ->
            hub.onActivity {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                // This row is the one that starts the location search.
                it.binding.savedFilterContainer.root.performClick()
                search = shadowOf(it).nextStartedActivityForResult.intent
            }
        }
        ActivityScenario.launchActivityForResult<LocationSearchActivity>(search).use { screen ->
            compose.onNode(hasSetTextAction()).performTextInput("timi")
            compose.mainClock.advanceTimeBy(600)
            waitUntil("Timisoara") { compose.onAllNodes(hasText("Timisoara")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasText("Timisoara") and hasClickAction()).performClick()
            // The check button is told apart by having a button role and no content description at
            // all.
            compose.onNode(SemanticsMatcher("the check button") {
                it.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
                    it.config.getOrNull(SemanticsProperties.ContentDescription) == null
            }).performClick()
            idle()
            assertEquals(Activity.RESULT_OK, screen.result.resultCode)
        }
        // Every screen's choice is read back from one stored object, e.g. "Last week" as
        // lastActivity "7", "Sales" as domain id "2", "Master" as study level "3", English
        // Advanced as level id 4.
        val saved = filters.getSavedFilters()
        assertEquals(listOf("Timisoara"), saved.location)
        assertEquals("7", saved.lastActivity)
        assertEquals(listOf("2"), saved.domains.map { it.id })
        assertEquals("distance", saved.sort)
        assertEquals(2010, saved.graduateStart)
        assertEquals(listOf("3"), saved.studyLevels.map { it.id })
        assertEquals(listOf("en" to 4), saved.spokenLanguages.map { it.language to it.level.id })
        assertEquals("name", saved.target)
        assertEquals(1, saved.driversLicense)
    }

    @Test
    fun resettingTheEducationFilterEmptiesItsFields() {
        // A specialization saved beforehand makes the screen open with that field already filled,
        // so the reset must empty prefilled values too.
        filters.saveFilters(filters.getSavedFilters().apply { specialization = "Law" })
        ActivityScenario.launch(EducationFilterActivity::class.java).use { screen ->
            screen.onActivity {
                idle()
                // A year typed in, the caret after it.
                it.binding.graduationStart.setText("2010")
                // The caret is set after the four typed digits, so the reset must clear the text
                // while a selection is set on it.
                it.binding.graduationStart.setSelection(4)
                idle()
                // The reset item is clicked through the shadow, without opening the toolbar menu.
                shadowOf(it).clickMenuItem(ro.cyvivan.androidapp.R.id.action_reset_filters)
                idle()
                assertEquals("", it.binding.specialisation.text.toString())
                assertEquals("", it.binding.graduationStart.text.toString())
            }
        }
    }

    @Test
    fun theExperienceBoxStaysTickedAfterTheNameOne() {
        ActivityScenario.launch(SearchInFilterActivity::class.java).use { screen ->
            screen.onActivity {
                idle()
                // The name box ticked (whatever an earlier choice saved), then the experience one.
                it.binding.cbSearchInName.isChecked = true
                // The experience tap must untick the name box and show the experience filter list.
                it.binding.cbExperience.performClick()
                idle()
                assertTrue(it.binding.cbExperience.isChecked)
                assertEquals(false, it.binding.cbSearchInName.isChecked)
                assertEquals(View.VISIBLE, it.binding.rvExperienceFilters.visibility)
            }
        }
    }
}
