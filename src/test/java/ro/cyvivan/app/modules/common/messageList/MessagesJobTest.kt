/*
 * Exercises the candidate's messaging screens under Robolectric against a local ApiServer whose
 * MessageApi store holds conversations written by companies. setUp signs in a candidate with the
 * USER role. Each test launches ConversationListActivity, waits for rows, taps one and launches
 * the recorded MessageListActivity intent as its own scenario. Rows appear only after layout, so
 * rows() measures and lays out the RecyclerView first. texts, leaves and spinners walk the view
 * tree depth-first to read what rows show. State crosses screens only through the server's store
 * and the results delivered back to the list.
 */
package ro.cyvivan.app.modules.common.messageList

import android.content.Intent
import android.graphics.Typeface
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.modules.common.messageList.view.ConversationListActivity
import ro.cyvivan.app.modules.common.messageList.view.MessageListActivity
import ro.cyvivan.app.modules.common.messageList.viewmodel.ConversationFetchLambda
import ro.cyvivan.app.testing.callAs
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.MessageApi
import ro.cyvivan.stubs.Store

/**
 * A candidate reads a company's message in the conversation list and answers it; a conversation
 * read shows as read in the list on return.
 */
@RunWith(RobolectricTestRunner::class)
class MessagesJobTest {
    private lateinit var server: ApiServer
    private lateinit var company: Store.User
    private lateinit var candidate: Store.User

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        // The company's first and last name make up the sender name that the conversation row
        // shows.
        company = server.store.newUser("hr@acme.example", "secret123", "business").apply { firstName = "Acme"; lastName = "HR" }
        candidate = server.store.newUser("ana@example.org", "secret123", "personal")
        val auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        auth.clear()
        auth.updateApiKey(server.store.newSession(candidate))
        // The USER role is written directly instead of being fetched from the server.
        auth.updateHeaderInfo(HeaderInfo(role = "USER"))
    }

    @After
    fun tearDown() {
        AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext())).clear()
        server.stop()
    }

    /**
     * Polls for up to 10 seconds, sleeping 20 ms and then running main-looper tasks due within 100
     * ms on each pass.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Runs main-looper work due within a second before clicking, so pending updates reach the view
     * first.
     */
    private fun tap(v: View) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        v.performClick()
    }

    /**
     * Children are visited in order, so the texts come out in layout order; take(2) on a row
     * therefore gives its first two texts.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Laid out at 1080×4000 so the rows exist; returns only the rows that are currently attached.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @Test
    fun aCompanysMessageIsReadAndAnswered() {
        // The company's logo and the candidate's CV picture, each stored through its own endpoints.
        fun image(name: String) = MultipartBody.Part.createFormData("image", name, byteArrayOf(1, 2, 3).toRequestBody("image/png".toMediaType()))
        // The block calls the API as the given user and returns its last value, here the logo's
        // absolute URL.
        val logo = callAs(server, company) {
            val logo = uploadEmployerImage("logo", image("logo.png")).body()!!.absoluteUrl!!
            val profile = getNewEmployerProfileList(1).body()!![0]
            // The uploaded logo is put on the company's first profile through copy, so the
            // conversation shows it.
            assertTrue(updateEmployer(profile.id, profile.copy(logo = logo)).isSuccessful)
            logo
        }
        // Uploads a new CV picture and returns the image URL that the resume then holds; it is
        // called twice to get two different addresses.
        fun newPicture() = callAs(server, candidate) {
            assertTrue(uploadPicture(uploadPictureFile(image("ana.png")).body()!!).isSuccessful)
            getOwnResumeDetail(null).body()!!.imgUrl!!
        }
        val picture = newPicture()
        MessageApi.write(server.store, company, candidate, company, "Hello Ana, are you free for a call?")
        lateinit var open: Intent
        ActivityScenario.launch(ConversationListActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                await { rows(a.binding.rvConversations).size == 1 }
                val row = rows(a.binding.rvConversations)[0]
                assertEquals(listOf("Acme HR", "Hello Ana, are you free for a call?"), texts(row).take(2))
                // The conversation's image is the company's logo.
                assertEquals(logo, a.conversationAdapter.getList()[0].imgUrl)
                tap(row)
                open = shadowOf(a).nextStartedActivity
            }
        }
        assertEquals(MessageListActivity::class.java.name, open.component?.className)
        ActivityScenario.launch<MessageListActivity>(open).use { scenario ->
            scenario.onActivity { a ->
                await { a.binding.llMessageInput.isShown && rows(a.binding.messageList).size == 1 }
                a.binding.etlMessage.editText!!.setText("Yes, tomorrow at ten.")
                tap(a.binding.fabSend)
                await { rows(a.binding.messageList).size == 2 }
                assertEquals("Yes, tomorrow at ten.", texts(rows(a.binding.messageList)[1])[0])
                // Messages in order: the company's, with its logo, then the reply, with the
                // candidate's current picture.
                assertEquals(listOf(logo, picture), a.messageListAdapter.getList().map { it.senderImgUrl })
            }
        }
        // Another picture, named as the app names every photo, is shown from an address of its own.
        val another = newPicture()
        // The second upload gets a different URL, and the reopened thread shows that URL rather
        // than the first.
        assertTrue(another != picture)
        ActivityScenario.launch<MessageListActivity>(open).use { scenario ->
            scenario.onActivity { a -> await { a.messageListAdapter.getList().map { it.senderImgUrl } == listOf(logo, another) } }
        }
        // The candidate's reply is the one message still unread by the company.
        assertEquals(1, MessageApi.data(server.store).unread(company))
    }

    @Test
    fun aConversationReadShowsAsReadInTheListOnReturn() {
        MessageApi.write(server.store, company, candidate, company, "Hello Ana, are you free for a call?")
        // The unread body is shown in bold; the check finds the TextView holding the message text
        // and reads its typeface style.
        fun bodyIsBold(a: ConversationListActivity) = rows(a.binding.rvConversations).flatMap { leaves(it) }
            .first { it.text.toString() == "Hello Ana, are you free for a call?" }.typeface?.style == Typeface.BOLD
        ActivityScenario.launch(ConversationListActivity::class.java).use { scenario ->
            lateinit var open: Intent
            scenario.onActivity { a ->
                await { rows(a.binding.rvConversations).size == 1 }
                assertTrue(bodyIsBold(a))
                tap(rows(a.binding.rvConversations)[0])
                // Started for a result, so the result delivered back below is what refreshes the
                // list.
                open = shadowOf(a).nextStartedActivityForResult.intent
            }
            ActivityScenario.launchActivityForResult<MessageListActivity>(open).use { thread ->
                thread.onActivity { t ->
                    await { rows(t.binding.messageList).size == 1 }
                    // Finishing after the thread has loaded leaves the conversation read on the
                    // server.
                    t.finish()
                }
                // Hands the thread's result back to the list, as the system would on return.
                scenario.onActivity { shadowOf(it).receiveResult(open, thread.result.resultCode, thread.result.resultData) }
            }
            scenario.onActivity { a -> await { !bodyIsBold(a) } }
        }
    }

    @Test
    fun aMessageThatCannotBeSentOfflineEndsItsProgressAndKeepsTheText() {
        MessageApi.write(server.store, company, candidate, company, "Hello Ana, are you free for a call?")
        lateinit var open: Intent
        ActivityScenario.launch(ConversationListActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                await { rows(a.binding.rvConversations).size == 1 }
                tap(rows(a.binding.rvConversations)[0])
                open = shadowOf(a).nextStartedActivity
            }
        }
        ActivityScenario.launch<MessageListActivity>(open).use { scenario ->
            scenario.onActivity { a ->
                await { a.binding.llMessageInput.isShown && rows(a.binding.messageList).size == 1 }
                // Offline, the send fails: its progress ends and the typed text stays to be sent again.
                JobsApiClient.instance.baseUrl = "http://127.0.0.1:1/"
                a.binding.etlMessage.editText!!.setText("Yes, tomorrow at ten.")
                tap(a.binding.fabSend)
                // Waits until no ProgressBar anywhere in the window is shown, that is, until the
                // failed send has ended its progress.
                await { spinners(a.window.decorView).none { it.isShown } }
                assertEquals("Yes, tomorrow at ten.", a.binding.etlMessage.editText!!.text.toString())
                // The failed message is not added to the list.
                assertEquals(1, rows(a.binding.messageList).size)
            }
        }
    }

    /**
     * Collects every ProgressBar in the view tree, depth-first.
     */
    private fun spinners(v: View): List<ProgressBar> = when (v) {
        is ProgressBar -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { spinners(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun twoConversationsDeletedQuicklyLeaveTheThird() {
        listOf("Acme", "Beta", "Gamma").forEach { name ->
            val from = server.store.newUser("hr@$name.example", "secret123", "business").apply { firstName = name; lastName = "HR" }
            MessageApi.write(server.store, from, candidate, from, "Hello from $name")
        }
        ActivityScenario.launch(ConversationListActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                await { rows(a.binding.rvConversations).size == 3 }
                // The id of the third conversation, which is the one expected to remain.
                val third = a.viewModel.messages[2].id
                // The first two rows swiped away, the second before the first one's answer is handled.
                ShadowLooper.idleMainLooper()
                // Launched on the activity's lifecycleScope, so its continuation runs on the main
                // thread.
                a.lifecycleScope.launch { ConversationFetchLambda(a.viewModel, 0, 1).fetch() }
                // Up to 500 passes, sleeping 10 ms only while the main looper has nothing queued.
                // The looper is not run here, so the first fetch's answer stays unhandled when the
                // second fetch starts.
                repeat(500) { if (shadowOf(Looper.getMainLooper()).isIdle) Thread.sleep(10) }
                a.lifecycleScope.launch { ConversationFetchLambda(a.viewModel, 1, 1).fetch() }
                // Both fetches have been handled once a single conversation is left.
                await { a.viewModel.messages.size == 1 }
                assertEquals(listOf(third), a.viewModel.messages.map { it.id })
            }
        }
    }

    /**
     * Like texts, but returns the TextViews themselves, so their typeface can be read.
     */
    private fun leaves(v: View): List<TextView> = when (v) {
        is TextView -> listOf(v)
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { leaves(v.getChildAt(it)) }
        else -> emptyList()
    }
}
