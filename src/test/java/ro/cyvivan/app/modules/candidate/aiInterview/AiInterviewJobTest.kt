/*
 * Drives the candidate's AI video interview under Robolectric against a local ApiServer. It runs
 * from the job list, through each recorded answer, to the completion screen, and then to a company
 * playing the answers. setUp points the API client and the Firebase Storage emulator at that
 * server, signs a personal user in through AuthManager and grants camera and microphone
 * permissions; tearDown clears the session and stops the server. openTheInterview clicks through
 * the job list and builds AiInterviewActivity with Screens. Every step is awaited with waitUntil,
 * and nextUpload picks the upload service's start out of all started services so each answer's
 * upload can be run by hand.
 */
package ro.cyvivan.app.modules.candidate.aiInterview

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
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
import ro.cyvivan.app.modules.candidate.aiInterview.ui.AiInterviewActivity
import ro.cyvivan.app.modules.candidate.aiInterview.ui.InterviewCompletionActivity
import ro.cyvivan.app.modules.candidate.aiInterview.uploadService.VideoUploadService
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.common.bia.view.BiaChatActivity
import ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.activity.ResumeVideosActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListActivity
import ro.cyvivan.app.testing.Screens
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.AiInterviewApi
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.StorageApi
import ro.cyvivan.stubs.Store

/**
 * The candidate's AI video interview, begun from the job list's AI interview button: each
 * generated question is answered on camera, each answer is uploaded and joins the CV, and the
 * closing screen follows the last; a company finding the candidate among its talents plays the answers.
 */
