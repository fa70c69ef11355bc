package ro.cyvivan.app.components.compose.navigation

import android.app.Activity
import android.content.Intent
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.modules.candidate.editCv.view.EditCvActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.SavedJobsActivity
import ro.cyvivan.app.modules.common.bia.view.BiaChatActivity
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.activity.MyJobsActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer

/**
 * The bottom bar (AppNavigationItems): each tab opens its screen and the tab of the screen shown is
 * the selected one, on a company's compose lists and on a candidate's screen of views
 * (BaseNavActivity's bar); its middle button's text interview.
 */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    private lateinit var auth: AuthManager

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
    }

    @After
    fun tearDown() {
        auth.clear()
        server.stop()
    }

    private fun tab(title: String) = compose.onNode(hasText(title) and isSelectable())

    /** Taps the tab and returns the screen it starts. */
    private fun open(scenario: ActivityScenario<out Activity>, title: String): Intent {
        tab(title).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        var started: Intent? = null
        scenario.onActivity { started = shadowOf(it).nextStartedActivity }
        return started!!
    }

    @Test
    fun aCompanyMovesBetweenItsTabs() {
        val user = server.store.newUser("hr@acme.example", "secret123", "business")
        auth.updateApiKey(server.store.newSession(user))
        auth.updateHeaderInfo(HeaderInfo(role = "COMPANY"))
        ActivityScenario.launch(TalentListActivity::class.java).use { scenario ->
            compose.waitForIdle()
            tab("Talents").assertIsSelected()
            val jobs = open(scenario, "Jobs")
            assertEquals(FreshJobsActivity::class.java.name, jobs.component!!.className)
            assertTrue(jobs.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0)
        }
        ActivityScenario.launch(MyJobsActivity::class.java).use { scenario ->
            compose.waitForIdle()
            // My jobs is one of the Hire tab's screens; the Talents tab opens the talent search.
            tab("Hire").assertIsSelected()
            assertEquals(TalentListActivity::class.java.name, open(scenario, "Talents").component!!.className)
        }
    }

    @Test
    fun aCandidatesProfileScreenOfViewsCarriesTheBar() {
        val user = server.store.newUser("ana@example.org", "secret123", "personal")
        auth.updateApiKey(server.store.newSession(user))
        ActivityScenario.launch(EditCvActivity::class.java).use { scenario ->
            compose.waitForIdle()
            tab("Profile").assertIsSelected()
            assertEquals(FreshJobsActivity::class.java.name, open(scenario, "Jobs").component!!.className)
        }
    }

    @Test
    fun theTextInterviewOpensTheChatAsATalentOnlyOutsideTheCompanyLists() {
        val user = server.store.newUser("hr@acme.example", "secret123", "business")
        auth.updateApiKey(server.store.newSession(user))
        auth.updateHeaderInfo(HeaderInfo(role = "COMPANY"))
        fun chatFrom(screen: Class<out Activity>): Intent =
            ActivityScenario.launch(screen).use { scenario ->
                compose.waitForIdle()
                compose.onNodeWithContentDescription("AI interview").performClick()
                compose.waitForIdle()
                compose.onNodeWithText("Text interview").performClick()
                shadowOf(Looper.getMainLooper()).idle()
                var started: Intent? = null
                scenario.onActivity { started = shadowOf(it).nextStartedActivity }
                started!!
            }
        val fromTalents = chatFrom(TalentListActivity::class.java)
        assertEquals(BiaChatActivity::class.java.name, fromTalents.component!!.className)
        assertFalse(fromTalents.hasExtra("from_audio_interview"))
        assertTrue(chatFrom(SavedJobsActivity::class.java).getBooleanExtra("from_audio_interview", false))
    }
}
