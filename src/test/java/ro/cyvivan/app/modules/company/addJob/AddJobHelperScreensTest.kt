/*
 * Exercises three standalone company helper activities against a stub API server, with a business
 * user's session key set. Each test launches one screen through ActivityScenario with the extras
 * it reads, then works its views on the main thread. The salary estimate renders its range, title
 * and career level, and its locations row collapses to one city until clicked. The title search
 * fills its autocomplete adapter from the server and returns the picked title as its result. The
 * packages screen attaches its list adapter and finishes when its save button is clicked.
 */
package ro.cyvivan.app.modules.company.addJob

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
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
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.modules.company.addJob.view.AboutSalaryEstimateActivity
import ro.cyvivan.app.modules.company.addJob.view.ActivationServiceListsActivity
import ro.cyvivan.app.modules.company.addJob.view.JobTitleSearchActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer

/** The job editor's older helper screens, which nothing starts: the salary estimate, the title search, the packages. */
@RunWith(RobolectricTestRunner::class)
class AddJobHelperScreensTest {
    private lateinit var server: ApiServer
    private lateinit var auth: AuthManager
    /**
     * A getter rather than a stored field, so each use fetches the application context afresh.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        auth = AuthManager.init(DataStoreManager(app))
        // Only the API key is set here; no header info is stored, unlike the description test.
        auth.updateApiKey(server.store.newSession(server.store.newUser("hr@acme.example", "secret123", "business")))
    }

    @After
    fun tearDown() {
        // The session is cleared after each test so it does not carry into the next one run in the
        // same process.
        auth.clear()
        server.stop()
    }

    @Test
    fun theSalaryEstimateShowsItsJobAndTheLocationsRowOpensToAllCities() {
        // The minimum of 4000 and the maximum of 6000 are shown together as "4000 - 6000" by the
        // first check below.
        val intent = Intent(app, AboutSalaryEstimateActivity::class.java)
            .putExtra("job_salary_min", 4000).putExtra("job_salary", 6000).putExtra("job_title", "Java Developer")
            .putStringArrayListExtra("job_locations", arrayListOf("Cluj-Napoca", "Iasi"))
            .putParcelableArrayListExtra("job_career_levels", arrayListOf(GeneralData("2", "Middle")))
        ActivityScenario.launch<AboutSalaryEstimateActivity>(intent).use { scenario ->
            scenario.onActivity { a ->
                fun text(row: Int) = a.findViewById<View>(row)!!.findViewById<TextView>(R.id.text)!!.text.toString()
                assertEquals("4000 - 6000", a.findViewById<TextView>(R.id.salary_range)!!.text.toString())
                assertEquals("Java Developer", text(R.id.job_title))
                assertEquals("Middle", text(R.id.career_levels))
                // With two cities the row shows only the first, followed by the "more" string in
                // parentheses.
                assertEquals("Cluj-Napoca (${a.getString(R.string.cv_action_more)})", text(R.id.locations))
                // The main looper's clock is advanced a second, running anything due, before the
                // click below.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                a.findViewById<View>(R.id.locations)!!.performClick()
                // After the click every city is listed, joined by ", ".
                assertEquals("Cluj-Napoca, Iasi", text(R.id.locations))
            }
        }
    }

    @Test
    fun aTitleFoundByTheSearchIsHandedBack() {
        // Launched for a result so that scenario.result captures what the screen sets when it
        // finishes.
        ActivityScenario.launchActivityForResult<JobTitleSearchActivity>(Intent(app, JobTitleSearchActivity::class.java)).use { scenario ->
            lateinit var field: MaterialAutoCompleteTextView
            scenario.onActivity { a ->
                field = a.findViewById(R.id.autocomplete)!!
                field.requestFocus()
                // Typing "Java" starts the server lookup; its answer arrives asynchronously, hence
                // the polling loop that follows.
                field.setText("Java")
            }
            val end = System.currentTimeMillis() + 10_000
            // The loop waits until the adapter exists and holds at least one suggestion, advancing
            // the looper 100 ms and sleeping 20 ms each pass.
            while (field.adapter == null || field.adapter.count == 0) {
                assertTrue("timed out", System.currentTimeMillis() < end)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            val title = field.adapter.getItem(0) as String
            // The title itself is the failure message, so a mismatch shows what the server
            // suggested.
            assertTrue(title, title.contains("Java"))
            scenario.onActivity {
                // Passing false as the filter argument sets the text without starting another
                // filtering pass over the suggestions.
                field.setText(title, false)
                // Calling the item click listener directly with position 0 and a null parent
                // stands in for a pick from the dropdown.
                field.onItemClickListener.onItemClick(null, field, 0, 0)
            }
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
            // The picked title comes back under the "job_title" extra, with RESULT_OK.
            assertEquals(title, scenario.result.resultData.getStringExtra("job_title"))
        }
    }

    @Test
    fun thePackagesScreenShowsItsListAndClosesOnSave() {
        ActivityScenario.launch<ActivationServiceListsActivity>(Intent(app, ActivationServiceListsActivity::class.java)).use { scenario ->
            scenario.onActivity { a ->
                assertEquals(a.getString(R.string.job_how_to_contact_short), a.title.toString())
                // The adapter is checked before any idling, so it must be attached while the
                // activity is being created.
                assertTrue(a.findViewById<RecyclerView>(R.id.recycler_view_agency_section)!!.adapter != null)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                a.findViewById<View>(R.id.fabSave)!!.performClick()
                // isFinishing is already true straight after the click, so the click handler calls
                // finish without waiting on anything asynchronous.
                assertTrue(a.isFinishing)
            }
        }
    }
}
