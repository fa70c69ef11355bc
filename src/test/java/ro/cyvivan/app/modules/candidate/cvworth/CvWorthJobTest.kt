/*
 * Follows the CV worth flow against a local ApiServer. It starts from a browsable salaries link
 * and passes through SplashActivity and AuthNavigationActivity to the form, then the stats screen,
 * and ends at the salary saved on the résumé. setUp gives a personal user a résumé with one
 * experience holding a title, company, location, start, salary and currency, and signs that user
 * in. nextStarted polls for the next activity a given activity starts, so each screen is built
 * from its predecessor's intent. The form test picks a suggested title, ticks a box, lowers the
 * salary and saves; the stats assertions and the final store check show what was computed and what
 * was kept.
 */
package ro.cyvivan.app.modules.candidate.cvworth

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.Rule
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.modules.candidate.cvworth.ui.CvWorthActivity
import ro.cyvivan.app.modules.candidate.cvworth.ui.CvWorthStatsActivity
import ro.cyvivan.app.modules.candidate.cvworth.ui.expSalaryAmount
import ro.cyvivan.app.modules.candidate.cvworth.ui.expTitle
import ro.cyvivan.app.modules.candidate.cvworth.ui.saveCvWorth
import ro.cyvivan.app.modules.common.auth.view.AuthNavigationActivity
import ro.cyvivan.app.modules.common.splash.ui.SplashActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.Resumes
import ro.cyvivan.app.testing.Screens

/**
 * What the CV is worth: the salaries link opens the form, which the résumé's last work
 * experience fills; sent, the stand-in computes the suggested salary from the jobs like it, the
 * stats screen shows it, and the salary is saved on the CV.
 */
@RunWith(RobolectricTestRunner::class)
class CvWorthJobTest {
    @get:Rule
    val screens = Screens()

    private lateinit var server: ApiServer
    private lateinit var resume: Resumes.Resume
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        val auth = AuthManager.init(DataStoreManager(app))
        auth.clear()
        val user = server.store.newUser("ana@example.org", "secret123", "personal")
        // The store's Resumes part is obtained through a factory lambda and asked for this user's
        // résumé, which the test keeps to check the saved salary at the end.
        resume = server.store.part(Resumes::class.java) { Resumes() }.of(user)
        // The form fills from this experience; its title and salary are the values the form test
        // waits for.
        resume.experiences[50] = Resumes.Experience().apply {
            title = "Java Developer"; company = "Acme"; location = "Cluj-Napoca"; start = "2021-03"; salary = 1500; currency = "EUR"
        }
        auth.updateApiKey(server.store.newSession(user))
        auth.updateHeaderInfo(HeaderInfo().apply { userId = user.id })
    }

    @After
    fun tearDown() {
        AuthManager.init(DataStoreManager(app)).clear()
        server.stop()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * The intent is captured inside the condition because nextStartedActivity removes what it
     * returns, so each call consumes exactly one started activity.
     */
    private fun nextStarted(activity: Activity): Intent {
        var started: Intent? = null
        waitUntil { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    @Test
    fun theLastExperiencesWorthIsComputedShownAndSaved() {
        // The link carries ACTION_VIEW and the browsable category, as a link opened from a browser
        // would, and its path leads to the salaries form.
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("https://careers.example/en/salaries")).addCategory(Intent.CATEGORY_BROWSABLE)
        val splash = screens.build(SplashActivity::class.java, view)
        // Each screen is built from the intent the one before it started: splash, then navigation,
        // then the form.
        val navigation = screens.build(AuthNavigationActivity::class.java, nextStarted(splash))
        val form = nextStarted(navigation)
        assertEquals(CvWorthActivity::class.java.name, form.component?.className)

        lateinit var stats: Intent
        ActivityScenario.launch<CvWorthActivity>(form).use { scenario ->
            scenario.onActivity { a ->
                waitUntil { a.binding.expTitle.text.toString() == "Java Developer" && a.binding.expSalaryAmount.text.toString() == "1500" }
                // A title picked from the suggestions is the one sent.
                a.binding.expTitle.requestFocus()
                a.binding.expTitle.setText("Senior Java")
                // A count of 1 means one title was suggested for the typed text; performCompletion
                // on selection 0 replaces "Senior Java" with it, which the stats subtitle later
                // shows as "Senior Java Developer".
                waitUntil { a.titleSuggestionsAdapter.count == 1 }
                a.binding.expTitle.showDropDown()
                a.binding.expTitle.listSelection = 0
                a.binding.expTitle.performCompletion()
                (a.binding.nameView as CheckBox).isChecked = true
                a.binding.expSalaryAmount.setText("1400")
                // More than a second of virtual time passes before the save click, as before the
                // other clicks here.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
                a.binding.saveCvWorth.performClick()
                stats = nextStarted(a)
            }
        }
        assertEquals(CvWorthStatsActivity::class.java.name, stats.component?.className)
        // Senior Java Developer (9000-12000 RON) and Junior Android Developer (4500-6000 RON) are
        // in Cluj-Napoca: 1350-1800 EUR on average, 1575 in the middle.
        ActivityScenario.launch<CvWorthStatsActivity>(stats).use { scenario ->
            scenario.onActivity { a ->
                assertEquals("Senior Java Developer in Cluj-Napoca", a.binding.belowChartSubtitle.text.toString())
                assertEquals("1575 EUR", a.binding.belowChartValue.text.toString())
                assertEquals("Jobs like yours pay from 1350 to 1800 EUR", a.binding.belowChartDescription.text.toString())
                // The marker shows the salary entered, 1400, not the 1500 the form was filled
                // with.
                assertEquals("You: 1400 EUR", a.binding.currentValueMarker.text.toString())
                // Its Add job runs the business account's gate: without billing data, they are asked for first.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
                a.binding.addJob.performClick()
                // Polls until the latest dialog is an AlertDialog, then compares its message view
                // with the resource string.
                waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
                assertEquals(a.getString(R.string.first_job_profile_needed_alert),
                    ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
            }
        }
        // The kept résumé now has an experience titled with the picked suggestion and a salary of
        // 1400; single fails if that title is on no experience or on several.
        assertEquals(1400, resume.experiences.values.single { it.title == "Senior Java Developer" }.salary)
    }
}
