/*
 * Tests the employer's CV screen and the screens it opens, against a stub server with a company
 * signed in and a candidate whose CV is written through the candidate's own endpoints via callAs.
 * Most tests launch EmployerCvViewActivity, poll with await, click through tap and capture the
 * intent it starts from its shadow. That intent is launched by hand in a second scenario. When the
 * CV must react, the second screen's result is delivered back with receiveResult before the CV is
 * checked. Credits are bought with buyCredits and read with credits(), and server-side effects are
 * confirmed straight through the API client. The video test adds a player listener that records
 * the URI of each video once it gets ready.
 */
package ro.cyvivan.app.modules.company.cvView

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.GregorianCalendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowLooper
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.api.CommentForApiCall
import ro.cyvivan.app.entity.openapi.ApplicationData
import ro.cyvivan.app.entity.openapi.ExperienceWrite
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.entity.openapi.JobModel
import ro.cyvivan.app.entity.openapi.JobPostBody
import ro.cyvivan.app.entity.openapi.OperationSkill
import ro.cyvivan.app.entity.openapi.PersonalDataWrite
import ro.cyvivan.app.modules.candidate.editCv.helper.PlayerProvider
import ro.cyvivan.app.modules.candidate.editCv.view.AiInterviewVideoListActivity
import ro.cyvivan.app.modules.common.bia.adapter.viewholder.ResumeViewHolder
import ro.cyvivan.app.modules.company.cvActions.view.CvActionsActivity
import ro.cyvivan.app.entity.company.OperationJob
import ro.cyvivan.app.modules.company.cvView.adapter.CommentAdapter
import ro.cyvivan.app.modules.company.cvView.view.AddCommentActivity
import ro.cyvivan.app.modules.company.cvView.view.BiaEvaluationInDetailActivity
import ro.cyvivan.app.modules.company.cvView.view.CommentListActivity
import ro.cyvivan.app.modules.company.cvView.view.EmployerCvViewActivity
import ro.cyvivan.app.modules.company.cvView.view.OperationJobActivity
import ro.cyvivan.app.modules.company.cvView.view.autocomplete
import ro.cyvivan.app.modules.company.cvView.view.done
import ro.cyvivan.app.modules.company.cvView.view.newJobWrapper
import ro.cyvivan.app.modules.company.cvView.view.SendMessageActivity
import ro.cyvivan.app.testing.buyCredits
import ro.cyvivan.app.testing.callAs
import ro.cyvivan.app.testing.credits
import ro.cyvivan.app.testing.jobForm
import ro.cyvivan.app.testing.postJob
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.CvApi
import ro.cyvivan.stubs.MessageApi
import ro.cyvivan.stubs.Store

/**
 * A company reads a candidate's CV and unlocks the contact data, which costs credits; a new
 * comment shows on the CV on return; the AI evaluation of the candidate's application opens; a
 * seeded candidate's interview video, tapped on the CV, plays to its end, then the next one plays.
 */
