/*
 * Exercises the interview video list from both sides against a local ApiServer. setUp creates a
 * company and a candidate and signs the company in. Acting as the candidate through callAs, it
 * posts two small files to storage, registers each as an interview video with its question, and
 * prepares the intent that opens the candidate's CV as an employer. The first test taps the second
 * video there and checks that the list opens on it, hides the delete button and returns RESULT_OK
 * without a deletion flag. The second switches to the candidate, opens the list from
 * EditCvActivity, deletes the last video and passes the result back to the editor.
 */
package ro.cyvivan.app.modules.candidate.editCv

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.openapi.AiInterviewVideoWrite
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.modules.candidate.editCv.view.AiInterviewVideoListActivity
import ro.cyvivan.app.modules.candidate.editCv.view.EditCvActivity
import ro.cyvivan.app.modules.company.cvView.view.EmployerCvViewActivity
import ro.cyvivan.app.testing.callAs
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.Store

/**
 * The interview videos of a CV: the candidate's recorded AI interview shows on the CV a company
 * opens; a tapped video opens the video list on it, with its question; back closes the list
 * without deleting anything. The candidate opens their own from the CV editor, where they may
 * delete one.
 */
@RunWith(RobolectricTestRunner::class)
class AiInterviewVideoListJobTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        val company = server.store.newUser("hr@acme.example", "secret123", "business")
        // candidate is a field declared below, because both tests use the user and its slug.
        candidate = server.store.newUser("ana@example.org", "secret123", "personal")
        val auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        auth.clear()
        auth.updateApiKey(server.store.newSession(company))
        auth.updateHeaderInfo(HeaderInfo(role = "COMPANY"))
        // The candidate's AI interview: each answer's video uploaded to the file store, then added to the CV.
        callAs(server, candidate) {
            for ((id, question) in listOf("v1" to "Tell us about yourself.", "v2" to "Why do you want to change your job?")) {
                // The object name is URL-encoded: %2F is the slash between the folder and the file
                // name.
                val upload = URL(server.baseUrl() + "v0/b/cyvivan-app.appspot.com/o?name=resume_interview_video%2F$id.mp4")
                    .openConnection() as HttpURLConnection
                upload.requestMethod = "POST"
                upload.doOutput = true
                upload.setRequestProperty("Content-Type", "video/mp4")
                // Ten zero bytes are enough content; the response code must be 200 before the
                // video is registered.
                upload.outputStream.use { it.write(ByteArray(10)) }
                assertEquals(200, upload.responseCode)
                // The write carries the id, the file name matching the uploaded object, and the
                // question.
                assertTrue(uploadInterviewVideo(AiInterviewVideoWrite(id, "$id.mp4", question)).isSuccessful)
            }
        }
        // The employer's view opens the candidate's CV by slug.
        startCv = Intent(ApplicationProvider.getApplicationContext(), EmployerCvViewActivity::class.java).putExtra("user_slug", candidate.slug())
    }

    private lateinit var startCv: Intent
    private lateinit var candidate: Store.User

    @After
    fun tearDown() {
        AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext())).clear()
        server.stop()
    }

    /**
     * Measures and lays the list out at 1080 by 1920 so its view holders are bound, then returns
     * the item view of each adapter position that has one. mapNotNull drops positions without a
     * holder, so the result can be shorter than itemCount.
     */
    private fun rows(list: androidx.recyclerview.widget.RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /**
     * Polls for up to 10 seconds like the other tests' waitUntil, but fails through check with an
     * IllegalStateException, and sleeps 20 ms before idling 100 ms of main looper time.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun aTappedInterviewVideoOpensTheListOnItsQuestion() {
        lateinit var list: Intent
        ActivityScenario.launch<EmployerCvViewActivity>(startCv).use { scenario ->
            scenario.onActivity { a ->
                await { a.aiInterviewListAdapter.itemCount == 2 }
                // The adapter's click listener is invoked directly with the second item, v2,
                // instead of clicking a row view.
                a.aiInterviewListAdapter.itemClickListener!!.invoke(a.aiInterviewListAdapter.getList()[1])
                list = shadowOf(a).nextStartedActivity
            }
        }
        assertEquals(AiInterviewVideoListActivity::class.java.name, list.component?.className)
        ActivityScenario.launchActivityForResult<AiInterviewVideoListActivity>(list).use { scenario ->
            scenario.onActivity { a ->
                await { a.adapter.itemCount == 2 && a.viewModel.selected.value?.id == "v2" }
                val rows = a.binding.rvVideoList
                rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                rows.layout(0, 0, 1080, 1920)
                // scrollToPosition applies at the next layout, so the list is laid out again
                // before the second row's holder is looked up.
                rows.scrollToPosition(1)
                rows.layout(0, 0, 1080, 1920)
                val row = rows.findViewHolderForAdapterPosition(1)!!.itemView
                assertEquals("Why do you want to change your job?", row.findViewById<TextView>(R.id.question)!!.text.toString())
                // The company may not delete the candidate's videos.
                assertEquals(View.GONE, row.findViewById<View>(R.id.btn_delete_video)!!.visibility)
                // One second of looper time passes before the back click, as before the other
                // clicks.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
                a.binding.btnBack.performClick()
                await { a.isFinishing }
            }
            // launchActivityForResult keeps the result: back gives RESULT_OK with no
            // "video_deleted" extra, since nothing was deleted.
            assertEquals(Activity.RESULT_OK, scenario.result.resultCode)
            assertFalse(scenario.result.resultData.hasExtra("video_deleted"))
        }
    }

    @Test
    fun theCandidateOpensTheirVideosFromTheCvEditorAndDeletesOne() {
        val auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        auth.clear()
        auth.updateApiKey(server.store.newSession(candidate))
        ActivityScenario.launch(EditCvActivity::class.java).use { editor ->
            lateinit var list: Intent
            editor.onActivity { a ->
                a.binding.tabLayout.getTabAt(1)!!.select()
                await { a.aiInterviewListAdapter.itemCount == 2 }
                val shown = rows(a.binding.videoCv.rvInterviewVideos)
                assertEquals("Why do you want to change your job?", shown[1].findViewById<TextView>(R.id.question)!!.text.toString())
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
                shown[1].performClick()
                // The editor starts the list for a result, so the intent is read from
                // nextStartedActivityForResult and is used again below to deliver that result.
                list = shadowOf(a).nextStartedActivityForResult.intent
            }
            assertEquals(AiInterviewVideoListActivity::class.java.name, list.component?.className)
            // The candidate's list is started with can_delete true, and its delete button below is
            // visible, unlike in the employer's list.
            assertTrue(list.getBooleanExtra("can_delete", false))
            ActivityScenario.launchActivityForResult<AiInterviewVideoListActivity>(list).use { scenario ->
                scenario.onActivity { a ->
                    await { a.adapter.itemCount == 2 && a.viewModel.selected.value?.id == "v2" }
                    rows(a.binding.rvVideoList)
                    a.binding.rvVideoList.scrollToPosition(1)
                    // The second call to rows lays the list out again after the scroll, and its
                    // last row is the second video's.
                    val delete = rows(a.binding.rvVideoList).last().findViewById<View>(R.id.btn_delete_video)!!
                    assertEquals(View.VISIBLE, delete.visibility)
                    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
                    delete.performClick()
                    // Once the delete is told done, the video before the deleted last one is selected.
                    repeat(500) { if (a.viewModel.status.value !is ApiMessageResult) Thread.sleep(20) }
                    assertEquals("v1", a.viewModel.selected.value?.id)
                    await { a.adapter.itemCount == 1 }
                    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
                    a.binding.btnBack.performClick()
                }
                // The server's own résumé for the candidate must list only v1, so the deletion
                // reached the store and not just the screen.
                val mine = callAs(server, candidate) { getOwnResumeDetail(null).body()!!.privateInformation!!.interviewVideos!!.map { it.id } }
                assertEquals(listOf("v1"), mine)
                editor.onActivity { a ->
                    shadowOf(a).receiveResult(list, scenario.result.resultCode, scenario.result.resultData)
                    await { a.aiInterviewListAdapter.itemCount == 1 }
                }
            }
        }
    }
}
