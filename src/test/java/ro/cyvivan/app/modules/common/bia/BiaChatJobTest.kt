/*
 * Exercises the Bia chat screen under Robolectric. setUp points the client at an ApiServer, signs
 * in a seeded "personal" user and empties BiaDataStore.messages. Each test builds BiaChatActivity,
 * waits for its view model's biaState to reach a given state, then checks that state, the rendered
 * RecyclerView rows or the server's store. ask types a question and taps send. waitUntil advances
 * the main looper in 50 ms steps while answers arrive from other threads. BiaDataStore.messages is
 * emptied before every fresh chat so what it shows comes from the greeting or the server's kept
 * history. The last two tests check the loading row's animators and shouldRetryStream directly.
 */
package ro.cyvivan.app.modules.common.bia

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputEditText
import java.io.File
import java.io.IOException
import java.time.Duration
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.Rule
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.openapi.BiaMessage
import ro.cyvivan.app.modules.candidate.jobDetail.view.CandidateJobDetailActivity
import ro.cyvivan.app.modules.candidate.jobList.actions.view.CandidateJobDataActionsActivity
import ro.cyvivan.app.modules.common.bia.adapter.viewholder.MessageViewHolder
import ro.cyvivan.app.modules.common.bia.dataSource.BiaDataStore
import ro.cyvivan.app.modules.common.bia.view.BiaChatActivity
import ro.cyvivan.app.modules.common.bia.viewModel.shouldRetryStream
import ro.cyvivan.app.testing.jobForm
import ro.cyvivan.app.testing.postJob
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.AiApi
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.ApplyApi
import ro.cyvivan.stubs.Store
import ro.cyvivan.app.testing.Screens

/** The Bia assistant's chat, streamed from the AI URL's stand-in. */
@RunWith(RobolectricTestRunner::class)
class BiaChatJobTest {
    /**
     * JUnit rule whose build method creates each chat and detail activity under test.
     */
    @get:Rule
    val screens = Screens()