@RunWith(RobolectricTestRunner::class)
class EmployerCvViewJobTest {
    private lateinit var server: ApiServer
    private lateinit var company: Store.User
    private lateinit var candidate: Store.User

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        company = server.store.newUser("hr@acme.example", "secret123", "business")
        candidate = server.store.newUser("ana@example.org", "secret123", "personal").apply { phone = "0722000111" }
        val auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        auth.clear()
        auth.updateApiKey(server.store.newSession(company))
        // Only the role is stored in the header info, which marks the signed-in user as a company.
        auth.updateHeaderInfo(HeaderInfo(role = "COMPANY"))
        // Every test starts with this candidate's CV in place: personal data plus one experience
        // entry.
        cv(candidate, "Ana", "Pop", "Cluj-Napoca", "Android developer")
    }

    /** The candidate's CV, written through their own résumé endpoints: name, city and one job held. */
    private fun cv(user: Store.User, first: String, last: String, city: String, title: String) = callAs(server, user) {
        // GregorianCalendar months count from 0, so this is 1 January 1995.
        val born = GregorianCalendar(1995, 0, 1).time
        assertTrue(savePersonalData(PersonalDataWrite(firstName = first, lastName = last, birthDate = born, resumeLocation = city)).isSuccessful)
        assertTrue(addWorkExperience(ExperienceWrite(title = title, company = "Acme", start = "2020-01")).isSuccessful)
    }

    private fun api() = JobsApiClient.instance.getApi()

    /** The videos the interview video list's player got ready, noted by [noteReady] as it goes. */
    private val ready = mutableListOf<String>()
    /**
     * On each change to STATE_READY the URI of the shared player's current media item is appended
     * to ready; every other state is ignored.
     */
    private val noteReady = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            if (state == Player.STATE_READY) ready += PlayerProvider.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()
        }
    }

    @After
    fun tearDown() {
        // The listener is taken off PlayerProvider so later tests' players do not report into this
        // instance's list.
        PlayerProvider.listeners -= noteReady
        // A fresh init over the application's DataStoreManager is used here only to clear the
        // stored session.
        AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext())).clear()
        server.stop()
    }

    /**
     * Unlike the await in the other tests, a timeout throws IllegalStateException through check,
     * and each pass sleeps 20 ms before it runs 100 ms of main-looper time.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    /** A tap past the double-tap guard (SafeClickListener drops taps within a second). */
    private fun tap(v: View) {
        // The main looper's clock moves a full second before the click, which gets it past the
        // one-second guard named above.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        v.performClick()
    }

    @Test
    fun theContactUnlockedFromTheCvTakesItsPriceFromTheWallet() {
        // 12 credits are bought; the CV's price reads 5 credits, so 12 − 5 leaves the 7 checked at
        // the end.
        buyCredits(server, company, 12)
        val start = Intent(ApplicationProvider.getApplicationContext(), EmployerCvViewActivity::class.java)
            .putExtra("user_slug", candidate.slug())
        ActivityScenario.launch<EmployerCvViewActivity>(start).use { scenario ->
            lateinit var actions: Intent
            scenario.onActivity { a ->
                await { a.binding.name.text.toString() == "Ana Pop" && a.binding.editNotification.fabContact.isShown }
                assertTrue(a.binding.headline.text.toString().startsWith("Cluj-Napoca"))
                // Before the unlock the contact line is empty.
                assertEquals("", a.binding.contact.text.toString())
                // Exactly the one experience written by cv() is listed.
                assertEquals(1, a.experienceListAdapter!!.itemCount)
                assertTrue(a.binding.stateful.price.text.toString().endsWith("5 credits"))
                tap(a.binding.editNotification.fabContact)
                // Robolectric only records the started activity, so its intent is kept here and
                // launched by hand below.
                actions = shadowOf(a).nextStartedActivityForResult.intent
            }
            assertEquals(CvActionsActivity::class.java.name, actions.component?.className)
            ActivityScenario.launchActivityForResult<CvActionsActivity>(actions).use { screen ->
                screen.onActivity {
                    // The actions screen shows its choices in a bottom sheet dialog, fetched as
                    // the latest dialog.
                    val dialog = ShadowDialog.getLatestDialog() as BottomSheetDialog
                    tap(dialog.findViewById<TextView>(R.id.contact_data)!!)
                }
                // The actions screen finishes on its own after the choice, which this waits for
                // before its result is read.
                screen.onActivity { await { it.isFinishing } }
                assertEquals(Activity.RESULT_OK, screen.result.resultCode)
                // The result is delivered to the CV screen against the same intent it started, as
                // if the actions screen had returned to it.
                scenario.onActivity { shadowOf(it).receiveResult(actions, screen.result.resultCode, screen.result.resultData) }
            }
            scenario.onActivity { a ->
                await { a.binding.contact.text.toString() == "0722000111 · ana@example.org" }
                // The CV loaded again keeps its tabs, each once.
                assertEquals(1, (0 until a.binding.tabLayout.tabCount).count { a.binding.tabLayout.getTabAt(it)!!.id == 0 })
            }
        }
        // 12 bought minus the 5-credit price gives 7.0, compared with a delta of zero.
        assertEquals(7.0, credits(), 0.0)
    }

    @Test
    fun aSeededCandidatesInterviewVideoPlaysFromTheCvToItsEnd() {
        // A candidate the server seeds with two interview videos.
        val seeded = server.store.userByEmail("maria.popescu@example.org")
        val start = Intent(ApplicationProvider.getApplicationContext(), EmployerCvViewActivity::class.java).putExtra("user_slug", seeded.slug())
        lateinit var list: Intent
        ActivityScenario.launch<EmployerCvViewActivity>(start).use { scenario ->
            scenario.onActivity { a ->
                await { a.aiInterviewListAdapter.itemCount == 2 }
                // The list's item click listener is invoked directly with the first video instead
                // of clicking a row.
                a.aiInterviewListAdapter.itemClickListener!!.invoke(a.aiInterviewListAdapter.getList()[0])
                // The intent of the video list screen is captured before the CV scenario closes,
                // and it is launched after that.
                list = shadowOf(a).nextStartedActivity
            }
        }
        // Heard from the moment the list makes its player (it hands PlayerProvider's listeners to each
        // player it makes): under Robolectric a video's audio counts as played once written, so both
        // videos may get ready and end while the list's screen is still starting.
        PlayerProvider.listeners += noteReady
        // The listener was added just before this launch, so ready can only fill once the list's
        // player exists.
        ActivityScenario.launch<AiInterviewVideoListActivity>(list).use { scenario ->
            scenario.onActivity { a ->
                val videos = a.viewModel.videos.value
                // PlayerProvider's player is created asynchronously after the list starts, so it
                // may still be null at first.
                await { PlayerProvider.player != null }
                val player = PlayerProvider.player!!
                // The first video gets ready to play and its player fades in, with no error.
                await { videos[0].url in ready || player.playerError != null }
                // The wait above also ends on an error, so a failed video shows here as a non-null
                // playerError rather than as a timeout.
                assertNull(player.playerError)
                // The current row's player view counts as faded in only when its alpha reaches
                // exactly 1.
                await { a.adapter.currentHolder?.itemView?.findViewById<View>(R.id.playerView)?.alpha == 1f }
                // Played to its end, the list moves on to the next one, which gets ready to play in turn.
                await { a.viewModel.selected.value?.id == videos[1].id }
                // The second video must also get ready, checked by its URL in ready.
                await { videos[1].url in ready }
            }
        }
    }

    @Test
    fun aCommentWrittenOnTheCvShowsThereOnReturn() {
        val start = Intent(ApplicationProvider.getApplicationContext(), EmployerCvViewActivity::class.java)
            .putExtra("user_slug", candidate.slug())
        ActivityScenario.launch<EmployerCvViewActivity>(start).use { scenario ->
            lateinit var editor: Intent
            scenario.onActivity { a ->
                await { (0 until a.binding.tabLayout.tabCount).any { a.binding.tabLayout.getTabAt(it)!!.id == 3 } }
                // The comments are on the administration tab.
                val tabs = a.binding.tabLayout
                (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.id == 3 }.select()
                // The add-comment button counts as shown only after the tab is selected.
                assertTrue(a.binding.commentsBinding.addComment.isShown)
                tap(a.binding.commentsBinding.addComment)
                // The comment editor is started for a result, so its intent is taken from the next
                // activity started for a result.
                editor = shadowOf(a).nextStartedActivityForResult.intent
            }
            ActivityScenario.launchActivityForResult<AddCommentActivity>(editor).use { screen ->
                screen.onActivity { c ->
                    c.binding.inputLayout.editText!!.setText("Strong in Kotlin, call back in May")
                    // Saving sends the comment to the server; the editor finishes only after that,
                    // hence the wait.
                    shadowOf(c).clickMenuItem(R.id.action_save)
                    await { c.isFinishing }
                }
                assertEquals(Activity.RESULT_OK, screen.result.resultCode)
                // Delivering the editor's result back to the CV screen is what leads it to list
                // the new comment.
                scenario.onActivity { shadowOf(it).receiveResult(editor, screen.result.resultCode, screen.result.resultData) }
            }
            // The wait ends once the comment list holds a comment whose body is exactly the text
            // typed in the editor.
            scenario.onActivity { a -> await { a.commentListAdapter.getList().any { it.commentBody == "Strong in Kotlin, call back in May" } } }
        }
    }

    @Test
    fun theAiEvaluationOfTheApplicationOpensFromTheCv() {
        // The company's job asks for a skill that its text does not name; the candidate's CV lists it.
        buyCredits(server, company, 100)
        // The job asks for the skill Gradle, while its description never mentions it.
        val model = JobModel(title = "Android Developer", vacancies = 1, description = "Apps for our clients.",
            locations = arrayListOf("Cluj-Napoca"), careerLevels = arrayListOf("3"), employmentTypes = arrayListOf("1"),
            skills = arrayListOf(OperationSkill("gradle", "Gradle")))
        // The job is activated straight through the API as the company, on the "standard" package.
        assertTrue(runBlocking { api().submitJobToEndpoint("v2/publication/activate", JobPostBody("standard", 0, model)) }.isSuccessful)
        // The job is found in the stub's store by its title, to get its slug.
        val job = server.store.jobs.values.first { it.title == "Android Developer" }
        callAs(server, candidate) {
            assertTrue(addSkill("Gradle").isSuccessful)
            // An application with empty application data ties the candidate's CV to this job, so
            // the CV opened with the job slug has an evaluation.
            assertTrue(applyForJob(job.slug, null, ApplicationData()).isSuccessful)
        }
        val start = Intent(ApplicationProvider.getApplicationContext(), EmployerCvViewActivity::class.java)
            .putExtra("user_slug", candidate.slug()).putExtra("job_slug", job.slug)
        lateinit var open: Intent
        lateinit var score: String
        ActivityScenario.launch<EmployerCvViewActivity>(start).use { scenario ->
            scenario.onActivity { a ->
                await { a.binding.evaluationSection.root.isShown }
                // The evaluation section must show a summary that is not blank.
                assertTrue(a.binding.evaluationSection.summaryView.text.isNotBlank())
                // The score shown on the CV is kept to compare with the detail screen.
                score = a.binding.evaluationSection.scoreView.text.toString()
                tap(a.binding.evaluationSection.root)
                open = shadowOf(a).nextStartedActivity
            }
        }
        // The application's evaluation in full: the score the CV showed, and each part explained.
        ActivityScenario.launch<BiaEvaluationInDetailActivity>(open).use { scenario ->
            scenario.onActivity {
                assertEquals(score, it.binding.tvGeneralScore.text.toString())
                assertTrue(it.binding.tvExperienceScoreExplanation.text.isNotBlank())
                // The skills explanation is compared word for word with the evaluation's text.
                assertEquals("The job names Gradle.", it.binding.tvSkillsScoreExplanation.text.toString())
            }
        }
    }

    @Test
    fun theSimilarProfilesAreThoseSharingTheMostAndOneIsShortlistedFromItsCard() {
        // Each extra profile is a new personal user whose CV gets the surname Pop, a city and one
        // job title.
        fun other(email: String, name: String, location: String, title: String) =
            server.store.newUser(email, "secret123", "personal").also { cv(it, name, "Pop", location, title) }
        // Dan has the title with a different capital letter and lives in another city; Eva matches
        // the candidate's title and city exactly; Ion shares neither.
        val inIasi = other("dan@example.org", "Dan", "Iasi", "Android Developer")
        val inCluj = other("eva@example.org", "Eva", "Cluj-Napoca", "Android developer")
        val nurse = other("ion@example.org", "Ion", "Timisoara", "Nurse")
        val start = Intent(ApplicationProvider.getApplicationContext(), EmployerCvViewActivity::class.java)
            .putExtra("user_slug", candidate.slug())
        ActivityScenario.launch<EmployerCvViewActivity>(start).use { scenario ->
            lateinit var actions: Intent
            scenario.onActivity { a ->
                await { (0 until a.binding.tabLayout.tabCount).any { a.binding.tabLayout.getTabAt(it)!!.id == 4 } }
                val tabs = a.binding.tabLayout
                (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.id == 4 }.select()
                // Selecting the tab whose id is 4 makes the similar profiles section visible.
                assertEquals(View.VISIBLE, a.binding.similarUsersSection.root.visibility)
                // The same title and city first; one with the title elsewhere among the rest; the nurse shares nothing.
                val similar = a.similarUsersAdapter.getList().map { it.slug }
                // Eva, with the same title and city, comes first in the adapter's list.
                assertEquals(inCluj.slug(), similar[0])
                assertTrue(inIasi.slug() in similar && nurse.slug() !in similar)
                val list: RecyclerView = a.binding.similarUsersSection.applicationsList
                // The list must have laid out its first card before a view holder can be found
                // there.
                await { list.findViewHolderForAdapterPosition(0) != null }
                // Its card opens its CV.
                tap((list.findViewHolderForAdapterPosition(0) as ResumeViewHolder).binding.card as View)
                // Tapping the card starts a CV screen with that profile's slug as its "user_slug"
                // extra.
                assertEquals(inCluj.slug(), shadowOf(a).nextStartedActivity.getStringExtra("user_slug"))
                // The card's star button opens the actions screen for a result, whose intent is
                // kept as actions.
                tap((list.findViewHolderForAdapterPosition(0) as ResumeViewHolder).binding.shortlistStatusAction as View)
                actions = shadowOf(a).nextStartedActivityForResult.intent
            }
            ActivityScenario.launchActivityForResult<CvActionsActivity>(actions).use { screen ->
                screen.onActivity { await { it.isFinishing } }
                // The actions screen here finishes without any choice being tapped, then reports
                // RESULT_OK.
                assertEquals(Activity.RESULT_OK, screen.result.resultCode)
                scenario.onActivity { shadowOf(it).receiveResult(actions, screen.result.resultCode, screen.result.resultData) }
            }
            scenario.onActivity { a ->
                await { a.similarUsersAdapter.getList()[0].interviewFolder?.firstOrNull()?.statusId == 21 }
                // After the result the first similar profile's folder status must be 21, and its
                // star must be redrawn from ic_star_24.
                val list: RecyclerView = a.binding.similarUsersSection.applicationsList
                // The star's drawable is matched by the resource id Robolectric records for it,
                // read through its shadow.
                await {
                    val star = (list.findViewHolderForAdapterPosition(0) as ResumeViewHolder?)?.binding?.shortlistStatusAction as ImageView?
                    star != null && shadowOf(star.drawable).createdFromResId == R.drawable.ic_star_24
                }
            }
        }
        // Opened again, the similar profile's card keeps the star: the server names its folder.
        ActivityScenario.launch<EmployerCvViewActivity>(start).use { scenario ->
            scenario.onActivity { a ->
                await { a.similarUsersAdapter.getList().isNotEmpty() }
                // single() also requires exactly one folder for that profile once the screen is
                // opened again.
                assertEquals(21, a.similarUsersAdapter.getList().first { it.slug == inCluj.slug() }.interviewFolder?.single()?.statusId)
            }
        }
        // The resume operations endpoint reports the current status id as the string "21".
        assertEquals("21", runBlocking { api().getAvailableResumeOperations(inCluj.slug(), "", "", "").body()!!.currentStatus!!.id })
    }

    @Test
    fun aMessageWrittenFromAnUnlockedCvReachesTheCandidate() {
        // Five credits are bought, and the contact unlock below is done through the API rather
        // than the screen.
        buyCredits(server, company, 5)
        assertTrue(runBlocking { api().checkUnlockContact(candidate.slug(), null, OperationJob()).isSuccessful })
        val start = Intent(ApplicationProvider.getApplicationContext(), SendMessageActivity::class.java)
            .putExtra("user_slug", candidate.slug()).putExtra("rid", "")
        ActivityScenario.launch<SendMessageActivity>(start).use { scenario ->
            scenario.onActivity { a ->
                a.binding.inputLayout.editText!!.setText("Hello Ana, are you free for a call?")
                // The save menu item sends the message, and the screen finishes only once it is
                // sent.
                shadowOf(a).clickMenuItem(R.id.action_save)
                await { a.isFinishing }
            }
        }
        // The candidate sees exactly one unseen message in their header info.
        assertEquals(1, callAs(server, candidate) { getHeaderInfo("personal").body()!!.nrUnseenMessages })
        // The success toast carries the literal text "Message sent".
        assertEquals("Message sent", ShadowToast.getTextOfLatestToast())
    }

    /** The message of the error dialog last shown. */
    private fun shownError() = (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)
        ?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun aMessageOrCommentTheServerRefusesKeepsItsEditorOpenWithTheReason() {
        // No credits are bought and no contact is unlocked in this test, so the server refuses the
        // message.
        val message = Intent(ApplicationProvider.getApplicationContext(), SendMessageActivity::class.java)
            .putExtra("user_slug", candidate.slug()).putExtra("rid", "")
        ActivityScenario.launch<SendMessageActivity>(message).use { scenario ->
            scenario.onActivity { a ->
                a.binding.inputLayout.editText!!.setText("Hello Ana")
                shadowOf(a).clickMenuItem(R.id.action_save)
                // The refusal's reason is shown in an alert dialog, while the editor stays open.
                await { shownError() == "Unlock the CV to write to the candidate." }
                assertTrue(!a.isFinishing)
            }
        }
        val comment = Intent(ApplicationProvider.getApplicationContext(), AddCommentActivity::class.java)
            .putExtra("userId", candidate.id)
        ActivityScenario.launch<AddCommentActivity>(comment).use { scenario ->
            scenario.onActivity { c ->
                shadowOf(c).clickMenuItem(R.id.action_save)
                // Saving an empty comment is refused with its own reason, and the editor stays
                // open here too.
                await { shownError() == "Write a comment." }
                assertTrue(!c.isFinishing)
            }
        }
        // Neither refused item reached the server: the candidate has no unseen messages and the CV
        // has no comments.
        assertEquals(0, callAs(server, candidate) { getHeaderInfo("personal").body()!!.nrUnseenMessages })
        assertTrue(callAs(server, company) { getUserResumeComments(candidate.slug(), "").body()!!.isEmpty() })
    }

    @Test
    fun theJobTheCvIsSeenForCanBeANewOneTypedIn() {
        // The first job is posted on the "standard" package; the second is posted without a
        // package.
        postJob(server, company, jobForm("Kotlin developer"), "standard")
        postJob(server, company, jobForm("Kotlin lead"))
        val start = Intent(ApplicationProvider.getApplicationContext(), OperationJobActivity::class.java)
            .putExtra("operation_job", OperationJob(0, null, null))
        ActivityScenario.launchActivityForResult<OperationJobActivity>(start).use { screen ->
            screen.onActivity { a ->
                // The company's jobs to pick from are its active ones, not its draft.
                a.binding.autocomplete.setText("Kotlin")
                // Suggestions arrive from the server asynchronously, so the adapter is polled
                // until it has any.
                await { a.suggestionsAdapter.count > 0 }
                // Of the two titles that start with "Kotlin", only "Kotlin developer" is offered.
                assertEquals(listOf("Kotlin developer"), (0 until a.suggestionsAdapter.count).map { a.suggestionsAdapter.getItem(it)!!.title })
                // With nothing picked, done leaves the screen open.
                tap(a.binding.done)
                assertTrue(!a.isFinishing)
                // The add menu item switches the screen to typing a new job title.
                shadowOf(a).clickMenuItem(R.id.action_add)
                // Running what is posted on the main looper lets the switch finish before the new
                // title field is filled in.
                ShadowLooper.idleMainLooper()
                a.binding.newJobWrapper.editText!!.setText("Kotlin developer")
                // Now done finishes the screen with a result built from the typed title.
                tap(a.binding.done)
            }
            assertEquals(Activity.RESULT_OK, screen.result.resultCode)
            // The chosen job comes back as a parcelable under the same "operation_job" key it was
            // passed in with.
            val job = screen.result.resultData.getParcelableExtra<OperationJob>("operation_job")!!
            assertEquals("Kotlin developer", job.title)
        }
    }

    @Test
    fun allTheCommentsOnTheCvAreListed() {
        // Three comments, "Note 0" to "Note 2", are added through the API before the CV opens.
        repeat(3) { assertTrue(runBlocking { api().addOperationComment(candidate.id, "", CommentForApiCall("Note $it")) }.isSuccessful) }
        val start = Intent(ApplicationProvider.getApplicationContext(), EmployerCvViewActivity::class.java)
            .putExtra("user_slug", candidate.slug())
        lateinit var list: Intent
        ActivityScenario.launch<EmployerCvViewActivity>(start).use { scenario ->
            scenario.onActivity { a ->
                await { a.binding.commentsBinding.loadMoreComments.visibility == View.VISIBLE }
                // The load-more link is visible with three comments, and tapping it opens the full
                // comment list for a result.
                tap(a.binding.commentsBinding.loadMoreComments)
                list = shadowOf(a).nextStartedActivityForResult.intent
            }
        }
        ActivityScenario.launch<CommentListActivity>(list).use { comments ->
            comments.onActivity { c ->
                await { c.commentListAdapter.itemCount == 3 }
                // A comment's menu (edit 0, delete 1) hands the choice to the screen: delete it.
                c.commentListAdapter.onItemAction!!(c.commentListAdapter.getList()[0], 1)
                await { c.commentListAdapter.itemCount == 2 }
            }
        }
        assertEquals(2, runBlocking { api().getUserResumeComments(candidate.slug(), "") }.body()!!.size)
    }

    @Test
    fun theLastCommentDeletedLeavesNoneListed() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        // A comment is written, then deleted from its screen's list, on the CV and on the comment list.
        fun <A : Activity> deleteTheOnlyComment(screen: Class<A>, adapter: (A) -> CommentAdapter) {
            // Each call adds one comment first, so each screen starts with exactly one, even after
            // the previous call deleted its own.
            assertTrue(runBlocking { api().addOperationComment(candidate.id, "", CommentForApiCall("Note")) }.isSuccessful)
            ActivityScenario.launch<A>(Intent(ctx, screen).putExtra("user_slug", candidate.slug())).use { scenario ->
                scenario.onActivity { a ->
                    await { adapter(a).itemCount == 1 }
                    // Action 1 is delete; the list must then empty itself.
                    adapter(a).onItemAction!!(adapter(a).getList()[0], 1)
                    await { adapter(a).itemCount == 0 }
                }
            }
        }
        // The same flow runs on the CV screen first, then on the comment list screen.
        deleteTheOnlyComment(EmployerCvViewActivity::class.java) { it.commentListAdapter }
        deleteTheOnlyComment(CommentListActivity::class.java) { it.commentListAdapter }
    }
}
