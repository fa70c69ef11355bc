/*
 * Opens SalaryEstimateActivity with a job slug as a guest, against an ApiServer started for each
 * test. It checks the shown salary range, the job title and the city list that expands on tap, and
 * the toast for an unknown slug. setUp points both API base URLs at the server and clears any
 * session, and tearDown stops the server.
 */
package ro.cyvivan.app.modules.candidate.jobDetail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.candidate.jobDetail.view.SalaryEstimateActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer

/**
 * The salary estimate of a job, opened with the job's slug, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class SalaryEstimateJobTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        // A guest: no session key left by another test (AuthManager is shared).
        AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext())).clear()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Polls for up to 10 s, idling the main looper and sleeping 20 ms between tries.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Each test launches the screen with only the job's slug in the intent.
     */
    private fun open(slug: String) = ActivityScenario.launch<SalaryEstimateActivity>(
        Intent(ApplicationProvider.getApplicationContext(), SalaryEstimateActivity::class.java).putExtra("job_slug", slug)
    )

    @Test
    fun showsTheJobsSalaryAndAllItsCitiesOnTap() {
        val job = server.store.jobs.values.first { it.title == "Medical Receptionist" }
        open(job.slug).use { scenario ->
            lateinit var salary: TextView
            // The view is captured once, so the polling below can read its text without going
            // through onActivity.
            scenario.onActivity { salary = it.findViewById(R.id.salary_range)!! }
            waitUntil { salary.text.isNotEmpty() }
            scenario.onActivity {
                assertEquals("3000 - 3500 RON", salary.text.toString())
                // The title sits in a text view nested inside the job_title view.
                assertEquals("Medical Receptionist", it.findViewById<View>(R.id.job_title)!!.findViewById<TextView>(R.id.text)!!.text.toString())
                // Two cities: the first is shown with "(More)"; a tap shows both.
                val locations = it.findViewById<View>(R.id.locations)!!
                val text = locations.findViewById<TextView>(R.id.text)!!
                assertEquals("Iasi (More)", text.text.toString())
                // Two seconds on the looper clock pass before the tap, as with the tap helpers in
                // the other tests.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
                locations.performClick()
                assertEquals("Iasi, Bucuresti", text.text.toString())
            }
        }
    }

    @Test
    fun anUnknownJobShowsTheServersMessage() {
        open("no-such-job").use {
            // Waits for any toast and then checks that it shows the server's message for the
            // unknown job.
            waitUntil { ShadowToast.getLatestToast() != null }
            assertEquals("Job not found.", ShadowToast.getTextOfLatestToast())
        }
    }
}
