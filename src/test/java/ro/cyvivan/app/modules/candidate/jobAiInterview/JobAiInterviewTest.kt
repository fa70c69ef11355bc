/*
 * Drives the video interview end to end under Robolectric against a local stub API server. setUp
 * points the jobs and AI clients and the Firebase Storage emulator at that server, signs in a
 * fresh user and grants camera and microphone. openTheInterview marks the job applied, opens the
 * job detail, taps the interview button and builds the interview from the intent the detail
 * started. The first test walks every question, picks out the upload service start that each
 * answer triggers and runs that service by hand until the server holds the video; the second
 * switches to the written interview. Each step moves on only through waitUntil, which pumps the
 * main looper.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.storage.FirebaseStorage
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobTextInterviewActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.ui.JobAiInterviewActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.uploadService.JobVideoUploadService
import ro.cyvivan.app.modules.candidate.jobDetail.view.CandidateJobDetailActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.InterviewApi
import ro.cyvivan.stubs.Store
import ro.cyvivan.app.testing.Screens

/** An applicant answers the job's interview on camera, from the job's detail; each answer is uploaded. */
@RunWith(RobolectricTestRunner::class)
class JobAiInterviewTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule
    val screens = Screens()

    private lateinit var server: ApiServer
    private lateinit var user: Store.User
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // The stub server's own base URL, and later its port(), are read back from it, so every
        // client below reaches this one instance.
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        // AI calls go to the same server, under an "ai" path suffix appended to its base URL.
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        // Storage uploads made by the upload service land on the stub server's port; the bucket
        // URL is built from the app's own resource string.
        FirebaseStorage.getInstance("gs://" + app.getString(R.string.firebase_storage_bucket)).useEmulator("127.0.0.1", server.port())
        val auth = AuthManager.init(DataStoreManager(app))
        user = server.store.newUser("ana@example.com", "Secret123!", "personal")
        // The stored session key and user id make the app's requests count as this user's.
        auth.updateApiKey(server.store.newSession(user))
        auth.updateHeaderInfo(HeaderInfo().apply { userId = user.id })
        // Both permissions are granted before any screen opens, so recording does not stop at a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun tearDown() {
        // A new AuthManager over the same DataStore clears the stored credentials, so the next
        // test starts signed out.
        AuthManager.init(DataStoreManager(app)).clear()
        server.stop()
    }

    private fun waitUntil(condition: () -> Boolean) {
        // The deadline is 20 s of real time, but each pass moves the looper's clock 250 ms. The
        // 20-second preparation countdown therefore needs about 80 passes, under a second of real
        // time.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            // The short real sleep lets background work, such as network calls and uploads, finish
            // between passes.
            Thread.sleep(10)
        }
    }

    /** The next start of the upload service (other services are started too, as analytics'). */
    private fun nextUpload(): Intent? {
        while (true) {
            // Each call consumes one queued service start, so starts of other services are thrown
            // away. An empty queue returns null, and the caller's waitUntil then tries again
            // later.
            val intent = shadowOf(app).nextStartedService ?: return null
            if (intent.component?.className == JobVideoUploadService::class.java.name) return intent
        }
    }

    /** The job's video interview, opened from its detail by an applicant. */
    private fun openTheInterview(job: Store.Job): JobAiInterviewActivity {
        // The job is recorded as applied to before its detail loads, as the interview is opened by
        // an applicant.
        user.applications[job.id] = Store.now()
        val detail = screens.build(CandidateJobDetailActivity::class.java,
            Intent(app, CandidateJobDetailActivity::class.java).putExtra("job_slug", job.slug).putExtra("single_job", true))
        lateinit var button: View
        // findViewById may return null before the layout is in place, so the button is captured
        // only once it exists and is shown.
        waitUntil { detail.findViewById<View>(R.id.iv_interview_questions)?.also { button = it }?.isShown == true }
        // Two seconds of looper time pass before the tap, as the other tests here do before
        // tapping buttons that ignore early taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        button.performClick()
        var started: Intent? = null
        // The detail starts the interview for a result, so the result queue is polled rather than
        // the plain start queue.
        waitUntil { started = shadowOf(detail).nextStartedActivityForResult?.intent; started != null }
        assertEquals(JobAiInterviewActivity::class.java.name, started!!.component!!.className)

        // Building from the captured intent gives the interview the extras the detail put in.
        return screens.build(JobAiInterviewActivity::class.java, started)
    }

    @Test
    fun theApplicantAnswersEachQuestionOnCameraAndTheClosingScreenThanks() {
        val job = server.store.jobs.values.first { it.title == "Senior Java Developer" }
        // Question ids map to their texts in order; the !! requires the job to have questions.
        val questions = InterviewApi.data(server.store).questions[job.id]!!
        val interview = openTheInterview(job)
        val binding = interview.binding
        // Start is tapped only once the job has loaded into the header and the button is enabled.
        waitUntil { binding.jobTitle.text.toString() == job.title && binding.btnStartInterview.isEnabled }
        binding.btnStartInterview.performClick()
        questions.entries.forEachIndexed { i, (questionId, question) ->
            // Twenty seconds to get ready, then the answer is recorded; it may end after ten.
            waitUntil { binding.nextQuestionButton.isShown && binding.nextQuestionButton.isEnabled }
            // For the second of three questions the label reads "2/3 " followed by the question
            // text.
            assertEquals("${i + 1}/${questions.size} $question", binding.questionTextView.text.toString())
            binding.nextQuestionButton.performClick()
            var upload: Intent? = null
            waitUntil { upload = nextUpload(); upload != null }
            // The upload service runs as the system would run it.
            Robolectric.buildService(JobVideoUploadService::class.java, upload).create().startCommand(0, i + 1)
            // Each answer's video is stored under its question id, so this checks the upload
            // reached the server for that exact question.
            waitUntil { InterviewApi.data(server.store).videosOf(user).containsKey(questionId) }
        }

        waitUntil { binding.successMessage.isShown }
        assertTrue(binding.successMessage.text.contains(job.title))
        assertTrue(InterviewApi.unanswered(server.store, user, job).isEmpty())
        interview.onBackPressedDispatcher.onBackPressed()
        assertTrue(interview.isFinishing)
    }

    @Test
    fun beforeItStartsTheInterviewCanBeWrittenInstead() {
        val job = server.store.jobs.values.first { it.title == "Senior Java Developer" }
        val interview = openTheInterview(job)
        waitUntil { interview.binding.btnTextInterview.isShown }
        interview.binding.btnTextInterview.performClick()
        val text = shadowOf(interview).nextStartedActivity
        assertEquals(JobTextInterviewActivity::class.java.name, text.component!!.className)
        assertEquals(job.slug, text.getStringExtra("job_slug"))
        assertTrue(interview.isFinishing)
        // The written interview asks the same job's questions.
        screens.start(JobTextInterviewActivity::class.java, text)
        val question = InterviewApi.data(server.store).questions[job.id]!!.values.first()
        waitUntil { compose.onAllNodesWithText(question).fetchSemanticsNodes().isNotEmpty() }
    }
}
