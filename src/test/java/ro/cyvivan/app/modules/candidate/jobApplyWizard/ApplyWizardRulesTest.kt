/*
 * Exercises the candidate apply flow with Robolectric: easy apply with a picked CV file, an
 * application the server refuses, and the language, study and experience steps of the wizard. Each
 * test gets a fresh ApiServer, and JobsApiClient is pointed at it. A new candidate is signed in,
 * and the wizard's step list is emptied. Screens are built through the Screens rule and driven by
 * taps. The helpers idle the main looper and poll with waitUntil until server answers show up in
 * the views or in the store, which the tests then read directly.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.chip.Chip
import java.io.File
import java.time.Duration
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.Rule
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.candidate.easyapply.view.EasyApplyActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyEducationActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyExperienceActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyLanguageListActivity
import ro.cyvivan.app.modules.candidate.jobList.actions.view.CandidateJobDataActionsActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.ApplyApi
import ro.cyvivan.stubs.Resumes
import ro.cyvivan.stubs.Store
import ro.cyvivan.app.testing.Screens

/** The apply rules: easy apply, a refused apply, and the wizard's steps. */
@RunWith(RobolectricTestRunner::class)
class ApplyWizardRulesTest {
    /**
     * Builds the activities under test; every screen here comes from screens.build rather than
     * ActivityScenario.
     */
    @get:Rule
    val screens = Screens()

    /**
     * Assigned in setUp for each test; user is the signed-in candidate whose stored data the tests
     * assert on.
     */
    private lateinit var server: ApiServer
    private lateinit var auth: AuthManager
    private lateinit var user: Store.User

    @Before
    fun setUp() {
        // A new server per test, so each test starts from a fresh store that tearDown stops.
        server = ApiServer.start(0)
        // Both the regular and the AI base URLs go to this server, the AI one under the "ai" path.
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        // The candidate account the tests act as; the fields set below are stored on this object.
        user = server.store.newUser("ana@example.com", "Secret123!", "personal")
        user.firstName = "Ana"
        user.lastName = "Pop"
        // Birth date and location are written straight into this user's apply data in the store
        // before any screen opens.
        ApplyApi.data(server.store).of(user).apply { birthDate = "1990-01-01"; location = "Iasi" }
        // Stores a new session key so the app's calls are made as this user.
        auth.updateApiKey(server.store.newSession(user))
        // Each test starts with an empty wizard step list, so the list set by the language test
        // does not carry over to the next test.
        okhttp3.internal.platform.ApplyWizardSteps.setSteps(emptyList<String>())
    }

    @After
    fun tearDown() {
        // The session is cleared before the server stops, because AuthManager keeps its state
        // between tests.
        auth.clear()
        server.stop()
    }

    /**
     * Polls the condition, idling the main looper and sleeping 20 ms between tries, and fails with
     * "timed out" after 10 s; the sleep gives background network work time to post its results.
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
     * Waits until the activity has started another one for result and returns that intent; the
     * loop only exits once next is non-null.
     */
    private fun started(activity: Activity): Intent {
        var next: Intent? = null
        waitUntil { next = shadowOf(activity).nextStartedActivityForResult?.intent; next != null }
        return next!!
    }

    /**
     * Moving the looper clock two seconds ahead first gets past the first second in which
     * safe-click buttons ignore taps.
     */
    private fun tap(activity: Activity, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<android.view.View>(id)!!.performClick()
    }

