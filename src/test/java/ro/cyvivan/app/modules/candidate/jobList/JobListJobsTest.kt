package ro.cyvivan.app.modules.candidate.jobList

import android.app.Application
import android.content.Context
import org.chromium.support_lib_boundary.util.b
import android.location.Location
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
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
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.SavedJobsActivity
import ro.cyvivan.app.modules.candidate.jobList.dataSource.JobListSource
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer

/**
 * The candidate's job lists against the stand-in server: the home list (J6) and the saved jobs
 * list with un-saving (J7), opened as the app opens them.
 */
@RunWith(RobolectricTestRunner::class)
class JobListJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    private lateinit var auth: AuthManager

    @Before
    fun setUp() {
        // The app's "BestJob" preferences, which the application sets up at start.
        b.e_2 = ApplicationProvider.getApplicationContext<Application>().getSharedPreferences("BestJob", Context.MODE_PRIVATE)
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        auth.clear()
        JobListSource.reset()
        // A known position: the list loads without asking for location permission.
        LocationHelper.saveLocation(Location("test").apply { latitude = 44.43; longitude = 26.10 })
    }

    @After
    fun tearDown() = server.stop()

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

    @Test
    fun homeListShowsTheServersJobsNewestFirst() {
        ActivityScenario.launch(FreshJobsActivity::class.java).use {
            // The newest job heads the list, with its company and city.
            waitForText("Warehouse Team Leader")
            compose.onNodeWithText("Northwind Logistics").assertExists()
            // Every stored job is listed once, newest first, as the server ordered them.
            val titles = JobListSource.jobList.value.map { it.title }
            assertEquals(server.store.jobs.size, titles.size)
            assertEquals("Warehouse Team Leader", titles.first())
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
}
