/*
 * Checks under Robolectric the bottom bar of the candidate's job lists, built in Compose and
 * hosted by activities launched through ActivityScenario. setUp points JobsApiClient at a local
 * ApiServer, clears saved filters and the shared JobListSource, saves a location and signs in a
 * personal user; startedForAGuestPicking signs that user out again. Each check taps nodes through
 * the compose rule, runs idle to settle both the main looper and composition, and then reads the
 * intent Robolectric recorded as started.
 */
package ro.cyvivan.app.modules.common.compose

import android.content.Intent
import android.location.Location
import android.os.Looper
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.helpers.LocationHelper
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.SavedJobsActivity
import ro.cyvivan.app.modules.candidate.jobList.dataSource.JobListSource
import ro.cyvivan.app.modules.common.auth.view.AuthActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer

/**
 * The bottom bar of BaseScreen on the candidate's job lists: the Jobs tab is the saved list's tab,
 * a tap on it brings the home list forward, and a tap on the tab of the screen shown opens nothing;
 * the middle button's interview choice sends a guest to sign in first, with the choice kept.
 */
@RunWith(RobolectricTestRunner::class)
class BottomBarTest {
    /**
     * The rule is empty because the activities are started by ActivityScenario; it only finds and
     * drives their compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    private lateinit var auth: AuthManager

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        val store = DataStoreManager(ApplicationProvider.getApplicationContext())
        auth = AuthManager.init(store)
        // Filters and JobListSource hold state beyond one test, so both are reset before any list
        // screen starts.
        CandidateJobFilterHelper(store).clearFilters()
        JobListSource.reset()
        // A location is saved before the lists open.
        LocationHelper.saveLocation(Location("test").apply { latitude = 44.43; longitude = 26.10 })
        val user = server.store.newUser("ana@example.org", "secret123", "personal")
        // Starts as a signed-in personal user; the guest cases clear this session themselves.
        auth.updateApiKey(server.store.newSession(user))
    }

    @After
    fun tearDown() {
        auth.clear()
        server.stop()
    }

    /**
     * Matching on text plus selectability picks the tab itself, not some other node labelled
     * "Jobs".
     */
    private val jobsTab get() = compose.onNode(hasText("Jobs") and isSelectable())

    /**
     * Main-looper work first, then composition, so recompositions caused by that work have settled
     * before the next assertion.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()
    }

    @Test
    fun theJobsTabOpensTheHomeListFromTheSavedList() {
        ActivityScenario.launch(SavedJobsActivity::class.java).use { scenario ->
            idle()
            jobsTab.assertIsSelected()
            jobsTab.performClick()
            idle()
            scenario.onActivity {
                val started = shadowOf(it).nextStartedActivity
                assertEquals(FreshJobsActivity::class.java.name, started.component!!.className)
                // REORDER_TO_FRONT brings an existing home-list activity forward instead of
                // stacking a new one on top.
                assertTrue(started.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0)
            }
        }
        ActivityScenario.launch(FreshJobsActivity::class.java).use { scenario ->
            idle()
            jobsTab.performClick()
            idle()
            // On the home list, the Jobs tab belongs to the current screen, so tapping it starts
            // nothing.
            scenario.onActivity { assertNull(shadowOf(it).nextStartedActivity) }
        }
    }

    /** The screen that the middle button's [choice] starts for a guest on the home list. */
    private fun startedForAGuestPicking(choice: String): Intent {
        // Clearing auth turns the user into a guest before the home list opens.
        auth.clear()
        lateinit var started: Intent
        ActivityScenario.launch(FreshJobsActivity::class.java).use { scenario ->
            idle()
            // The middle button is found by its content description; its choices are then found by
            // their text.
            compose.onNodeWithContentDescription("AI interview").performClick()
            idle()
            compose.onNodeWithText(choice).performClick()
            idle()
            // The started intent is captured inside onActivity, before use closes the scenario.
            scenario.onActivity { started = shadowOf(it).nextStartedActivity }
        }
        return started
    }

    @Test
    fun aGuestPickingTheVideoInterviewSignsInFirstWithThePendingAction() {
        val started = startedForAGuestPicking("Video interview")
        assertEquals(AuthActivity::class.java.name, started.component!!.className)
        // The choice travels in the "bottom_fab_action" extra, so sign-in can carry it out
        // afterwards.
        assertEquals("start_video_interview", started.getStringExtra("bottom_fab_action"))
    }

    @Test
    fun aGuestPickingTheAudioInterviewSignsInFirstInsteadOfDialling() {
        val started = startedForAGuestPicking("Audio interview")
        assertEquals(AuthActivity::class.java.name, started.component?.className)
        assertEquals("start_audio_interview", started.getStringExtra("bottom_fab_action"))
    }
}
