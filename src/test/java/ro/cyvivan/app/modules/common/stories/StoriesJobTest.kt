/*
 * Drives the video-stories screens with a company account signed in on the ApiServer. The tests
 * cover reaching the stories from the talent list, like then dislike, share, contact, full-screen
 * videos, and a guest's like. Compose's main clock is not advanced automatically, so waitUntil
 * moves it one frame per round along with the main looper. Button actions are invoked directly
 * through TalentListActionLambda and StoriesActionHandler on the activity. Results are checked on
 * screen and by calling getStories on the API. setUp empties shared filters and story state, and
 * tearDown clears the stored data before stopping the server.
 */
package ro.cyvivan.app.modules.common.stories

import android.content.Intent
import android.location.Location
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.helpers.LocationHelper
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.activity.ResumeVideosActivity
import ro.cyvivan.app.modules.common.stories.data.source.StoriesStateHolder
import ro.cyvivan.app.modules.common.stories.presentation.ui.activity.StoriesActionHandler
import ro.cyvivan.app.modules.common.stories.presentation.ui.activity.StoriesActivity
import ro.cyvivan.app.modules.common.stories.presentation.ui.contract.DislikeContract
import ro.cyvivan.app.modules.common.stories.presentation.ui.contract.ShareAction
import ro.cyvivan.app.modules.common.stories.presentation.ui.contract.StoriesRefreshAction
import ro.cyvivan.app.modules.common.auth.view.AuthActivity
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.modules.company.cvView.view.EmployerCvViewActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListActionLambda
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListActivity
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer

/**
 * From the talent list, the company opens the candidates' video stories, whose video plays; a
 * like, then a dislike in its place, reach the server and show on the story, the share button
 * offers the story's link, the contact button opens the CV, and a candidate's videos open full
 * screen and play.
 */
