/*
 * Checks the employer-selection screen against an in-process ApiServer. The test seeds a business
 * user with a session and gives that user two company profiles. It opens the screen with the
 * current main profile's id, then checks the rows' order and check marks. Next it taps the other
 * row and saves through the menu. Finally it reads both the activity result and the server's
 * profile list, whose first entry counts as the main one. `await` pumps the main looper between
 * polls so network replies can reach the views.
 */
package ro.cyvivan.app.modules.company.profile

import android.app.Activity
import android.content.Intent
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.modules.company.profile.view.EmployerSelectionActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.CompanyJobs

/**
 * The main employer: the company's employer profiles from the stand-in, by name, the current
 * main one checked; a tapped one is checked instead, and Save makes it the main one.
 */
@RunWith(RobolectricTestRunner::class)
class EmployerSelectionJobTest {
    /**
     * Port 0 lets the server pick a free port, so the client URLs below are read from baseUrl()
     * rather than fixed.
     */
    private val server = ApiServer.start(0)

    /**
     * Nullable because the manager is created only inside the test, so tearDown clears it only if
     * the test got that far.
     */
    private var auth: AuthManager? = null

    @After
    fun tearDown() {
        auth?.clear()
        server.stop()
    }

    /**
     * Polls for up to 10 seconds. Each round sleeps 20 ms so background calls progress, then runs
     * queued main-looper work for up to 100 ms so posted UI updates land. Past the deadline, check
     * throws IllegalStateException("timed out").
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    private fun rows(list: RecyclerView): List<CheckedTextView> {
        // A RecyclerView binds rows only during layout, so it is measured and laid out at a fixed
        // 1080x2000 before its children are read.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<CheckedTextView>(R.id.item)!! }
    }

    @Test
    fun theCompanyPicksItsMainEmployer() {
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        val user = server.store.newUser("hr@acme.example", "secret123", "business")
        val auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext())).also { this.auth = it }
        auth.updateApiKey(server.store.newSession(user))
        auth.updateHeaderInfo(HeaderInfo(role = "COMPANY"))
        val companies = server.store.companies.values
        val northwind = companies.first { it.name() == "Northwind Logistics" }
        val acme = companies.first { it.name() == "Acme Software" }
        val profiles = server.store.part(CompanyJobs::class.java) { CompanyJobs() }.profiles
        profiles[user.id] = arrayListOf(northwind, acme)

        val intent = Intent(ApplicationProvider.getApplicationContext(), EmployerSelectionActivity::class.java)
            .putExtra("id", northwind.id())
        ActivityScenario.launchActivityForResult<EmployerSelectionActivity>(intent).use { scenario ->
            scenario.onActivity { a ->
                val list = a.binding.applicationsList
                await { rows(list).size == 2 }
                // Rows are shown sorted by name, not in stored order: stored [second-named,
                // first-named] becomes [first-named, second-named], so the current main one is the
                // second row.
                assertEquals(listOf("Acme Software", "Northwind Logistics"), rows(list).map { it.text.toString() })
                assertEquals(listOf(false, true), rows(list).map { it.isChecked })

                (rows(list)[0].parent as android.view.View).performClick()
                await { rows(list)[0].isChecked }
                assertEquals(false, rows(list)[1].isChecked)

                // Robolectric's clickMenuItem runs the activity's options-item handling for
                // action_save as if the menu item were tapped.
                shadowOf(a).clickMenuItem(R.id.action_save)
                await { a.isFinishing }
            }
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
            // getIntExtra falls back to 0 when "id" is missing, so a result without the extra
            // fails this comparison.
            assertEquals(acme.id(), scenario.result.resultData.getIntExtra("id", 0))
        }
        // After saving, the server's list must start with the newly picked profile.
        assertEquals(acme, profiles[user.id]!![0])
    }
}