    /**
     * The apply host, opened with a slug and action "apply"; below it either starts
     * EasyApplyActivity or finishes cancelled for an unknown slug.
     */
    private fun host(slug: String): CandidateJobDataActionsActivity =
        screens.build(CandidateJobDataActionsActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), CandidateJobDataActionsActivity::class.java)
                .putExtra("job_slug", slug).putExtra("job_action", "apply"))

    @Test
    fun aJobThatAsksForACvFileIsAppliedToByEasyApplyWithTheChosenFile() {
        // A job from the server's seeded data, found by title; first throws if the store holds no
        // such job.
        val job = server.store.jobs.values.first { it.title == "Sales Account Manager" }
        val host = host(job.slug)
        // The host starts the easy apply screen for result, and the test then builds that screen
        // itself from the same intent.
        val easyIntent = started(host)
        assertEquals(EasyApplyActivity::class.java.name, easyIntent.component!!.className)
        val easy = screens.build(EasyApplyActivity::class.java, easyIntent)
        // The document picker answers with the chosen file.
        val cv = File(easy.cacheDir, "picked/ana-cv.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF-1.4 cv") }
        // Tapping pick_file starts the document picker for result; the result is sent back as if
        // that file had been chosen.
        tap(easy, R.id.pick_file)
        val pick = shadowOf(easy).nextStartedActivityForResult
        shadowOf(easy).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(cv)))
        // Only the file's name is shown, not its path.
        assertEquals("ana-cv.pdf", easy.findViewById<TextView>(R.id.file_name)!!.text.toString())
        // Sending finishes the screen with RESULT_OK once the server has stored the file name and
        // added the job to the user's applications.
        tap(easy, R.id.send)
        waitUntil { easy.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(easy).resultCode)
        assertEquals("ana-cv.pdf", ApplyApi.data(server.store).of(user).cvFile)
        assertTrue(job.id in user.applications)
    }

    @Test
    fun anApplicationTheServerRefusesEndsWithItsMessage() {
        // The server does not know this slug, so the host finishes with RESULT_CANCELED and toasts
        // the server's error text.
        val host = host("no-such-job")
        waitUntil { host.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(host).resultCode)
        assertEquals("Job not found.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theLanguageStepAddsAndRemovesLanguagesThenGoesToTheNextMissingStep() {
        // With the steps language then experience, saving the language step has to open the
        // experience step.
        okhttp3.internal.platform.ApplyWizardSteps.setSteps(listOf("language", "experience"))
        val screen = screens.build(JobApplyLanguageListActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), JobApplyLanguageListActivity::class.java).putExtra("job_slug", "job-1"))
        val input = screen.findViewById<AutoCompleteTextView>(R.id.language_autocomplete)!!
        val chips = screen.findViewById<RecyclerView>(R.id.rv_language_list)!!
        val languages = ApplyApi.data(server.store).of(user).languages
        // The device's language (English here) is added at the native level by itself.
        waitUntil { languages == mapOf("en" to "3") && chips.adapter!!.itemCount == 1 }
        // Picking "German" (its first level) from the dropdown adds it too.
        val german = (0 until input.adapter.count).first { input.adapter.getItem(it).toString() == "German" }
        // Calling the listener directly acts like choosing the German row from the dropdown,
        // without showing the popup.
        input.onItemClickListener.onItemClick(null, input, german, 0)
        // German is stored at level "1", which the chip later shows as "Beginner".
        waitUntil { languages["de"] == "1" && chips.adapter!!.itemCount == 2 }
        // A chip's close icon removes its language again.
        chips.measure(1000, 1000)
        chips.layout(0, 0, 1000, 1000)
        val germanChip = (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.first { it.text.startsWith("German") }
        assertEquals("German: Beginner", germanChip.text.toString())
        germanChip.performCloseIconClick()
        // After the close icon, only the device language stays, both in the store and in the list.
        waitUntil { languages.keys == setOf("en") && chips.adapter!!.itemCount == 1 }

        tap(screen, R.id.fab_save)
        val next = started(screen)
        assertEquals(JobApplyExperienceActivity::class.java.name, next.component!!.className)
        // The next step keeps the job, which the interview step at the end asks its questions for.
        assertEquals("job-1", next.getStringExtra("job_slug"))
    }

    @Test
    fun theStudyStepMarksWhatIsMissingAndSendsOnlyAFullForm() {
        // The study screen is opened without extras.
        val screen = screens.build(JobApplyEducationActivity::class.java)
        val spinner = screen.binding.studyLevelSpinner
        // Saving is only tried once the level spinner has more than one entry, so selecting
        // position 2 later is possible.
        waitUntil { spinner.adapter != null && spinner.adapter.count > 1 }
        // Saving with an empty institution must set the field's error and store nothing.
        tap(screen, R.id.fab_save)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(screen.getString(R.string.msg_error_institution), screen.binding.tilInstitution.error)
        assertTrue(server.store.part(Resumes::class.java) { Resumes() }.of(user).studies.isEmpty())

        screen.binding.etInstitution.setText("University of Iasi")
        // Position 2 is read back from the store as study level "2".
        spinner.setSelection(2)
        shadowOf(Looper.getMainLooper()).idle()
        tap(screen, R.id.fab_save)
        waitUntil { screen.isFinishing }
        assertNull(screen.binding.tilInstitution.error)
        // single() also fails if the refused first save had stored a study.
        val study = server.store.part(Resumes::class.java) { Resumes() }.of(user).studies.values.single()
        assertEquals("University of Iasi", study.institution)
        assertEquals("2", study.studyLevel)
    }

    @Test
    fun theExperienceStepKeepsTheConfirmedMonthWestOfUtc() {
        // The default zone is JVM-wide, so it is saved here and restored in finally for the tests
        // that follow.
        val zone = TimeZone.getDefault()
        // West of UTC the picker's days (UTC midnights) fall on the evening before.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            val screen = screens.build(JobApplyExperienceActivity::class.java)
            shadowOf(Looper.getMainLooper()).idle()
            // The month is set in "yyyy-MM" form before the picker opens, so the picker starts on
            // it.
            screen.viewModel.start.value = "2024-03"
            tap(screen, R.id.exp_start_date)
            shadowOf(Looper.getMainLooper()).idle()
            // The picker opens on March 2024; its confirm button keeps that month.
            val picker = screen.supportFragmentManager.findFragmentByTag("DatePicker") as DialogFragment
            // Confirming without choosing a day must still leave "2024-03".
            picker.requireDialog().findViewById<Button>(com.google.android.material.R.id.confirm_button)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("2024-03", screen.viewModel.start.value)
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
