/*
 * Checks the candidate's own CV view against a local ApiServer. setUp stores a named personal user
 * with one application to the Nurse job, a skill added through the real API client and one
 * interview video. The first test reaches the view from EditCvActivity and checks the name,
 * contact, application, skill, video and skills tab title. The second opens the view directly and
 * checks that the application list does not grow after the activity is stopped and resumed.
 * waitUntil polls for up to 10 seconds, advancing the main looper 100 ms of virtual time and
 * sleeping 20 ms of real time each round.
 */
package ro.cyvivan.app.modules.candidate.cvView

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.chip.Chip
import kotlinx.coroutines.runBlocking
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
import ro.cyvivan.app.entity.company.ResumeData
import ro.cyvivan.app.modules.candidate.cvView.view.OwnCvViewActivity
import ro.cyvivan.app.modules.candidate.editCv.view.EditCvActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.AiInterviewApi
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.Store

/**
 * The candidate's own CV: the CV editor's "my CV" opens the CV as the server keeps it, with its owner's
 * contact data, skills, AI interview videos and the jobs the candidate applied to.
 */
@RunWith(RobolectricTestRunner::class)
class OwnCvViewJobTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        val auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        auth.clear()
        val user = server.store.newUser("ana@example.org", "secret123", "personal")
        user.firstName = "Ana"
        user.lastName = "Pop"
        // The store comes with jobs, and first throws if none is titled "Nurse"; the application
        // map keys that job's id to the time applied.
        val job = server.store.jobs.values.first { it.title == "Nurse" }
        user.applications[job.id] = "2026-12-01T10:00:00+00:00"
        auth.updateApiKey(server.store.newSession(user))
        // runBlocking waits for the call, made with the session set just above, so the skill is on
        // the server before any screen loads; the key must be set first.
        runBlocking { JobsApiClient.instance.getApi().addSkill("Kotlin") }
        // The video is added straight to this user's list in the store, with a file URL, so no
        // upload is involved.
        AiInterviewApi.videos(server.store, user).add(Store.map("id", "v1", "question", "Tell us about yourself.", "url", "file:///interview/v1.mp4"))
    }

    @After
    fun tearDown() {
        AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext())).clear()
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

    @Test
    fun myCvShowsTheCvItsSkillsAndInterviewAndTheJobsAppliedTo() {
        lateinit var started: Intent
        ActivityScenario.launch(EditCvActivity::class.java).use { scenario ->
            scenario.onActivity { a ->
                waitUntil { (a.resumeViewModel.resumeResult.value?.data as ResumeData?)?.slug != null }
                // More than a second of virtual time passes before the click, as before the other
                // clicks in these tests.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
                a.binding.profileActions.tvViewMyCv.performClick()
                started = shadowOf(a).nextStartedActivity
            }
        }
        assertEquals(OwnCvViewActivity::class.java.name, started.component!!.className)
        ActivityScenario.launch<OwnCvViewActivity>(started).use { scenario ->
            scenario.onActivity { a ->
                waitUntil { a.binding.contact.text.isNotEmpty() && a.lastApplicationListAdapter.itemCount == 1 }
                assertEquals("Ana Pop", a.binding.name.text.toString())
                assertEquals("ana@example.org", a.binding.contact.text.toString())
                val list = a.findViewById<RecyclerView>(R.id.rv_recent_applications)!!
                // The list is measured at 1080 px wide and laid out by hand so its view holders
                // are created; without this, findViewHolderForAdapterPosition returns null and !!
                // fails.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
                list.layout(0, 0, 1080, 2000)
                val row = list.findViewHolderForAdapterPosition(0)!!.itemView
                // The row reads the applied job's title, then " @ ", then the company.
                assertEquals("Nurse @ Healthy Clinic", (row as TextView).text.toString())
                // The first chip of the skills section holds the skill added in setUp.
                assertEquals("Kotlin", (a.binding.skillsSection.alternate.getChildAt(0) as Chip).text.toString())
                waitUntil { a.aiInterviewListAdapter.itemCount == 1 }
                val videos = a.binding.exploreSimilar.list
                videos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
                videos.layout(0, 0, 1080, 2000)
                assertEquals("Tell us about yourself.", videos.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.question)!!.text.toString())
                // The tab of the skills card is named for what it holds.
                val tabs = a.binding.tabLayout
                // The tab is chosen by its id of 2, not by its position; single fails if no tab or
                // more than one tab has that id.
                val skillsTab = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.id == 2 }
                assertEquals("Skills and preferences", skillsTab.text.toString())
            }
        }
    }

    @Test
    fun theJobsAppliedToAreListedOnceAfterComingBackToMyCv() {
        // The user from setUp is looked up by email for its slug, and "own" set to true opens the
        // view as the owner's.
        val user = server.store.userByEmail("ana@example.org")
        val start = Intent(ApplicationProvider.getApplicationContext(), OwnCvViewActivity::class.java)
            .putExtra("user_slug", user.slug()).putExtra("own", true)
        ActivityScenario.launch<OwnCvViewActivity>(start).use { scenario ->
            scenario.onActivity { a -> waitUntil { a.lastApplicationListAdapter.itemCount == 1 } }
            // Another screen over it (an interview video played), then back to the CV.
            scenario.moveToState(Lifecycle.State.CREATED)
            scenario.moveToState(Lifecycle.State.RESUMED)
            scenario.onActivity { a ->
                repeat(10) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                    Thread.sleep(20)
                }
                // The count must still be 1; a reload that appended rows instead of replacing them
                // would show 2.
                assertEquals(1, a.lastApplicationListAdapter.itemCount)
            }
        }
    }
}
