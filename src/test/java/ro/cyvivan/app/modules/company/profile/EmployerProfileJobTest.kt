/*
 * Exercises the public workplace page against an in-process API server whose store already holds
 * seeded workplaces, jobs and candidates. Each test builds the page's intent with page(), which
 * passes the workplace slug and, when given, an action to replay after sign-in. It then signs in
 * as a candidate, a company or no one, launches the page, and polls its views with await. rows()
 * lays out a RecyclerView so its child views exist, and texts() flattens a view tree to its
 * TextView strings for assertions. The server store is both the seed, extended per test with
 * users, resumes, companies or images, and the record checked afterwards for follows and claims.
 */
package ro.cyvivan.app.modules.company.profile

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.entity.openapi.JobModel
import ro.cyvivan.app.entity.openapi.JobPostBody
import ro.cyvivan.app.modules.candidate.jobDetail.view.CandidateJobDetailActivity
import ro.cyvivan.app.modules.common.auth.view.AuthActivity
import ro.cyvivan.app.modules.common.checkout.view.CheckoutBottomSheet
import ro.cyvivan.app.modules.company.cvView.view.EmployerCvViewActivity
import ro.cyvivan.app.modules.company.profile.view.ActionDialog
import ro.cyvivan.app.modules.company.profile.view.FullpageGalleryActivity
import ro.cyvivan.app.modules.company.profile.view.ViewEmployerProfileActivity
import ro.cyvivan.app.testing.callAs
import ro.cyvivan.app.testing.buyCredits
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.Resumes
import ro.cyvivan.stubs.Store
import ro.cyvivan.stubs.WorkplaceApi

/**
 * A workplace's page from the stand-in: its name, open jobs, alumni and similar workplaces;
 * a candidate follows it, a guest is sent to sign in first (and the follow is done on return), a
 * company sees no follow button, and claims the page once it confirms.
 */