@RunWith(RobolectricTestRunner::class)
class AiInterviewJobTest {
    /**
     * The empty rule launches no activity of its own; it finds Compose content in whatever
     * activity a scenario launches, which is how the job list's buttons are reached.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule
    val screens = Screens()

    private lateinit var server: ApiServer
    private lateinit var user: Store.User
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        // The server gets no fixed port here; the API client and storage emulator below are both
        // wired from the address and port it reports.
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        // The storage instance is looked up by the app's own bucket resource, so the instance the
        // upload code uses is the one redirected to the local server; the emulator must be set
        // before that instance is used.
        FirebaseStorage.getInstance("gs://" + app.getString(R.string.firebase_storage_bucket)).useEmulator("127.0.0.1", server.port())
        val auth = AuthManager.init(DataStoreManager(app))
        user = server.store.newUser("ana@example.com", "Secret123!", "personal")
        // The key is a session the store creates for this user, and the header carries the user's
        // id, so the app's calls are made as this candidate.
        auth.updateApiKey(server.store.newSession(user))
        auth.updateHeaderInfo(HeaderInfo().apply { userId = user.id })
        // Both permissions are granted up front so recording never waits on a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun tearDown() {
        // A fresh DataStoreManager reaches the same stored session, which is cleared so the next
        // test starts signed out.
        AuthManager.init(DataStoreManager(app)).clear()
        server.stop()
    }

    /**
     * Polls the condition for up to 20 seconds of real time, failing with "timed out" past that.
     * Each round advances the main looper by 250 ms of virtual time, so delayed steps such as the
     * preparation countdown run, and it sleeps 10 ms so background threads can finish.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(10)
        }
    }

    /** The next start of the upload service (other services are started too, as analytics'). */
    private fun nextUpload(): Intent? {
        // nextStartedService removes each intent it returns, so other services' starts are dropped
        // here; null means no upload has started yet, and callers poll again.
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return null
            if (intent.component?.className == VideoUploadService::class.java.name) return intent
        }
    }

    /** The video interview, begun from the job list's AI interview button, its questions ready. */
    private fun openTheInterview(): AiInterviewActivity {
        lateinit var started: Intent
        ActivityScenario.launch(FreshJobsActivity::class.java).use { scenario ->
            shadowOf(Looper.getMainLooper()).idle()
            // The button with this content description opens the choice, and "Video interview"
            // starts the interview; the started intent is only captured here, and the activity is
            // built from it below.
            compose.onNodeWithContentDescription("AI interview").performClick()
            compose.onNodeWithText("Video interview").performClick()
            shadowOf(Looper.getMainLooper()).idle()
            scenario.onActivity { started = shadowOf(it).nextStartedActivity }
        }
        assertEquals(AiInterviewActivity::class.java.name, started.component!!.className)
        // Screens builds the activity from the captured intent so the test can read its binding
        // and view model directly.
        val interview = screens.build(AiInterviewActivity::class.java, started)
        // Returns only once isInterviewRunning is false, which the test takes as the questions
        // being loaded.
        waitUntil { !interview.isInterviewRunning }
        return interview
    }

    @Test
    fun eachGeneratedQuestionIsAnsweredOnCameraAndItsVideoJoinsTheCv() {
        val interview = openTheInterview()
        // The questions are read in order from the view model's state; they must equal the store's
        // self-interview questions in the store's order.
        val questions = interview.viewModel.uiState.value.questionsList.map { it.question!! }
        assertEquals(Store.SELF_INTERVIEW_QUESTIONS.values.toList(), questions)
        interview.binding.startButton.performClick()

        // Each answer follows one cycle: wait for the next button, check the numbered question
        // (for example "1/3" and the text for the first of three), press next, run the started
        // upload, and wait until the store holds i + 1 videos.
        questions.forEachIndexed { i, question ->
            // Read aloud, ten seconds to prepare, then the answer is recorded.
            waitUntil { interview.binding.nextButton.visibility == View.VISIBLE }
            assertEquals("${i + 1}/${questions.size} $question", interview.binding.questionText.text.toString())
            interview.binding.nextButton.performClick()
            var upload: Intent? = null
            // The intent is captured inside the condition because nextUpload consumes what it
            // returns.
            waitUntil { upload = nextUpload(); upload != null }
            // The upload service runs as the system would run it.
            Robolectric.buildService(VideoUploadService::class.java, upload).create().startCommand(0, i + 1)
            waitUntil { AiInterviewApi.videos(server.store, user).size == i + 1 }
        }

        // After the last upload the interview finishes itself and starts the completion screen.
        waitUntil { interview.isFinishing }
        assertEquals(InterviewCompletionActivity::class.java.name, shadowOf(interview).nextStartedActivity.component!!.className)
        val videos = AiInterviewApi.videos(server.store, user)
        // The stored videos keep the answer order, each carrying its own question.
        assertEquals(questions, videos.map { it["question"] })
        val files = StorageApi.data(server.store).bytes.keys
        // Each video's file must exist in storage under a resume_interview_video folder, whatever
        // prefix precedes it.
        videos.forEach { v -> assertTrue(files.any { it.endsWith("/resume_interview_video/" + v["file"]) }) }

        // A company finds the candidate in the Talents tab; the card's picture plays the answers.
        val auth = AuthManager.init(DataStoreManager(app))
        // The candidate's session is replaced by a new business user's with the COMPANY role, so
        // the same job list screen now shows the company tabs.
        auth.clear()
        auth.updateApiKey(server.store.newSession(server.store.newUser("hr@acme.example", "secret123", "business")))
        auth.updateHeaderInfo(HeaderInfo(role = "COMPANY"))
        lateinit var talents: Intent
        ActivityScenario.launch(FreshJobsActivity::class.java).use { scenario ->
            waitUntil { compose.onAllNodes(hasText("Talents") and isSelectable()).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasText("Talents") and isSelectable()).performClick()
            waitUntil { true }
            scenario.onActivity { talents = shadowOf(it).nextStartedActivity }
        }
        assertEquals(TalentListActivity::class.java.name, talents.component!!.className)
        lateinit var played: Intent
        ActivityScenario.launch<TalentListActivity>(talents).use { scenario ->
            val card = hasText(user.email, substring = true)
            waitUntil { compose.onAllNodes(card).fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodes(hasClickAction() and hasParent(card))[0].performClick()
            waitUntil { true }
            scenario.onActivity { played = shadowOf(it).nextStartedActivity }
        }
        assertEquals(ResumeVideosActivity::class.java.name, played.component!!.className)
        ActivityScenario.launch<ResumeVideosActivity>(played).use {
            // The video's progress bar, drawn once the player knows its length; no "Tap to retry".
            val progress = SemanticsMatcher("a video's progress") { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.range == 0f..1f }
            waitUntil { compose.onAllNodes(progress).fetchSemanticsNodes().isNotEmpty() }
            assertTrue(compose.onAllNodes(hasText("Tap to retry")).fetchSemanticsNodes().isEmpty())
        }
    }

    @Test
    fun beforeItStartsTheInterviewCanBeWrittenWithBiaInstead() {
        val interview = openTheInterview()
        // The text-interview button is shown before the interview starts; clicking it starts
        // BiaChatActivity and finishes the interview.
        assertTrue(interview.binding.btnTextInterview.isShown)
        interview.binding.btnTextInterview.performClick()
        val chat = shadowOf(interview).nextStartedActivity
        assertEquals(BiaChatActivity::class.java.name, chat.component!!.className)
        assertTrue(interview.isFinishing)
        // Bia's input holds the written interview's prompt.
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        val bia = screens.build(BiaChatActivity::class.java, chat)
        val input = bia.findViewById<TextView>(R.id.chat_input)!!
        // Polls until the chat input holds exactly the prompt resource's text.
        waitUntil { input.text.toString() == app.getString(R.string.ai_text_interview_prompt) }
    }
}
