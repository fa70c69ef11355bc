/*
 * Runs the job description screen end to end against a stub API server. Setup points the jobs
 * client, its AI base URL and the stored language-model URL at that server, then signs in a
 * business user marked as a company. The test launches the screen with only a title extra. It
 * polls the main looper until the text holds the closing section and the view model reports
 * loading finished. It then checks that no progress bar is still shown and that the save menu item
 * hands the description back as the activity result.
 */
package ro.cyvivan.app.modules.company.addJob

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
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
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.modules.company.addJob.view.AddJobDescriptionActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer

/**
 * The job's description: a job without one gets it written by the coaching service from its
 * title (here one of no known domain), streamed into the screen, and saving hands it back to the editor.
 */
@RunWith(RobolectricTestRunner::class)
class AddJobDescriptionJobTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        // A new server is started before each test and stopped after it, and every client URL
        // below is derived from it.
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        // The description comes from the coaching endpoint, so the stored language-model URL must
        // point at the stub before the screen is launched.
        AppStorage.set("llm_api_url", server.coachingUrl())
        val auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        // Clearing before setting the key and header info means nothing stored earlier in the same
        // process mixes into this sign-in.
        auth.clear()
        val user = server.store.newUser("hr@acme.example", "secret123", "business")
        auth.updateApiKey(server.store.newSession(user))
        // The COMPANY role in the header info is what marks the signed-in user as a company here;
        // the key alone only names the session.
        auth.updateHeaderInfo(HeaderInfo(role = "COMPANY", name = "Ana"))
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun theCoachingWritesTheDescriptionOfTheTitle() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), AddJobDescriptionActivity::class.java)
            .putExtra("title", "Game Designer")
        ActivityScenario.launchActivityForResult<AddJobDescriptionActivity>(intent).use { screen ->
            val end = System.currentTimeMillis() + 10_000
            var text = ""
            // The loop stops only when both hold: the text contains the "What we offer" section
            // and the view model's loading flag is no longer true. Checking the text alone could
            // stop while chunks are still arriving. The flag is read inside onActivity on the main
            // thread and copied into a local that starts as true.
            while (!(text.contains("What we offer") && screen.let { var loading = true; it.onActivity { a -> loading = a.viewModel.loadingData.value == true }; !loading })) {
                assertTrue("no description written: '$text'", System.currentTimeMillis() < end)
                // Each pass advances the paused main looper by 100 ms so posted UI updates run,
                // then sleeps 20 ms of real time so background network work can progress.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
                screen.onActivity { text = it.binding.descriptionView.text.toString() }
            }
            // The on-screen text is checked for the plain sentence; the result below is checked
            // for the title wrapped in <b> tags.
            assertTrue(text.contains("We are looking for a Game Designer"))
            // Once written, the progress that the loading showed is gone.
            fun spinners(v: View): List<ProgressBar> = when (v) {
                is ProgressBar -> listOf(v)
                is ViewGroup -> (0 until v.childCount).flatMap { spinners(v.getChildAt(it)) }
                else -> listOf()
            }
            // The helper walks the whole decor view tree recursively. A ProgressBar fails the
            // check only if isShown is true, so hidden or gone spinners pass.
            screen.onActivity { assertTrue(spinners(it.window.decorView).none { p -> p.isShown }) }
            // clickMenuItem goes through the activity's options item handling, as a tap on the
            // toolbar item would.
            screen.onActivity { shadowOf(it).clickMenuItem(R.id.action_save) }
            assertEquals(Activity.RESULT_OK, screen.result.resultCode)
            // The test fails here if the "description" extra is missing, because of the !! on a
            // null value.
            val description = screen.result.resultData.getStringExtra("description")!!
            assertTrue(description.contains("<b>Game Designer</b>"))
        }
    }
}
