/*
 * Covers the interview that is offered right after applying, in its written and audio forms,
 * against a local stub API server. setUp signs in a user whose résumé already holds everything the
 * apply wizard asks for. applyAndOfferTheInterview therefore goes from the job detail through the
 * apply host straight to the interview options screen. The written test saves answers, checks that
 * a partial save is refused, and follows the hand-off to the video interview's closing screen. The
 * audio test opens the job's room and then catches the error raised when WebRTC's native library
 * is loaded.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview

import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobAudioInterviewActivity
import org.robolectric.android.controller.ActivityController
import android.media.AudioManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity.JobTextInterviewActivity
import ro.cyvivan.app.modules.candidate.jobAiInterview.ui.JobAiInterviewActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity.JobApplyInterviewOptionsActivity
import ro.cyvivan.app.modules.candidate.jobDetail.view.CandidateJobDetailActivity
import ro.cyvivan.app.modules.candidate.jobList.actions.view.CandidateJobDataActionsActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.ApplyApi
import ro.cyvivan.stubs.InterviewApi
import ro.cyvivan.stubs.Resumes
import ro.cyvivan.stubs.Store
import ro.cyvivan.app.testing.Screens

/**
 * A job that interviews its applicants offers the interview once applied; the candidate
 * answers in writing, and the video interview's closing screen follows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class JobTextInterviewTest {
    /**
     * The rule starts no activity of its own; compose nodes are found in whichever activities
     * screens builds.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule
    val screens = Screens()

    private lateinit var server: ApiServer
    private lateinit var auth: AuthManager
    private lateinit var user: Store.User

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        // The AuthManager is kept, so tearDown clears the same instance.
        auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        user = server.store.newUser("ana@example.com", "Secret123!", "personal")
        auth.updateApiKey(server.store.newSession(user))
        // The résumé has everything the apply wizard asks for.
        user.firstName = "Ana"
        user.lastName = "Pop"
        // The birth date, location, language and no-experience flag cover the wizard's personal
        // data, language and experience steps.
        ApplyApi.data(server.store).of(user).apply {
            birthDate = "1990-01-01"
            location = "Cluj-Napoca"
            languages["en"] = "4"
            noExperience = true
        }
        // One study, keyed 1, covers the education step.
        server.store.part(Resumes::class.java) { Resumes() }.of(user).studies[1] = Resumes.Study().apply { institution = "University"; studyLevel = "2" }
    }

    @After
    fun tearDown() {
        auth.clear()
        server.stop()
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Unlike the video test's helper, idle() runs only tasks already due and does not move the
        // looper clock; waitForIdle also settles compose, and the deadline is 10 s.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    /**
     * The substring match counts text that sits inside a longer label.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** Applies for the job from its detail; the wizard's one step left, the job's interview, offers its kinds. */
    private fun applyAndOfferTheInterview(job: Store.Job): ActivityController<JobApplyInterviewOptionsActivity> {
        val detail = screens.build(CandidateJobDetailActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), CandidateJobDetailActivity::class.java)
                .putExtra("job_slug", job.slug).putExtra("single_job", true))
        // The apply button is tapped only after the detail's actions have loaded.
        waitUntil { detail.getJobDetailViewModel().jobDetailState.value.jobDetailActions != null }
        // Two seconds of looper time pass so the apply tap is not dropped as too early.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        detail.findViewById<android.view.View>(R.id.btn_apply)!!.performClick()
        var hostIntent: Intent? = null
        waitUntil { hostIntent = shadowOf(detail).nextStartedActivityForResult?.intent; hostIntent != null }
        val host = screens.build(CandidateJobDataActionsActivity::class.java, hostIntent)

        // The application is sent; the wizard's one step left is the job's interview.
        var optionsIntent: Intent? = null
        // The host starts the options screen for a result only after the application is sent,
        // which the next assertion checks on the server's store.
        waitUntil { optionsIntent = shadowOf(host).nextStartedActivityForResult?.intent; optionsIntent != null }
        assertTrue(job.id in user.applications)
        assertEquals(JobApplyInterviewOptionsActivity::class.java.name, optionsIntent!!.component!!.className)
        // start returns the controller rather than the activity, so callers can drive its
        // lifecycle.
        return screens.start(JobApplyInterviewOptionsActivity::class.java, optionsIntent)
    }

    @Test
    fun theInterviewOfferedAfterApplyingSavesTheWrittenAnswersOnceEachIsWritten() {
        val job = server.store.jobs.values.first { it.title == "Senior Java Developer" }
        // The question texts are kept in the store's order, the same order the answer fields use.
        val questions = InterviewApi.data(server.store).questions[job.id]!!.values.toList()
        val options = applyAndOfferTheInterview(job)
        waitUntil { shown(options.get().getString(R.string.ai_text_interview)) }
        compose.onNodeWithText(options.get().getString(R.string.ai_text_interview)).performClick()
        var textIntent: Intent? = null
        waitUntil { textIntent = shadowOf(options.get()).nextStartedActivity; textIntent != null }
        assertEquals(JobTextInterviewActivity::class.java.name, textIntent!!.component!!.className)
        // Tearing the options screen down leaves the written interview as the screen the compose
        // lookups search.
        options.pause().stop().destroy()

        val text = screens.build(JobTextInterviewActivity::class.java, textIntent)
        waitUntil { questions.all { shown(it) } }
        // Fields are taken in on-screen order, so index 0 answers the first question.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("A payments service in Kotlin.")
        // One question is left unanswered: the server names it, and nothing is kept.
        compose.onNodeWithText(text.getString(R.string.save)).performClick()
        waitUntil { shown("Please write an answer to each question.") }
        // A refused save leaves the store with no answers at all, not a partial set.
        assertTrue(InterviewApi.data(server.store).answersOf(user).isEmpty())
        // (The message covers the save button until it goes.)
        compose.mainClock.advanceTimeBy(11_000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        waitUntil { !shown("Please write an answer to each question.") }

        compose.onAllNodes(hasSetTextAction())[1].performTextInput("Release notes and conference talks.")
        compose.onNodeWithText(text.getString(R.string.save)).performClick()
        // The second save completes every answer, and the written screen then finishes.
        waitUntil { text.isFinishing }
        // The answers are kept in question order, one per question.
        assertEquals(listOf("A payments service in Kotlin.", "Release notes and conference talks."),
            InterviewApi.data(server.store).answersOf(user).values.toList())
        assertTrue(InterviewApi.unanswered(server.store, user, job).isEmpty())
        // The interview's closing screen follows, answering whoever started the interview.
        val finish = shadowOf(text).nextStartedActivity
        assertEquals(JobAiInterviewActivity::class.java.name, finish.component!!.className)
        // skip_to_finish sends the video interview straight to its closing screen.
        assertTrue(finish.getBooleanExtra("skip_to_finish", false))
        // FORWARD_RESULT passes the closing screen's result to whoever started the written
        // interview.
        assertTrue(finish.flags and Intent.FLAG_ACTIVITY_FORWARD_RESULT != 0)
        // With nothing left to answer it shows its closing text, and Back answers OK.
        val closing = screens.build(JobAiInterviewActivity::class.java, finish)
        try { waitUntil { closing.binding.successMessage.isShown && job.title in closing.binding.successMessage.text } } catch (e: AssertionError) {
            println("DBGTXT shown=" + closing.binding.successMessage.isShown + " vis=" + closing.binding.successMessage.visibility + " text=" + closing.binding.successMessage.text + " state=" + closing.viewModel.uiState.value + " life=" + closing.lifecycle.currentState + " title=" + closing.jobTitle)
            throw e }
        closing.onBackPressedDispatcher.onBackPressed()
        // Back from the closing screen returns RESULT_OK to that caller.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(closing).resultCode)
    }

    /**
     * Audio: the interview offered after applying, by voice: the server opens a room for the
     * job and the screen connects to it, up to LiveKit's start, which loads WebRTC's native
     * library: the JVM this host runs has none (see the README), so the call goes no further here.
     */
    @Test
    fun theAudioInterviewOfferedAfterApplyingOpensTheJobsRoomAndConnectsUpToWebRtc() {
        val job = server.store.jobs.values.first { it.title == "Senior Java Developer" }
        val options = applyAndOfferTheInterview(job)
        waitUntil { shown(options.get().getString(R.string.ai_audio_interview)) }
        compose.onNodeWithText(options.get().getString(R.string.ai_audio_interview)).performClick()
        var audioIntent: Intent? = null
        waitUntil { audioIntent = shadowOf(options.get()).nextStartedActivity; audioIntent != null }
        assertEquals(JobAudioInterviewActivity::class.java.name, audioIntent!!.component!!.className)
        options.pause().stop().destroy()

        val screen = screens.start(JobAudioInterviewActivity::class.java, audioIntent)
        val interview = screen.get()
        val start = interview.getString(R.string.audio_interview_start)
        waitUntil { shown(start) }
        compose.onNodeWithText(start).performClick()
        // Rooms are grouped by user id, then keyed by room name.
        val rooms = InterviewApi.data(server.store).rooms
        // The condition never holds, so this keeps pumping until something throws: either the
        // timeout's AssertionError or an error raised by work on the looper. The assertion below
        // requires the latter.
        val error = runCatching { waitUntil { false } }.exceptionOrNull()
        // For slug "senior-java-developer" and user id 7 the room would be
        // "interview-senior-java-developer-7".
        assertTrue(rooms[user.id]!!.containsKey("interview-${job.slug}-${user.id}"))
        // The connect took the call's audio mode, then LiveKit asked for WebRTC.
        assertTrue(error.toString(), error is UnsatisfiedLinkError && "peerconnection" in error.message!!)
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, (interview.getSystemService(Context.AUDIO_SERVICE) as AudioManager).mode)
        // Turning the phone keeps the call: the same session, its audio still the call's.
        val viewModel = interview.viewModel
        screen.recreate()
        // Identity rather than equality proves the view model outlived the recreation.
        assertTrue(screen.get().viewModel === viewModel)
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, (interview.getSystemService(Context.AUDIO_SERVICE) as AudioManager).mode)
    }
}
