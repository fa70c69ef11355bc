/*
 * Opens JobApplyInterviewActivity directly with a job's questions in its intent, answers the first
 * one, and saves. The test then checks the screen's result and the answers the server stored.
 * setUp points JobsApiClient at a new ApiServer and signs in a new candidate, and tearDown clears
 * the session and stops the server. The activity runs in an ActivityScenario for result, so it is
 * only reached through onActivity and polled until it finishes.
 */
package ro.cyvivan.app.modules.candidate.jobApplyWizard

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.candidate.`object`.InterviewQuestion
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyInterviewActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.InterviewApi
import ro.cyvivan.stubs.Store

/** The apply flow's older mini interview screen (nothing starts it): the job's questions, answered and saved. */
@RunWith(RobolectricTestRunner::class)
class JobApplyInterviewTest {
    private lateinit var server: ApiServer
    private lateinit var auth: AuthManager
    private lateinit var user: Store.User

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        user = server.store.newUser("ana@example.com", "Secret123!", "personal")
        auth.updateApiKey(server.store.newSession(user))
    }

    @After
    fun tearDown() {
        auth.clear()
        server.stop()
    }

    @Test
    fun theAnswersWrittenAreSavedAndTheScreenClosesWithTheInterview() {
        val job = server.store.jobs.values.first { it.title == "Senior Java Developer" }
        // The job's questions as id to text; !! fails if the store has none for this job.
        val questions = InterviewApi.data(server.store).questions[job.id]!!
        // The interview follows the application.
        user.applications[job.id] = Store.now()
        // The questions go in as a parcelable list of InterviewQuestion built from each (id, text)
        // pair, along with the job's slug, id and title.
        val intent = Intent(ApplicationProvider.getApplicationContext(), JobApplyInterviewActivity::class.java)
            .putParcelableArrayListExtra("questions", ArrayList(questions.map { (id, text) -> InterviewQuestion(id, text) }))
            .putExtra("job_slug", job.slug).putExtra("job_id", job.id).putExtra("job_title", job.title)
        // Launching for result makes scenario.result available once the activity finishes; use
        // closes the scenario afterwards.
        ActivityScenario.launchActivityForResult<JobApplyInterviewActivity>(intent).use { scenario ->
            val firstId = questions.keys.first()
            // The list's rows exist only after the looper has run, so
            // findViewHolderForAdapterPosition(0) can return a row.
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { a ->
                val list = a.findViewById<RecyclerView>(R.id.rv_q_and_a)!!
                val row = list.findViewHolderForAdapterPosition(0)!!.itemView
                assertEquals(questions[firstId], row.findViewById<TextView>(R.id.question)!!.text.toString())
                row.findViewById<EditText>(R.id.answer)!!.setText("The payments service I wrote.")
                // One second passes before the save tap, as with the other tests' tap helpers.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                a.findViewById<android.view.View>(R.id.fab_save)!!.performClick()
            }
            // Polls for up to 10 s, moving the looper clock 50 ms a pass and reading isFinishing
            // through onActivity each time.
            val end = System.currentTimeMillis() + 10_000
            var finishing = false
            while (!finishing) {
                assertTrue("timed out", System.currentTimeMillis() < end)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(20)
                scenario.onActivity { finishing = it.isFinishing }
            }
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
            // The result carries the job's id under "interviewID"; a missing extra would read as
            // 0.
            assertEquals(job.id, scenario.result.resultData.getIntExtra("interviewID", 0))
            // Only the first question was answered, so the stored answers hold just that one
            // entry.
            assertEquals(mapOf(firstId to "The payments service I wrote."), InterviewApi.data(server.store).answersOf(user))
        }
    }
}
