package ro.cyvivan.app.components.compose.navigation

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.common.bottomMenuDialogs.EmployerMenuDialog
import ro.cyvivan.app.modules.common.bottomMenuDialogs.ProfileMenuDialog
import ro.cyvivan.app.modules.company.addJob.view.AddEditJobActivity
import ro.cyvivan.app.modules.common.wallet.view.WalletActivity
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
import ro.cyvivan.stubs.Wallets

/**
 * The bottom bar (AppNavigationItems): each tab opens its screen, the Profile tab through the
 * profile menu of the user's role and a company's Hire tab through the employer menu (a company
 * with its billing data goes straight to its new job), and the tab
 * of the screen shown is the selected one, on a company's compose list and on a candidate's screen
 * of views (BaseNavActivity's bar); its middle
 * button's text interview.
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
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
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

    /** Taps the tab that opens a menu, whose item [item] must then open [screen]. */
    private fun openThroughMenu(scenario: ActivityScenario<out Activity>, title: String, item: Int, screen: Class<*>): Dialog {
        tab(title).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = ShadowDialog.getLatestDialog()
        assertTrue(menu.isShowing)
        // The menu's items drop taps within a second of start-up time (SafeClickListener).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(menu.findViewById<View>(item)!!.performClick())
        // A company's new job waits for the server's word on its profile (the gate).
        var started: Intent? = null
        val end = System.currentTimeMillis() + 10_000
        while (started == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { started = shadowOf(it).nextStartedActivity }
            Thread.sleep(20)
        }
        assertEquals(screen.name, started!!.component!!.className)
        assertFalse(menu.isShowing)
        return menu
    }

    /**
     * Taps each tab: a company's Hire tab through the employer menu (its new job), a candidate's to
     * the talents; the Profile tab's menu item [item] must open [profileScreen].
     */
    private fun tapEachTab(scenario: ActivityScenario<out Activity>, company: Boolean, item: Int, profileScreen: Class<*>): ProfileMenuDialog {
        assertEquals(FreshJobsActivity::class.java.name, open(scenario, "Jobs").component!!.className)
        assertEquals(TalentListActivity::class.java.name, open(scenario, "Talents").component!!.className)
        if (company) assertTrue(openThroughMenu(scenario, "Hire", R.id.menu_add_job, AddEditJobActivity::class.java) is EmployerMenuDialog)
        else assertEquals(TalentListActivity::class.java.name, open(scenario, "Hire").component!!.className)
        return openThroughMenu(scenario, "Profile", item, profileScreen) as ProfileMenuDialog
    }

    @Test
    fun aCompanyReachesEachTabsScreenItsNewJobThroughTheHireTabAndItsWalletThroughTheProfileMenu() {
        val user = server.store.newUser("hr@acme.example", "secret123", "business")
        // With its billing data given, the new job opens straight away.
        Wallets.of(server.store).companies[user.id] = mutableMapOf("companyName" to "Acme")
        auth.updateApiKey(server.store.newSession(user))
        auth.updateHeaderInfo(HeaderInfo(role = "COMPANY"))
        ActivityScenario.launch(MyJobsActivity::class.java).use { scenario ->
            compose.waitForIdle()
            // My jobs is one of the Hire tab's screens.
            tab("Hire").assertIsSelected()
            val menu = tapEachTab(scenario, true, R.id.menu_wallet, WalletActivity::class.java)
            assertEquals(View.GONE, menu.binding.menuEditCv.visibility)
        }
    }

    @Test
    fun aCandidateReachesEachTabsScreenAndItsCvThroughTheProfileMenu() {
        val user = server.store.newUser("ana@example.org", "secret123", "personal")
        auth.updateApiKey(server.store.newSession(user))
        auth.updateHeaderInfo(HeaderInfo(role = "USER"))
        // The CV editor is a screen of views: BaseNavActivity's bar, with the Profile tab selected.
        ActivityScenario.launch(EditCvActivity::class.java).use { scenario ->
            compose.waitForIdle()
            tab("Profile").assertIsSelected()
            val menu = tapEachTab(scenario, false, R.id.menu_edit_cv, EditCvActivity::class.java)
            // The personal wallet (what earns and spends credits) is offered to a candidate too.
            assertEquals(View.VISIBLE, menu.binding.menuWallet.visibility)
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