    private lateinit var server: ApiServer
    private lateinit var auth: AuthManager
    /**
     * The signed-in account; its id keys the server's conversations and apply data read by the
     * assertions.
     */
    private lateinit var user: Store.User

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        // Initialises AuthManager over a DataStoreManager on the application context and keeps the
        // returned manager, so setUp and tearDown work on the same instance.
        auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        user = server.store.newUser("ana@example.com", "Secret123!", "personal")
        // newSession returns an API key for user; storing it makes the chat's requests
        // authenticated as that user.
        auth.updateApiKey(server.store.newSession(user))
        // BiaDataStore.messages is read by class name and outlives a test; emptying it stops an
        // earlier conversation from being restored.
        BiaDataStore.messages.value = emptyList()
    }

    @After
    fun tearDown() {
        // The session is cleared before the server stops, so nothing signed in carries into the
        // next test.
        auth.clear()
        server.stop()
    }

    /**
     * Same polling shape as a 10 s timeout, but each round advances the looper by 50 ms so delayed
     * posts run, then sleeps 20 ms for other threads.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun chat(): BiaChatActivity = screens.build(BiaChatActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), BiaChatActivity::class.java))

    /** The chat's rows as shown, each its text (or its type for rows without one). */
    private fun rows(chat: BiaChatActivity): List<String> {
        // Measures and lays out the list at a fixed 1000x5000 so the RecyclerView creates child
        // views; childCount only counts laid-out rows, and the tall height fits several rows.
        val list = chat.findViewById<RecyclerView>(R.id.rv_chat)!!
        list.measure(1000, 5000)
        list.layout(0, 0, 1000, 5000)
        // AI text is tried first, then human text; a row with neither becomes "jobs" if it holds
        // the nested job list, else "other".
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            (row.findViewById<TextView>(R.id.tv_ai_text) ?: row.findViewById(R.id.tv_human_text))?.text?.toString()
                ?: if (row.findViewById<View>(R.id.rv_job_list) != null) "jobs" else "other"
        }
    }

    private fun ask(chat: BiaChatActivity, question: String) {
        chat.findViewById<TextInputEditText>(R.id.chat_input)!!.setText(question)
        // Lets work scheduled by the text change run, up to 2 seconds ahead, before send is
        // tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        chat.findViewById<View>(R.id.send)!!.performClick()
    }

    @Test
    fun aQuestionIsAnsweredWithTheJobsThatFitAndACardAppliesToOne() {
        // A company's draft is not public: Bia does not list it.
        postJob(server, server.store.newUser("hr@other.example", "secret123", "business"), jobForm("Java Architect"))
        val chat = chat()
        // An empty conversation opens with Bia's greeting.
        waitUntil { chat.viewModel.biaState.value.any { it.type == "header" } }
        ask(chat, "I am looking for a java job")
        // send being enabled again marks the end of the streamed answer, not just the arrival of
        // the job list.
        waitUntil { chat.viewModel.biaState.value.any { it.type == "job_list" } && chat.findViewById<View>(R.id.send)!!.isEnabled }
        val answer = chat.viewModel.biaState.value.last { it.type == "ai" }.content
        assertEquals("I found **1** job for you: Senior Java Developer.", answer)
        // The list's rows follow its state once the adapter's diff is done.
        var shown = rows(chat)
        // shown is reassigned inside the lambda so the assertion reports the rows from the last
        // poll.
        waitUntil { shown = rows(chat); "jobs" in shown }
        assertTrue(shown.toString(), "I am looking for a java job" in shown && "I found 1 job for you: Senior Java Developer." in shown && "jobs" in shown)
        // The server keeps the conversation.
        assertEquals(listOf("human", "ai"), AiApi.conversations(server.store)[user.id]!!.messages.map { it["type"] })

        // The answer's job card applies through the apply host.
        val cards = chat.findViewById<RecyclerView>(R.id.rv_job_list)!!
        // The nested card list must be laid out on its own before its first card exists.
        cards.measure(1000, 1000)
        cards.layout(0, 0, 1000, 1000)
        cards.getChildAt(0).findViewById<View>(R.id.apply_btn)!!.performClick()
        // Applying starts CandidateJobDataActionsActivity for a result, carrying job_action
        // "apply" and the tapped job's slug.
        val host = shadowOf(chat).nextStartedActivityForResult.intent
        assertEquals(CandidateJobDataActionsActivity::class.java.name, host.component!!.className)
        assertEquals("apply", host.getStringExtra("job_action"))
        assertEquals(server.store.jobs.values.first { it.title == "Senior Java Developer" }.slug, host.getStringExtra("job_slug"))

        // A guest (the bar's text interview opens the chat signed out) is answered too.
        auth.clear()
        // The local history is emptied again so the guest's chat starts from the greeting.
        BiaDataStore.messages.value = emptyList()
        val guest = chat()
        waitUntil { guest.viewModel.biaState.value.any { it.type == "header" } }
        ask(guest, "nurse")
        waitUntil { guest.viewModel.biaState.value.lastOrNull()?.type == "job_list" }
    }

    @Test
    fun aJobCardOfAnAnswerWithSeveralJobsOpensThemAllInTheDetail() {
        val chat = chat()
        waitUntil { chat.viewModel.biaState.value.any { it.type == "header" } }
        ask(chat, "developer")
        waitUntil { chat.viewModel.biaState.value.any { it.type == "job_list" } && chat.findViewById<View>(R.id.send)!!.isEnabled }
        val jobs = chat.viewModel.biaState.value.last { it.type == "job_list" }.jobList
        // More than one job is needed so the detail has other jobs to page through.
        assertTrue(jobs.size > 1)
        waitUntil { "jobs" in rows(chat) }
        val cards = chat.findViewById<RecyclerView>(R.id.rv_job_list)!!
        cards.measure(1000, 1000)
        cards.layout(0, 0, 1000, 1000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        cards.getChildAt(0).performClick()
        // The detail opens on the tapped job and pages through the answer's other jobs.
        val detail = screens.build(CandidateJobDetailActivity::class.java, shadowOf(chat).nextStartedActivity)
        // The detail's pager holds every slug of the answer, in the answer's order, not only the
        // tapped job.
        waitUntil { detail.getPagerAdapter().getJobSlugs() == jobs.map { it.slug } }
    }

    @Test
    fun aCvFileIsSentToBiaAndTheConversationComesBackLater() {
        val chat = chat()
        waitUntil { chat.viewModel.biaState.value.any { it.type == "header" } }
        // Writes a small file whose content starts with a PDF header under cacheDir/picked,
        // creating the folder first.
        val cv = File(chat.cacheDir, "picked/ana-cv.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF-1.4 cv") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        chat.findViewById<View>(R.id.attach)!!.performClick()
        val pick = shadowOf(chat).nextStartedActivityForResult
        // Answers the attach picker's request with RESULT_OK and the file's Uri, as a picker
        // would.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(cv)))
        // The stream is done when the last state is an AI message and send is enabled again.
        waitUntil { chat.viewModel.biaState.value.lastOrNull()?.type == "ai" && chat.findViewById<View>(R.id.send)!!.isEnabled }
        // The server's apply data records the file by its name.
        assertEquals("ana-cv.pdf", ApplyApi.data(server.store).of(user).cvFile)
        assertTrue(chat.viewModel.biaState.value.last().content!!.startsWith("Thank you, I have your CV (ana-cv.pdf)."))

        // Opened again, the chat shows the conversation the server kept.
        BiaDataStore.messages.value = emptyList()
        val again = chat()
        // With the local history emptied, both messages (the CV turn and Bia's reply) can only
        // come from the server.
        waitUntil { again.viewModel.biaState.value.size == 2 }
        assertEquals(listOf("human", "ai"), again.viewModel.biaState.value.map { it.type })
    }

    @Test
    fun aLoadingRowBoundAgainKeepsPulsingOnlyItsThreeDots() {
        val chat = chat()
        // Creates a row directly through the adapter with view type 1, so binding is tested
        // without the list laying it out.
        val row = chat.chatListAdapter.onCreateViewHolder(chat.findViewById(R.id.rv_chat)!!, 1) as MessageViewHolder
        val loading = BiaMessage("loading-1", "loading", "")
        row.bind(loading)
        // The number of running ValueAnimators after the first bind is the baseline.
        val running = ValueAnimator.getCurrentAnimationsCount()
        // Bound again (recycled for the next question's loading row), the row's dots pulse with
        // three animators, not six.
        row.bind(loading)
        // An unchanged count means the second bind left no extra animators running.
        assertEquals(running, ValueAnimator.getCurrentAnimationsCount())
    }

    @Test
    fun onlyNetworkErrorsAreRetriedAndAtMostTwice() = runTest {
        // For IOExceptions, attempts 0 and 1 are retried and attempt 2 is not; an
        // IllegalStateException is not retried even at attempt 0.
        assertTrue(shouldRetryStream(IOException("reset"), 0))
        assertTrue(shouldRetryStream(IOException("reset"), 1))
        assertFalse(shouldRetryStream(IOException("reset"), 2))
        assertFalse(shouldRetryStream(IllegalStateException("bad answer"), 0))
    }
}
