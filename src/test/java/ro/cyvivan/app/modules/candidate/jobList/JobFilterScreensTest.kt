/*
 * Robolectric tests that open a benefit, spoken-language or order filter screen, pick one option,
 * apply it, and then relaunch the home list to check which jobs the local stub server returns.
 * `setUp` starts a fresh server, points the API client at it, and clears the sign-in and saved
 * filters; `tearDown` undoes the same. The chosen option has to outlast the filter screen, because
 * the titles are read only after a separate home launch. `waitUntil` keeps pumping the main looper
 * and Compose until the condition holds.
 */
package ro.cyvivan.app.modules.candidate.jobList

import android.app.Activity
import android.location.Location
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.chip.Chip
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.helpers.LocationHelper
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.candidate.jobList.dataSource.JobListSource
import ro.cyvivan.app.modules.candidate.jobList.filters.view.BenefitFilterActivity
import ro.cyvivan.app.modules.candidate.jobList.filters.view.LanguageFilterActivity
import ro.cyvivan.app.modules.candidate.jobList.filters.view.OrderByFilterActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.Store

/**
 * The benefit, spoken-language and order filter screens of the filter hub: a choice made on
 * each is what the home list then searches with, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class JobFilterScreensTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    private lateinit var auth: AuthManager

    @Before
    fun setUp() {
        // Port 0 lets the server choose a free port, so `baseUrl()` is read only after it starts.
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        val store = DataStoreManager(ApplicationProvider.getApplicationContext())
        auth = AuthManager.init(store)
        auth.clear()
        // Clears filters left in storage by earlier tests, so the option picked here is the only
        // filter in force.
        CandidateJobFilterHelper(store).clearFilters()
        // `JobListSource` is shared static state; resetting it keeps an earlier test's jobs from
        // satisfying a later wait.
        JobListSource.reset()
        // A stored position lets the list load without asking for location permission.
        LocationHelper.saveLocation(Location("test").apply { latitude = 44.43; longitude = 26.10 })
    }

    @After
    fun tearDown() {
        auth.clear()
        CandidateJobFilterHelper(DataStoreManager(ApplicationProvider.getApplicationContext())).clearFilters()
        server.stop()
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Gives a 10-second deadline; past it, the assertion fails with "timed out" instead of
        // looping forever.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // Each pass runs queued main-looper work, waits for Compose, and then sleeps 20 ms so
            // network threads can answer.
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    /**
     * Waits for [count] options in the screen's list, taps the one labelled [label] and applies;
     * the screen must close with RESULT_OK, so the hub reloads its row.
     */
    private fun <A : Activity> choose(scenario: ActivityScenario<A>, listId: Int, count: Int, label: String) {
        lateinit var list: RecyclerView
        scenario.onActivity { list = it.findViewById(listId)!! }
        // Options arrive from the server asynchronously; for example, the benefit screen waits
        // until the adapter holds `Store.BENEFITS.size` rows.
        waitUntil { list.adapter?.itemCount == count }
        scenario.onActivity {
            // Without a measure and layout pass, the RecyclerView has no child views, so
            // `childCount` is 0 and `first` throws.
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            val row = (0 until list.childCount).map { i -> list.getChildAt(i) }
                .first { r -> ((r as? Chip) ?: r.findViewById<Chip>(R.id.chip_item))?.text == label }
            row.performClick()
            // Advances the looper's clock two seconds so delayed work from the tap runs before the
            // apply button is pressed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            it.findViewById<View>(R.id.fab_filter)!!.performClick()
            assertTrue(it.isFinishing)
        }
        assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
    }

    private fun homeListTitles(): List<String?> {
        // Resetting before launch stops the non-empty wait from passing on jobs left over from an
        // earlier launch.
        JobListSource.reset()
        ActivityScenario.launch(FreshJobsActivity::class.java).use {
            waitUntil { JobListSource.jobList.value.isNotEmpty() }
            return JobListSource.jobList.value.map { it.title }
        }
    }

    @Test
    fun aBenefitPickedOnItsScreenNarrowsTheSearch() {
        ActivityScenario.launchActivityForResult(BenefitFilterActivity::class.java).use {
            choose(it, R.id.rv_filter_list, Store.BENEFITS.size, "Private health insurance")
        }
        assertEquals(setOf("Financial Analyst", "Nurse"), homeListTitles().toSet())
    }

    @Test
    fun aSpokenLanguagePickedOnItsScreenNarrowsTheSearch() {
        ActivityScenario.launchActivityForResult(LanguageFilterActivity::class.java).use {
            choose(it, R.id.rv_filter_list, Store.LANGUAGES.size, "English")
        }
        assertEquals(
            setOf("Senior Java Developer", "Junior Android Developer", "Sales Account Manager", "Financial Analyst", "Medical Receptionist"),
            homeListTitles().toSet()
        )
    }

    @Test
    fun theSalaryOrderPutsTheBestPaidJobFirst() {
        ActivityScenario.launchActivityForResult(OrderByFilterActivity::class.java).use {
            // The order screen lists four choices.
            choose(it, R.id.rv_order_by_filter_list, 4, "Salary")
        }
        // Only the head of the list is checked, because the salary order matters here rather than
        // the set of jobs.
        assertEquals("Senior Java Developer", homeListTitles().first())
    }
}
