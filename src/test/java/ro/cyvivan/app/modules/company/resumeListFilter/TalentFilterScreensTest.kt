/*
 * Checks three filter screens that save into the stored filters: a keyword search, an employer
 * search and a city search with a radius, each run against the stub API server. setUp gives each
 * test a new server, a business session, cleared resume filters and default CV filters; tearDown
 * signs out and stops the server. Suggestion fields are filled in code and polled through await
 * until the server's replies fill their adapters. Picks are then made by calling each field's item
 * listener directly.
 */
package ro.cyvivan.app.modules.company.resumeListFilter

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.helpers.CvFilterHelper
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.openapi.QuerySuggestionResultItem
import ro.cyvivan.app.modules.company.resumeListFilter.view.EmployerFilterActivity
import ro.cyvivan.app.modules.company.resumeListFilter.view.KeywordSearchActivity
import ro.cyvivan.app.modules.company.resumeListFilter.view.LocationFilterActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer

/**
 * The talent search's older filter screens, which nothing starts: the keyword, the employers and
 * the cities with their radius, each kept in the saved CV filter.
 */
@RunWith(RobolectricTestRunner::class)
class TalentFilterScreensTest {
    /**
     * Started on any free port for each test; both API base URLs are pointed at it in setUp.
     */
    private lateinit var server: ApiServer
    private lateinit var auth: AuthManager
    private lateinit var filters: ResumeFilterHelper
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        val store = DataStoreManager(app)
        auth = AuthManager.init(store)
        filters = ResumeFilterHelper(store)
        filters.clearFilters()
        // The CV filter is reset to its defaults, so no employer or city saved earlier is listed
        // at the start.
        CvFilterHelper(AppStorage).saveFilters(CvFilterHelper(AppStorage).defaultFilters())
        // Signs in as a new business account, whose session token becomes the API key for the
        // screens' calls.
        auth.updateApiKey(server.store.newSession(server.store.newUser("hr@acme.example", "secret123", "business")))
    }

    @After
    fun tearDown() {
        auth.clear()
        server.stop()
    }

    /**
     * Each round runs 100 ms of main-looper time so delayed searches fire, then sleeps 20 ms for
     * network replies; the test fails after about 10 seconds.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Types [text] into the field with [id] and waits for its suggestions. */
    private fun type(scenario: ActivityScenario<*>, id: Int, text: String): MaterialAutoCompleteTextView {
        lateinit var field: MaterialAutoCompleteTextView
        scenario.onActivity { a ->
            field = a.findViewById(id)!!
            // Focused before the text is set, as a field being typed into would be.
            field.requestFocus()
            field.setText(text)
        }
        // Returns once at least one suggestion has arrived; with none, the test fails on the
        // timeout.
        await { field.adapter.count > 0 }
        return field
    }

    @Test
    fun aKeywordTypedIsKeptInTheTalentSearchAndItsTitlesAreSuggested() {
        // The "resume" search_type makes the keyword screen save into the resume filters read at
        // the end.
        val intent = Intent(app, KeywordSearchActivity::class.java).putExtra("search_type", "resume")
        ActivityScenario.launch<KeywordSearchActivity>(intent).use { scenario ->
            lateinit var screen: KeywordSearchActivity
            scenario.onActivity { a ->
                screen = a
                a.binding.searchKeyword.requestFocus()
                a.binding.searchKeyword.setText("Java")
            }
            // Waits on the view model's suggestions, not the field, until the server's answer for
            // "Java" is there.
            await { !screen.viewModel.suggestionsLiveData.value.isNullOrEmpty() }
            val titles = screen.viewModel.suggestionsLiveData.value!!.map { it as QuerySuggestionResultItem }
            // The first item is a header; each of the rest is a title that contains the typed
            // word.
            assertEquals("title_header", titles.first().type)
            assertTrue(titles.drop(1).all { it.type == "title" && it.name.contains("Java") })
            // The keyword is saved as it is typed, with no apply tap.
            assertEquals("Java", filters.getSavedFilters().keyword)
        }
    }

    @Test
    fun anEmployerFoundJoinsTheFilterAndATapTakesItOff() {
        // The first company in the stub store; its first four letters are typed, and the full name
        // is expected as the first suggestion.
        val company = server.store.companies.values.first().name()
        ActivityScenario.launch<EmployerFilterActivity>(Intent(app, EmployerFilterActivity::class.java)).use { scenario ->
            val field = type(scenario, R.id.search_employer, company.take(4))
            assertEquals(company, field.adapter.getItem(0))
            scenario.onActivity { a ->
                field.onItemClickListener.onItemClick(ListView(a).apply { adapter = field.adapter }, field, 0, 0)
                shadowOf(Looper.getMainLooper()).idle()
                // Picking the suggestion empties the field and adds the name to the saved employer
                // list.
                assertEquals("", field.text.toString())
                assertEquals(listOf(company), CvFilterHelper(AppStorage).getSavedFilters().suggestedEmployerList)
                val list = a.findViewById<RecyclerView>(R.id.rv_employer)!!
                // The list's rows are laid out before they are read (a new adapter item waits for its diff and a layout pass).
                await { list.measure(0, 0); list.layout(0, 0, 1000, 1000); list.findViewHolderForAdapterPosition(0) != null }
                // Each row's view is itself the TextView with the employer's name.
                assertEquals(company, (list.findViewHolderForAdapterPosition(0)!!.itemView as TextView).text.toString())
                // Tapping the row removes that employer, leaving the saved list empty.
                list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
                shadowOf(Looper.getMainLooper()).idle()
                assertEquals(emptyList<String>(), CvFilterHelper(AppStorage).getSavedFilters().suggestedEmployerList)
            }
        }
    }

    @Test
    fun theCitiesAndRadiusChosenAreSavedByTheFilterButton() {
        ActivityScenario.launch<LocationFilterActivity>(Intent(app, LocationFilterActivity::class.java)).use { scenario ->
            val field = type(scenario, R.id.search_location, "Iasi")
            scenario.onActivity { a ->
                field.onItemClickListener.onItemClick(ListView(a).apply { adapter = field.adapter }, field, 0, 0)
                // The radius bar moved by the user.
                val bar = a.findViewById<SeekBar>(R.id.radius)!!
                // The shadow calls the seek bar's listener with progress 50 and fromUser true, as
                // a drag would.
                shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 50, true)
                shadowOf(Looper.getMainLooper()).idle()
                // The label shows the raw progress, here "50".
                assertEquals("50", a.findViewById<TextView>(R.id.radius_value)!!.text.toString())
                // One second passes before the tap, so the filter button's click delay is over.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                a.findViewById<View>(R.id.fab_filter)!!.performClick()
                // The filter button saves the choices and closes the screen.
                assertTrue(a.isFinishing)
            }
            // Iasi, the first suggestion picked, and the bar's 50 saved as a 50 km radius are both
            // kept in the resume filters.
            assertEquals(listOf("Iasi"), filters.getSavedFilters().location)
            assertEquals(50, filters.getSavedFilters().radiusInKm)
        }
    }
}
