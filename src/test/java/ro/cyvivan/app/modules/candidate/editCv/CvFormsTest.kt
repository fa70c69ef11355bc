/*
 * Drives the CV's work experience and study forms under Robolectric against an ApiServer whose
 * store the tests read directly, checking what a save writes, which field errors block a save, and
 * how an edited entry is rewritten. Before each test, setUp starts the server, points the shared
 * JobsApiClient at it, clears stored auth, creates a user with a session key and takes that user's
 * Resumes.Resume. The assertions read that resume after the form closes. Helpers advance the main
 * looper by set amounts so input delays, click guards and dialogs settle before the next step.
 * tearDown clears auth again and stops the server.
 */
package ro.cyvivan.app.modules.candidate.editCv

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.candidate.editCv.view.EducationActivity
import ro.cyvivan.app.modules.candidate.editCv.view.ExperienceActivity
import ro.cyvivan.components.eventmanager.EventBus
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.Resumes
import ro.cyvivan.stubs.Store

/**
 * The CV's work experience and study forms, as the CV screen opens them, against the
 * stand-in server: what is saved, what a missing or wrong field does, and an edited entry.
 */
@RunWith(RobolectricTestRunner::class)
class CvFormsTest {
    /**
     * A new server for each test; tearDown stops it, so no entries carry over between tests.
     */
    private lateinit var server: ApiServer
    private lateinit var user: Store.User
    /**
     * The user's CV as the server's store holds it; assertions read its experiences and studies
     * maps directly, so they see exactly what the forms sent.
     */
    private lateinit var resume: Resumes.Resume

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        // JobsApiClient.instance is shared, so both base URLs are pointed at this test's server
        // before any screen opens; the AI calls go to the same server under the "ai" path.
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        val auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        // Clearing first drops any key left behind, so the only session the forms use is the one
        // stored two lines below.
        auth.clear()
        user = server.store.newUser("ana@example.org", "secret123", "personal")
        auth.updateApiKey(server.store.newSession(user))
        // part(...) takes the Resumes class and a factory lambda; of(user) then selects this
        // user's CV, the object the assertions later inspect.
        resume = server.store.part(Resumes::class.java) { Resumes() }.of(user)
    }

    @After
    fun tearDown() {
        // Clears the stored key so the next test starts signed out, then stops the server.
        AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext())).clear()
        server.stop()
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Polls for up to 10 seconds. Each round runs 100 ms of main-looper time so posted UI work
        // fires, then sleeps 20 ms of real time so replies from other threads can arrive. The
        // assert fails the test once the deadline passes with the condition still false.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Types into a field as the user does: focused, then the suggestion delay passes. */
    private fun type(field: EditText, text: String) {
        field.requestFocus()
        field.setText(text)
        // 600 ms of looper time lets the delayed reaction to the text run before the caller's next
        // step. Without it, a check made right after typing would see the old state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /** A tap after the one-second guard of the app's click listeners. */
    private fun tap(view: View) {
        // 1100 ms is past the one-second guard even when taps come back to back, so each
        // performClick is handled rather than ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        view.performClick()
    }

    /**
     * Launches for a result so tests can read scenario.result. When extra is given, id is put
     * under that key; for example "experience_id" with 77 opens the form on the stored entry 77.
     */
    private fun open(activity: Class<out Activity>, extra: String? = null, id: Int = 0) =
        ActivityScenario.launchActivityForResult<Activity>(
            Intent(ApplicationProvider.getApplicationContext(), activity).apply { if (extra != null) putExtra(extra, id) })

    @Test
    fun aNewWorkExperienceIsSavedWithItsStartMonthAndRating() {
        // use closes the scenario at the block's end, so the store is checked only after the form
        // is gone.
        open(ExperienceActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                type(a.v(R.id.exp_title), "Gardener")
                type(a.v(R.id.exp_employer_name), "Green Gardens")
                // Waits until the typed employer has reached the view model's companyValue; the
                // 600 ms of typing alone is not relied on for that.
                waitUntil { (a as ExperienceActivity).viewModel.companyValue.value == "Green Gardens" }
                a.v<android.widget.RatingBar>(R.id.exp_rating).rating = 4f
                type(a.v(R.id.exp_salary), "5000")
                // This tap opens the month picker, which the next block finds by its "DatePicker"
                // tag.
                tap(a.v<View>(R.id.exp_start_date))
            }
            // The month picker opens on today; its confirm button keeps this month.
            scenario.onActivity { a ->
                val picker = (a as ExperienceActivity).supportFragmentManager.findFragmentByTag("DatePicker") as DialogFragment
                // Idling lets the picker fragment create its dialog before requireDialog is
                // called; otherwise requireDialog would throw.
                shadowOf(Looper.getMainLooper()).idle()
                picker.requireDialog().findViewById<Button>(com.google.android.material.R.id.confirm_button)!!.performClick()
                shadowOf(Looper.getMainLooper()).idle()
                tap(a.v(R.id.exp_save))
            }
            lateinit var form: Activity
            scenario.onActivity { form = it }
            // Polls isFinishing instead of asserting at once, because the form closes only after
            // the server has answered the save.
            waitUntil { form.isFinishing }
            // The form closes, telling the CV screen to reload.
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
        }
        val saved = resume.experiences.values.single()
        assertEquals("Gardener", saved.title)
        assertEquals("Green Gardens", saved.company)
        // The expected start is the current month in yyyy-MM form with Locale.US, such as
        // "2020-05", because the picker's confirm kept today's month.
        assertEquals(SimpleDateFormat("yyyy-MM", Locale.US).format(Date()), saved.start)
        // The 4f rating set on the RatingBar is stored as the whole number 4.
        assertEquals(4, saved.rating)
        assertEquals(5000, saved.salary)
    }

    @Test
    fun anExperienceWithoutTitleAndEmployerIsNotSent() {
        open(ExperienceActivity::class.java).use { scenario ->
            scenario.onActivity { a -> tap(a.v(R.id.exp_save)) }
            scenario.onActivity { a ->
                assertEquals("Fill in the job title.", errorOf(a.v(R.id.exp_title)))
                assertEquals("Please fill in the employer's name.", errorOf(a.v(R.id.exp_employer_name)))
            }
        }
        // Nothing reached the store, so the refused form sent no request.
        assertTrue(resume.experiences.isEmpty())
    }

    @Test
    fun anEditedExperienceBecomesTheCurrentJob() {
        // A stored entry with both start and end, kept under key 77 so the form can be opened on
        // it through the extra.
        val old = Resumes.Experience().apply { title = "Cook"; company = "Bistro"; start = "2020-05"; end = "2021-01" }
        resume.experiences[77] = old
        open(ExperienceActivity::class.java, "experience_id", 77).use { scenario ->
            scenario.onActivity { a ->
                waitUntil { a.v<EditText>(R.id.exp_title).text.toString() == "Cook" }
                // The end-date row shows the stored "2021-01", which proves the entry was loaded
                // before it is changed.
                assertEquals("2021-01", (a as ExperienceActivity).binding.expEndDate.titleView.text.toString())
                // Only the current-job box is checked; no date is touched, yet the saved end must
                // become null.
                a.v<android.widget.CheckBox>(R.id.exp_current_job).isChecked = true
                tap(a.v(R.id.exp_save))
            }
            // Waits for the server's update to show on the same object that was put in the map,
            // then checks it.
            waitUntil { old.end == null }
        }
        // Start keeps its stored value; the current-job flag clears only the end.
        assertEquals("2020-05", old.start)
        assertNull(old.end)
    }

    @Test
    fun aStudyIsSavedWithTheSpecializationPickedFromTheSuggestions() {
        // A thread-safe list, because the EventBus callback and the polling test thread both touch
        // it.
        val posted = java.util.concurrent.CopyOnWriteArrayList<String>()
        // Subscribes to both the add and the update ids, so a wrongly sent update would also
        // appear in posted and fail the exact-list check.
        EventBus.subscribe({ posted += it.eventId }, "my_cv_education_add", "my_cv_education_update")
        open(EducationActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val a = activity as EducationActivity
                type(a.v(R.id.edu_institution), "Polytechnic University")
                // Waits for one spinner row per STUDY_LEVELS entry plus one extra row, so position
                // 2 exists.
                waitUntil { a.binding.studyTypeSpinner.adapter?.count == 1 + Store.STUDY_LEVELS.size }
                // Position 0 is the extra row, so selection 2 is the second study level; hence the
                // later check against STUDY_LEVELS keys index 1.
                a.binding.studyTypeSpinner.setSelection(2)
                shadowOf(Looper.getMainLooper()).idle()
                type(a.binding.specializationInput, "comp")
                // Typing "comp" must narrow the suggestions to exactly one, which position 0 below
                // then picks.
                waitUntil { a.specializationSuggestionsAdapter.count == 1 }
                // The suggestion list's row, tapped.
                val list = ListView(a).apply { adapter = a.specializationSuggestionsAdapter }
                // The click listener is called directly with a ListView built on the same adapter,
                // because the real dropdown is never laid out; position 0 is the single
                // suggestion.
                a.binding.specializationInput.onItemClickListener.onItemClick(list, null, 0, 0)
                pickYear(a, R.id.edu_start_year, 2015)
                pickYear(a, R.id.edu_end_year, 2019)
                tap(a.binding.save)
            }
            waitUntil { posted.isNotEmpty() }
        }
        // A new study is told as added, not as an edit.
        assertEquals(listOf("my_cv_education_add"), posted)
        val saved = resume.studies.values.single()
        assertEquals("Polytechnic University", saved.institution)
        assertEquals(Store.STUDY_LEVELS.keys.toList()[1], saved.studyLevel)
        // The specialization is stored as the suggestion's id "1", not as its visible text.
        assertEquals("1", saved.specialization)
        assertEquals(2015, saved.admissionYear)
        assertEquals(2019, saved.graduationYear)
    }

    @Test
    fun aStudyThatEndsBeforeItBeginsIsRefused() {
        open(EducationActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val a = activity as EducationActivity
                type(a.binding.institutionInput, "High School No. 1")
                pickYear(a, R.id.edu_start_year, 2012)
                // End year 2010 before start year 2012 sets the period error as soon as the second
                // year is picked, before any save.
                pickYear(a, R.id.edu_end_year, 2010)
                assertEquals("The period is not right.", a.binding.dateError.text.toString())
                tap(a.binding.save)
                // The error stays visible after the save tap, and the store stays empty, so the
                // save sent nothing.
                assertEquals(View.VISIBLE, a.binding.dateError.visibility)
            }
        }
        assertTrue(resume.studies.isEmpty())
    }

    /** The error the field's layout shows. */
    private fun errorOf(field: View): String? {
        // Walks up the parents to the TextInputLayout that wraps the field, because the error is
        // set on that layout rather than on the EditText. The loop has no stop at the root, so the
        // field must sit inside such a layout.
        var parent = field.parent
        while (parent !is com.google.android.material.textfield.TextInputLayout) parent = parent.parent
        return parent.error?.toString()
    }

    /**
     * Non-null lookup by id; the view type comes from the call site, for example v<EditText>, and
     * a missing id throws.
     */
    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!

    private fun pickYear(a: Activity, row: Int, year: Int) {
        // Tapping the row opens an AlertDialog holding a NumberPicker; the latest dialog
        // Robolectric recorded is taken to be that one.
        tap(a.v(row))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val picker = findPicker(dialog.window!!.decorView)
        // The value is set directly, then the positive button confirms it, and idling lets the
        // picked year reach the form.
        picker.value = year
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search for the first NumberPicker. A leaf that is neither a picker nor a
     * ViewGroup throws on the cast, and runCatching turns that into null so the search goes on.
     * firstNotNullOf throws when no child branch yields a picker.
     */
    private fun findPicker(view: View): NumberPicker =
        if (view is NumberPicker) view
        else (0 until (view as android.view.ViewGroup).childCount).firstNotNullOf { i ->
            runCatching { findPicker(view.getChildAt(i)) }.getOrNull()
        }
}