@RunWith(RobolectricTestRunner::class)
class StoriesJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: ApiServer
    private lateinit var auth: AuthManager
    /**
     * A getter, so each use asks ApplicationProvider again instead of keeping a context across
     * tests.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        val store = DataStoreManager(app)
        auth = AuthManager.init(store)
        // The resume filters and StoriesStateHolder's list outlive a test. Emptying them makes the
        // stories load again from this test's server.
        ResumeFilterHelper(store).clearFilters()
        StoriesStateHolder.storiesList.value = emptyList<Any>()
        LocationHelper.saveLocation(Location("test").apply { latitude = 46.77; longitude = 23.59 })
        // A "business" account is signed in before each test, so the screens act as a company.
        auth.updateApiKey(server.store.newSession(server.store.newUser("hr@acme.example", "secret123", "business")))
        // The story cards' videos spin for ever; frames are advanced by hand.
        compose.mainClock.autoAdvance = false
    }

    @After
    fun tearDown() {
        auth.clear()
        server.stop()
    }

    /**
     * Each round runs the main looper's pending tasks and moves Compose forward one frame, since
     * the clock does not advance by itself. It fails with "timed out" after 10 seconds.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            compose.mainClock.advanceTimeByFrame()
            Thread.sleep(20)
        }
    }

    /**
     * hasText matches a node's whole text by default, so a text that only contains the given
     * string does not count.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** The video shown plays: its player is ready (the timeline under it is drawn), with no "Tap to retry". */
    private fun awaitVideoPlaying() {
        // Matches any node whose progress range runs from 0 to 1, whatever its current value.
        val timeline = SemanticsMatcher("a video's timeline") { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.range == 0f..1f }
        waitUntil { compose.onAllNodes(timeline).fetchSemanticsNodes().isNotEmpty() }
        assertFalse(shown("Tap to retry"))
    }

    @Test
    fun aCompanyLikesAndSharesACandidatesStory() {
        lateinit var stories: Intent
        ActivityScenario.launch(TalentListActivity::class.java).use { list ->
            // The talent list's video button (TalentListActionLambda 0).
            list.onActivity {
                // Invokes the talent list's action 0 directly on the activity. The stories intent
                // it starts is only recorded, then launched separately below.
                TalentListActionLambda(it, 0).invoke()
                stories = shadowOf(it).nextStartedActivity
            }
        }
        assertEquals(StoriesActivity::class.java.name, stories.component!!.className)
        ActivityScenario.launch<StoriesActivity>(stories).use { scenario ->
            // The most recently active candidate with videos comes first.
            waitUntil { shown("Java Developer") }
            // The seeded candidate's story plays.
            awaitVideoPlaying()
            // The "Like" description switching to "Unlike" shows the screen has taken the like.
            compose.onNode(hasContentDescription("Like")).performClick()
            waitUntil { compose.onAllNodes(hasContentDescription("Unlike")).fetchSemanticsNodes().isNotEmpty() }
            // Read straight from the server: the first story must now be liked by this account and
            // have exactly one like.
            val first = runBlocking { (JobsApiClient.instance.getApi() as ApiService).getStories(0, 10, "").body()!!.items!!.first() }
            assertTrue(first.likedByMe)
            assertEquals(1, first.numberOfLikes)
            // The dislike button's action replaces the like.
            scenario.onActivity { StoriesActionHandler(it, 0).invoke(first, 0, DislikeContract(first.dislikedByMe)) }
            // Waits for a "Like" button to show again, which the screen does once the dislike has
            // replaced the like.
            waitUntil { compose.onAllNodes(hasContentDescription("Like")).fetchSemanticsNodes().isNotEmpty() }
            val disliked = runBlocking { (JobsApiClient.instance.getApi() as ApiService).getStories(0, 10, "").body()!!.items!!.first() }
            // Disliked and no longer liked: the server holds the dislike in place of the like.
            assertTrue(disliked.dislikedByMe && !disliked.likedByMe)
            // A company takes no AI interview: the stories offer it none.
            assertTrue(compose.onAllNodes(hasContentDescription("New interview")).fetchSemanticsNodes().isEmpty())

            // The share button's action.
            scenario.onActivity { StoriesActionHandler(it, 0).invoke(first, 0, ShareAction) }
            // The share action must have started a chooser that wraps a send intent, whose text
            // ends with the story link built from the story's slug.
            scenario.onActivity {
                val chooser = shadowOf(it).nextStartedActivity
                assertEquals(Intent.ACTION_CHOOSER, chooser.action)
                val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
                assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("stories?ps=${first.slug}"))
            }
            // The contact button opens the candidate's CV.
            scenario.onActivity {
                // The action sent here is StoriesRefreshAction. The CV screen it starts receives
                // the story's slug in the "user_slug" extra.
                StoriesActionHandler(it, 0).invoke(first, 0, StoriesRefreshAction)
                val cv = shadowOf(it).nextStartedActivity
                assertEquals(EmployerCvViewActivity::class.java.name, cv.component!!.className)
                assertEquals(first.slug, cv.getStringExtra("user_slug"))
            }
        }
    }

    @Test
    fun aCandidatesVideosOpenFullScreen() {
        // Fetched through the API before any screen opens, still signed in as the company.
        val story = runBlocking { (JobsApiClient.instance.getApi() as ApiService).getStories(0, 10, "").body()!!.items!!.first() }
        val slug = story.slug
        // The seeded candidate's videos are stored files, fetched back from the addresses the story gives.
        assertTrue(story.videos.isNotEmpty())
        // Each video URL must point at this server and return a non-empty body when read directly.
        story.videos.forEach { assertTrue(it.url.startsWith(server.baseUrl()) && java.net.URL(it.url).readBytes().isNotEmpty()) }
        // The full-screen pager opens with the candidate's slug in the "user_slug" extra.
        ActivityScenario.launch<ResumeVideosActivity>(Intent(app, ResumeVideosActivity::class.java).putExtra("user_slug", slug)).use {
            // The video pager with its back button (the user's videos loaded).
            waitUntil { compose.onAllNodes(hasContentDescription("delete")).fetchSemanticsNodes().isNotEmpty() }
            awaitVideoPlaying()
        }
    }

    @Test
    fun aGuestsLikeAsksForSignInFirst() {
        // Signed out before launch, so the stories load for a guest.
        auth.clear()
        ActivityScenario.launch(StoriesActivity::class.java).use { scenario ->
            waitUntil { shown("Java Developer") }
            compose.onNode(hasContentDescription("Like")).performClick()
            waitUntil { true }
            scenario.onActivity {
                // A guest's like starts AuthActivity and finishes the stories screen.
                assertEquals(AuthActivity::class.java.name, shadowOf(it).nextStartedActivity.component!!.className)
                assertTrue(it.isFinishing)
            }
            // The like has stored "next_url_stories" under NEXT_URL. Removing it keeps the value
            // from reaching later tests.
            assertEquals("next_url_stories", AppStorage.getString("NEXT_URL", ""))
            AppStorage.remove("NEXT_URL")
        }
    }
}
