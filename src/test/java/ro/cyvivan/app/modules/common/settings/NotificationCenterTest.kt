/*
 * Exercises the notification centre and the two alert editors it leads to. Each test seeds state
 * straight into the ApiServer store's user and reads it there after acting. setUp creates the user
 * with a session and stores a header info with role "USER". The views are classic ones reached
 * through each activity's binding. rows lays out a RecyclerView and reads each row's texts, tap
 * lets the looper clock pass a second before clicking, and await runs the main looper in 100 ms
 * steps until a condition holds. The last test launches for a result through the Screens rule.
 */
package ro.cyvivan.app.modules.common.settings

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.Rule
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.modules.common.settings.view.ui.EditSavedResumeSearchActivity
import ro.cyvivan.app.modules.common.settings.view.ui.EditSavedSearchActivity
import ro.cyvivan.app.modules.common.settings.view.ui.NotificationCenterActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.Store
import ro.cyvivan.app.testing.Screens
import java.util.concurrent.TimeUnit

/** Notifications and alerts through the notification centre: its settings and alerts, disable-all, and an alert's editor. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationCenterTest {
    /**
     * Only the last test registers a scenario with this rule.
     */
    @get:Rule
    val screens = Screens()

    private lateinit var server: ApiServer
    private lateinit var user: Store.User

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        val auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        auth.clear()
        // The user is kept so tests can seed searches and alerts and read the server-side state
        // back directly.
        user = server.store.newUser("ana@example.org", "secret123", "personal")
        auth.updateApiKey(server.store.newSession(user))
        auth.updateHeaderInfo(HeaderInfo(role = "USER"))
    }

    @After
    fun tearDown() = server.stop()

    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            // Passing a duration advances the main looper's clock by 100 ms each round. Delayed
            // posts therefore run, not only the tasks that are already due.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    /** A tap past the rows' double-tap guard (SafeClickListener drops taps within a second). */
    private fun tap(v: android.view.View) {
        // Advancing the looper clock by a full second places this tap more than a second after any
        // earlier tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        v.performClick()
    }

    /** The texts of each row of a list, once laid out. */
    private fun rows(list: RecyclerView): List<List<String>> {
        // Measuring at zero and laying out at 1080 by 4000 pixels makes the list bind rows without
        // a real window. The tall height leaves room for every row of these short lists.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // childCount counts only the rows that are laid out, so each row here is one bound child.
        return (0 until list.childCount).map { i -> texts(list.getChildAt(i)) }
    }

    private fun texts(v: android.view.View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun listsSettingsAndDisableAllTurnsThemOffOnTheServer() {
        ActivityScenario.launch(NotificationCenterActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                await { rows(a.binding.rvNotificationSettings).size == 3 }
                // The first row's TextViews in tree order give its name, its status and its
                // description.
                assertEquals(listOf("Job alerts", "Active", "Job alerts notifications"), rows(a.binding.rvNotificationSettings)[0])
                // The last setting is not in the list. It sits in its own included layout with
                // word and status views.
                assertEquals("Newsletter", a.binding.lastNotificationSetting.word.text.toString())
                // disableAll opens a confirmation dialog whose positive button sends the request.
                // After that, every listed row and the separate last setting must read Inactive.
                tap(a.binding.disableAll)
                (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                await { rows(a.binding.rvNotificationSettings).all { it[1] == "Inactive" } }
                assertEquals("Inactive", a.binding.lastNotificationSetting.status.text.toString())
            }
        }
        // Checked after the scenario closes: none of the user's notification settings remains
        // active in the store.
        assertFalse(user.notificationSettings.values.any { it.active })
    }

    @Test
    fun aJobAlertSwitchedOffOnItsScreenIsOffOnTheServer() {
        // A saved search with id 1 and alert 7 pointing at it through searchId. The alert's row
        // shows the search's keyword.
        user.searches[1] = Store.SavedSearch().apply { id = 1; keyword = "Kotlin" }
        val alert = Store.Alert().apply { id = "7"; searchId = 1 }
        // The alerts map is keyed by the number 7, while the alert's own id is the string "7".
        user.alerts[7] = alert
        lateinit var editor: Intent
        ActivityScenario.launch(NotificationCenterActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                await { rows(a.binding.rvSavedSearches).firstOrNull()?.contains("Kotlin") == true }
                // The row's edit icon starts the editor for a result. Robolectric only records the
                // intent, so the test captures it here and launches it separately.
                tap(a.binding.rvSavedSearches.getChildAt(0).findViewById(ro.cyvivan.androidapp.R.id.edit_saved_search)!!)
                editor = shadowOf(a).nextStartedActivityForResult.intent
            }
        }
        assertEquals(EditSavedSearchActivity::class.java.name, editor.component?.className)
        ActivityScenario.launch<EditSavedSearchActivity>(editor).use { scenario ->
            scenario.onActivity { a ->
                val switch = a.binding.toggleView as androidx.appcompat.widget.SwitchCompat
                // The switch shows the search's keyword and starts checked, which matches an alert
                // that is active.
                await { switch.text.toString() == "Kotlin" && switch.isChecked }
                tap(switch)
                // alert is the same object placed in the store, so its active flag reads false
                // once the server has handled the switch-off.
                await { !alert.active }
            }
        }
    }

    @Test
    fun aResumeAlertDeletedOnItsScreenIsGoneFromTheServer() {
        // resumeAlerts is keyed by the string id, and the editor receives that same id through the
        // "saved_resume_search" extra.
        user.resumeAlerts["5"] = Store.Alert().apply { id = "5" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), EditSavedResumeSearchActivity::class.java)
            .putExtra("saved_resume_search", "5")
        ActivityScenario.launch<EditSavedResumeSearchActivity>(intent).use { scenario ->
            scenario.onActivity { a ->
                await { a.binding.iconView.visibility == android.view.View.VISIBLE }
                tap(a.binding.iconView)
                await { user.resumeAlerts.isEmpty() }
            }
        }
    }

    @Test
    fun aJobAlertsSearchButtonClosesTheCentreWithItsFiltersSaved() {
        user.searches[1] = Store.SavedSearch().apply { id = 1; keyword = "Kotlin" }
        user.alerts[7] = Store.Alert().apply { id = "7"; searchId = 1 }
        // launchActivityForResult makes scenario.result readable after the activity finishes.
        // Adding the scenario to screens lets the rule hold it.
        val scenario = screens.add(ActivityScenario.launchActivityForResult(NotificationCenterActivity::class.java))
        scenario.onActivity { a ->
            await { rows(a.binding.rvSavedSearches).firstOrNull()?.contains("Kotlin") == true }
            tap(a.binding.rvSavedSearches.getChildAt(0).findViewById(ro.cyvivan.androidapp.R.id.search_saved_search)!!)
        }
        // The search button finishes the centre with RESULT_OK and a true "job_filters" flag.
        assertEquals(android.app.Activity.RESULT_OK, scenario.result.resultCode)
        assertEquals(true, scenario.result.resultData.getBooleanExtra("job_filters", false))
        // A fresh CandidateJobFilterHelper reads local storage, where the search's keyword must
        // now be saved as the candidate's job filter.
        val saved = CandidateJobFilterHelper(DataStoreManager(ApplicationProvider.getApplicationContext())).getSavedFilters()
        assertEquals("Kotlin", saved.keyword)
        // Closed explicitly because this scenario is not in a use block.
        scenario.close()
    }
}