@RunWith(RobolectricTestRunner::class)
class EmployerProfileJobTest {
    /**
     * Started in setUp and stopped in tearDown, so each test begins with only the seeded data.
     */
    private lateinit var server: ApiServer
    /**
     * A personal account created in every test. Only some tests sign it in.
     */
    private lateinit var candidate: Store.User
    private lateinit var auth: AuthManager

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        candidate = server.store.newUser("ana@example.org", "secret123", "personal")
        auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        // Clearing the session makes each test start as a guest unless it calls signIn.
        auth.clear()
    }

    @After
    fun tearDown() {
        AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext())).clear()
        server.stop()
    }

    /**
     * Stores a new session key and the role header. The role, "USER" or "COMPANY", decides which
     * buttons the page shows, such as follow or claim.
     */
    private fun signIn(user: Store.User, role: String) {
        auth.updateApiKey(server.store.newSession(user))
        auth.updateHeaderInfo(HeaderInfo(role = role))
    }

    /**
     * Polls for at most about 10 seconds. Each round sleeps 20 ms and runs up to 100 ms of
     * main-looper time. check throws on timeout.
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
     * Ten rounds of a 20 ms sleep plus 100 ms of looper time, with no condition. It runs after a
     * wait succeeds so any trailing updates land before the test asserts that something stayed as
     * it was.
     */
    private fun settle() {
        repeat(10) { Thread.sleep(20); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
    }

    /**
     * Walks the tree depth-first in child order and collects the text of every TextView, including
     * buttons, since Button extends TextView.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Measures with spec 0, which means unspecified, then lays out at 1080 by 6000 so the list
     * binds rows for its items. It returns the attached child views, not the adapter's items.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 1080, 6000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * trigger_action is added only when given, so a plain page intent carries just the slug.
     */
    private fun page(slug: String, trigger: String? = null): Intent =
        Intent(ApplicationProvider.getApplicationContext(), ViewEmployerProfileActivity::class.java)
            .putExtra("slug", slug).apply { if (trigger != null) putExtra("trigger_action", trigger) }

    @Test
    fun aCandidateSeesTheWorkplaceAndFollowsIt() {
        signIn(candidate, "USER")
        lateinit var started: Intent
        ActivityScenario.launch<ViewEmployerProfileActivity>(page("acme-software")).use { scenario ->
            scenario.onActivity { a ->
                val b = a.binding
                // Waits until the 3 seeded jobs, at least one alumnus and the 2 similar workplaces
                // are bound as rows.
                await { rows(b.rvJobs).size == 3 && rows(b.rvAlumni).isNotEmpty() && rows(b.rvSimilarProfiles).size == 2 }
                assertEquals("Acme Software", b.companyName.text.toString())
                assertTrue(texts(b.rvJobs).contains("Senior Java Developer"))
                assertTrue(texts(b.rvAlumni).contains("Maria Popescu"))
                assertTrue(texts(b.rvSimilarProfiles).containsAll(listOf("Northwind Logistics", "Healthy Clinic")))
                // The benefits are those the jobs offer, under their types.
                assertTrue(b.benefitTitle.isShown)
                assertTrue(texts(b.rvBenefits).contains("Training budget"))

                assertTrue(b.followEmployer.isShown)
                assertEquals("Follow", b.followEmployer.text.toString())
                // One second of looper time first, so the tap is not ignored as coming too soon
                // after the page opened.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
                b.followEmployer.performClick()
                // The label changes only after the follow call returns.
                await { b.followEmployer.text.toString() == "Unfollow" }

                // A job card opens the job's page; an alumnus opens the CV.
                rows(b.rvJobs)[0].performClick()
                // Captured inside onActivity and checked after the scenario has closed.
                started = shadowOf(a).nextStartedActivity
            }
        }
        // Confirms the server recorded the follow, not just that the button's label changed.
        assertTrue(WorkplaceApi.data(server.store).follows(server.store, "acme-software", candidate))
        assertEquals(CandidateJobDetailActivity::class.java.name, started.component?.className)
        assertTrue(started.getStringExtra("job_slug")!!.startsWith("sales-account-manager"))
    }

    @Test
    fun theAlumniLoadToTheirLastPage() {
        // Maria and 20 more candidates last worked at Acme: three pages of 10.
        val resumes = server.store.part(Resumes::class.java) { Resumes() }
        repeat(20) { i ->
            val u = server.store.newUser("alumnus$i@example.org", "secret123", "personal")
            resumes.of(u).experiences[1] = Resumes.Experience().apply { title = "Developer"; company = "Acme Software"; start = "2020-01" }
        }
        ActivityScenario.launch<ViewEmployerProfileActivity>(page("acme-software")).use { scenario ->
            scenario.onActivity { a ->
                val more = a.binding.loadMoreAlumni
                // After the first page (10 items) and after the second (20 items), the load-more
                // button must still be visible. Each round taps it once.
                for (loaded in listOf(10, 20)) {
                    await { a.resumeDataListAdapter.getList().size == loaded }
                    // settle lets the visibility change that follows the list update land before
                    // it is checked.
                    settle()
                    assertEquals("after $loaded", View.VISIBLE, more.visibility)
                    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
                    more.performClick()
                }
                // The third page holds the single remaining alumnus, 21 in all, after which the
                // button must be gone.
                await { a.resumeDataListAdapter.getList().size == 21 }
                settle()
                assertEquals(View.GONE, more.visibility)
            }
        }
    }

    @Test
    fun theSimilarWorkplacesLoadToTheirLastPage() {
        // Northwind, Healthy Clinic and 9 more workplaces besides Acme: two pages of 10.
        repeat(9) { i -> server.store.companies[10_000 + i] = Store.Company(10_000 + i, "firm-$i", "Firm $i", "", 4.0, false) }
        ActivityScenario.launch<ViewEmployerProfileActivity>(page("acme-software")).use { scenario ->
            scenario.onActivity { a ->
                val more = a.binding.loadMoreSimilarProfiles
                await { a.similarProfileListAdapter.getList().size == 10 }
                settle()
                assertEquals(View.VISIBLE, more.visibility)
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
                more.performClick()
                // The last page adds a single workplace, and the button then hides.
                await { a.similarProfileListAdapter.getList().size == 11 }
                settle()
                assertEquals(View.GONE, more.visibility)
            }
        }
    }

    @Test
    fun theJobsOfAPlaceOnTheMapOpenTheirDetail() {
        signIn(candidate, "USER")
        lateinit var started: Intent
        ActivityScenario.launch<ViewEmployerProfileActivity>(page("acme-software")).use { scenario ->
            scenario.onActivity { a ->
                // No Play services here: the map never gets ready, so the activations wait for it.
                await { a.pendingActivations != null }
                // googleMap stays null, yet pendingActivations is filled. That lets the test reach
                // the marker's jobs without a map.
                assertNull(a.googleMap)
                assertTrue(a.binding.mapTitle.isShown)
                // Picks the jobs at one place by exact float coordinates, the set a single marker
                // would hold.
                val cluj = a.pendingActivations!!.filter { it.latitude == 46.7712f && it.longitude == 23.6236f }
                // What Cluj's marker opens: its jobs, one tapped.
                val sheet = ActionDialog(a, cluj).apply { show() }
                val list = sheet.findViewById<RecyclerView>(R.id.activations)!!
                await { rows(list).size == 2 }
                // The title counts the jobs passed to the sheet, which is 2 here.
                assertEquals("2 jobs", sheet.findViewById<TextView>(R.id.activations_title)!!.text.toString())
                rows(list).first { texts(it).contains("Junior Android Developer") }.performClick()
                started = shadowOf(a).nextStartedActivity
            }
        }
        assertEquals(CandidateJobDetailActivity::class.java.name, started.component?.className)
        assertTrue(started.getStringExtra("job_slug")!!.startsWith("junior-android-developer"))
    }

    @Test
    fun aJobInAnyCityThePickersOfferIsOnItsPagesMap() {
        // A new company's job in Sibiu, one of the places that the location pickers offer.
        val hr = server.store.newUser("hr@firm.example", "secret123", "business")
        signIn(hr, "COMPANY")
        // Credits let this new company pay for the standard package used in the post.
        buyCredits(server, hr, 100)
        val model = JobModel(title = "Site Engineer", vacancies = 1, description = "Building sites.",
            locations = arrayListOf("Sibiu"), careerLevels = arrayListOf("3"), employmentTypes = arrayListOf("1"))
        assertTrue(runBlocking { JobsApiClient.instance.getApi().submitJobToEndpoint("v2/publication/activate", JobPostBody("standard", 0, model)) }.isSuccessful)
        signIn(candidate, "USER")
        // The page opened is that of the company that owns the new job.
        val slug = server.store.jobs.values.first { it.title == "Site Engineer" }.company.slug()
        ActivityScenario.launch<ViewEmployerProfileActivity>(page(slug)).use { scenario ->
            scenario.onActivity { a ->
                await { a.pendingActivations != null }
                // single requires the page's only job to give exactly one activation. Its
                // coordinates are the ones the server gives for Sibiu.
                val sibiu = a.pendingActivations!!.single()
                assertEquals(45.7983f to 24.1256f, sibiu.latitude to sibiu.longitude)
            }
        }
    }

    @Test
    fun aGuestSignsInToFollowAndTheFollowIsDoneOnReturn() {
        lateinit var signIn: Intent
        ActivityScenario.launch<ViewEmployerProfileActivity>(page("northwind-logistics")).use { scenario ->
            scenario.onActivity { a ->
                await { a.binding.companyName.text.toString() == "Northwind Logistics" }
                // A guest sees the button; it leads to the sign-in, told what to resume.
                assertTrue(a.binding.followEmployer.isShown)
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
                a.binding.followEmployer.performClick()
                // A guest's tap starts sign-in instead of calling the follow API.
                signIn = shadowOf(a).nextStartedActivity
            }
        }
        assertEquals(AuthActivity::class.java.name, signIn.component?.className)
        // The sign-in intent carries the action and the slug, so the page can be reopened with
        // them, as done below.
        assertEquals("follow", signIn.getStringExtra("trigger_action"))
        assertEquals("northwind-logistics", signIn.getStringExtra("slug"))

        signIn(candidate, "USER")
        // Reopened signed in with trigger_action set, the way the page is opened on return from
        // sign-in.
        ActivityScenario.launch<ViewEmployerProfileActivity>(page("northwind-logistics", "follow")).use { scenario ->
            scenario.onActivity { a ->
                await { a.binding.followEmployer.text.toString() == "Unfollow" }
                // settle gives a second follow call time to flip the label back, and the next
                // assert rules that out.
                settle()
                // Done once: the pending action is cleared, so the page stays followed.
                assertEquals("Unfollow", a.binding.followEmployer.text.toString())
                // filterText is expected to be empty once the pending action has run.
                assertEquals("", a.viewModel.filterText)
            }
        }
        assertTrue(WorkplaceApi.data(server.store).follows(server.store, "northwind-logistics", candidate))
    }

    @Test
    fun aCompanySeesNoFollowButtonAndAnAlumnusOpensTheCv() {
        val company = server.store.newUser("hr@north.example", "secret123", "business")
        signIn(company, "COMPANY")
        lateinit var started: Intent
        ActivityScenario.launch<ViewEmployerProfileActivity>(page("northwind-logistics")).use { scenario ->
            scenario.onActivity { a ->
                val b = a.binding
                // This workplace has two alumni, in the order asserted below.
                await { rows(b.rvAlumni).size == 2 }
                assertFalse(b.followEmployer.isShown)
                // For each row, the first text containing a space is taken as the person's full
                // name.
                assertEquals(listOf("Elena Dumitru", "Radu Georgescu"), rows(b.rvAlumni).map { texts(it).first { t -> t.contains(" ") } })
                started = run {
                    // Calls the adapter's click callback directly with its first item instead of
                    // tapping a row. The !! fails if the callback was never set.
                    a.resumeDataListAdapter.onResumeClick!!.invoke(a.resumeDataListAdapter.getList()[0])
                    shadowOf(a).nextStartedActivity
                }
            }
        }
        assertEquals(EmployerCvViewActivity::class.java.name, started.component?.className)
        // The CV screen receives the candidate's user slug, looked up here by e-mail in the store.
        assertEquals(server.store.userByEmail("elena.dumitru@example.org")!!.slug(), started.getStringExtra("user_slug"))
        // A seeded candidate is an account: her CV opens.
        ActivityScenario.launch<EmployerCvViewActivity>(started).use { cv ->
            cv.onActivity { a -> await { a.binding.name.text.toString() == "Elena Dumitru" } }
        }
    }

    @Test
    fun theBenefitsAProfileWasSavedWithShowOnItsPage() {
        val company = server.store.newUser("hr@robotics.example", "secret123", "business")
        // The new account's own employer profile, fetched as that company. single fails unless
        // exactly one profile comes back.
        val profile = callAs(server, company) { getNewEmployerProfileList(1).body()!!.single() }
        // Benefit id 3 is saved on the profile, and the page must show that benefit by its name.
        profile.benefits = arrayListOf(3)
        assertTrue(callAs(server, company) { updateEmployer(profile.id, profile).isSuccessful })
        // A page with no jobs: its benefits are the profile's own.
        ActivityScenario.launch<ViewEmployerProfileActivity>(page(profile.slug)).use { scenario ->
            scenario.onActivity { a -> await { rows(a.binding.rvBenefits).isNotEmpty() && texts(a.binding.rvBenefits).contains("Private health insurance") } }
        }
    }

    @Test
    fun anUnknownWorkplaceShowsTheError() {
        ActivityScenario.launch<ViewEmployerProfileActivity>(page("no-such-company")).use { scenario ->
            scenario.onActivity { a ->
                await { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
                // The toast shows the server's message for an unknown slug, and the follow button
                // stays hidden.
                assertEquals("Employer not found.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
                assertFalse(a.binding.followEmployer.isShown)
            }
        }
    }

    @Test
    fun aGalleryImageOpensTheGalleryAtThatImage() {
        val acme = server.store.companies.values.first { it.slug() == "acme-software" }
        // Three images for the page's gallery, keyed by the workplace's id.
        WorkplaceApi.data(server.store).images[acme.id()] = listOf("a.png", "b.png", "c.png")
        lateinit var gallery: Intent
        ActivityScenario.launch<ViewEmployerProfileActivity>(page("acme-software")).use { scenario ->
            scenario.onActivity { a ->
                await { rows(a.binding.miniGallery).size == 3 }
                // Taps the second thumbnail, index 1.
                rows(a.binding.miniGallery)[1].performClick()
                gallery = shadowOf(a).nextStartedActivity
            }
        }
        ActivityScenario.launch<FullpageGalleryActivity>(gallery).use { scenario ->
            scenario.onActivity { a ->
                await { a.pager.currentItem == 1 }
                // The title counts from 1, so index 1 of 3 reads "2 of 3".
                assertEquals("2 of 3", a.title.toString())
            }
        }
    }

    @Test
    fun aCompanyClaimsTheWorkplaceOnceItConfirms() {
        val company = server.store.newUser("hr@north.example", "secret123", "business")
        signIn(company, "COMPANY")
        lateinit var editor: Intent
        ActivityScenario.launch<ViewEmployerProfileActivity>(page("northwind-logistics")).use { scenario ->
            scenario.onActivity { a ->
                await { a.binding.claimProfile.isShown }
                // One second of looper time first, so the tap is not ignored as too early.
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
                a.binding.claimProfile.performClick()
                val sheet = ShadowDialog.getLatestDialog() as CheckoutBottomSheet
                val confirm = sheet.findViewById<View>(R.id.btn_confirm)!!
                val box = sheet.findViewById<CheckBox>(R.id.cb_confirm)!!
                // The job title is filled in before confirming, and the stored claim must carry
                // it.
                sheet.findViewById<TextView>(R.id.actv_exp)!!.text = "HR Manager"
                settle()
                // Not confirmed: the box asks for it and nothing is sent.
                confirm.performClick()
                // With the box unchecked, the tap sets the required error on it and no claim is
                // sent.
                assertEquals(a.getString(R.string.required), box.error)
                assertTrue(WorkplaceApi.data(server.store).claims.isEmpty())
                box.isChecked = true
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
                confirm.performClick()
                // The claim button hides once the server has accepted the claim.
                await { !a.binding.claimProfile.isShown }
                editor = shadowOf(a).nextStartedActivity
            }
        }
        val northwind = server.store.companies.values.first { it.slug() == "northwind-logistics" }
        // The stored claim pairs the claiming account's id with the title that was typed.
        assertEquals(WorkplaceApi.Claim(company.id, "HR Manager"), WorkplaceApi.data(server.store).claims[northwind.id()])
        // After a claim the editor is opened for the claimed slug. The class is compared by its
        // full name.
        assertEquals("ro.cyvivan.app.modules.company.profile.view.EditProfileActivity", editor.component?.className)
        assertEquals("northwind-logistics", editor.getStringExtra("slug"))
    }
}
