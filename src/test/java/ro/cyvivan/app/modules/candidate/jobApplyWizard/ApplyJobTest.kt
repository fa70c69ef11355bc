package ro.cyvivan.app.modules.candidate.jobApplyWizard

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.chip.Chip
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.runBlocking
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
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyEducationActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyExperienceActivity
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyPersonalDataActivity
import ro.cyvivan.app.modules.candidate.jobDetail.view.CandidateJobDetailActivity
import ro.cyvivan.app.modules.candidate.jobList.actions.view.CandidateJobDataActionsActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.BulkApplyActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.ApplyApi
import ro.cyvivan.stubs.Resumes
import ro.cyvivan.stubs.Store
import ro.cyvivan.app.testing.Screens

/** A candidate applies from the job detail; the apply host runs the wizard's steps. */
@RunWith(RobolectricTestRunner::class)
class ApplyJobTest {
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
        auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        user = server.store.newUser("ana@example.com", "Secret123!", "personal")
        auth.updateApiKey(server.store.newSession(user))
    }

    @After
    fun tearDown() {
        auth.clear()
        server.stop()
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // The looper's clock moves on, so that frames due (the lists' recomposition) are drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    /** The next screen [activity] starts (for a result), once it does. */
    private fun started(activity: Activity): Intent {
        var next: Intent? = null
        waitUntil { next = shadowOf(activity).nextStartedActivityForResult?.intent; next != null }
        return next!!
    }

    /** Types into a field as a user does: it has the focus (its listeners report only then). */
    private fun type(field: TextView, text: String) {
        field.requestFocus()
        field.text = text
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Safe-click buttons ignore taps in their first second. */
    private fun tap(activity: Activity, id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.findViewById<android.view.View>(id)!!.performClick()
    }

    @Test
    fun applyingFromTheJobDetailFillsTheMissingStepsAndSendsTheApplication() {
        val job = server.store.jobs.values.first { it.title == "Warehouse Team Leader" }
        // The résumé already has languages: the work experience and the studies are missing.
        ApplyApi.data(server.store).of(user).languages["en"] = "3"
        // What the home's prompt asks a user to complete (v1/missing-info), as the CV stands.
        fun missing() = runBlocking { JobsApiClient.instance.getApi().getMissingInfo("profile").body()!!.fields!!.toSet() }
        val asked = setOf("profile", "location", "profile.resume.birthDate", "resume.experience", "resume.study")
        assertTrue(missing().containsAll(asked + "resume.interview.video"))
        val detail = screens.build(CandidateJobDetailActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), CandidateJobDetailActivity::class.java)
                .putExtra("job_slug", job.slug).putExtra("single_job", true))
        waitUntil { detail.getJobDetailViewModel().jobDetailState.value.jobDetailActions != null }
        tap(detail, R.id.btn_apply)
        val hostIntent = started(detail)
        assertEquals(CandidateJobDataActionsActivity::class.java.name, hostIntent.component!!.className)
        val host = screens.build(CandidateJobDataActionsActivity::class.java, hostIntent)

        // The server wants the personal data first (453).
        val personalIntent = started(host)
        assertEquals(JobApplyPersonalDataActivity::class.java.name, personalIntent.component!!.className)
        val personal = screens.build(JobApplyPersonalDataActivity::class.java, personalIntent)
        waitUntil { personal.binding.chipGroupGender.childCount > 0 }
        type(personal.binding.inpFirstName, "Ana")
        type(personal.binding.inpLastName, "Pop")
        (personal.binding.chipGroupGender.getChildAt(1) as Chip).isChecked = true
        personal.viewModel.birthDate.value = Date(0)
        personal.viewModel.resumeLocation.value = "Timisoara"
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(personal, R.id.fab_save)
        waitUntil { personal.isFinishing }
        assertEquals("Ana", user.firstName)
        shadowOf(host).receiveResult(personalIntent, Activity.RESULT_OK, null)

        // Applied now; the step list leaves the experience and education steps.
        val experienceIntent = started(host)
        assertEquals(JobApplyExperienceActivity::class.java.name, experienceIntent.component!!.className)
        assertTrue(job.id in user.applications)
        val experience = screens.build(JobApplyExperienceActivity::class.java, experienceIntent)
        type(experience.findViewById(R.id.exp_title)!!, "Storekeeper")
        type(experience.findViewById(R.id.exp_employer_name)!!, "Depot")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        tap(experience, R.id.fab_save)
        // The experience saved, the education step follows, for the same job.
        val educationIntent = started(experience)
        assertEquals(JobApplyEducationActivity::class.java.name, educationIntent.component!!.className)
        assertEquals(job.slug, educationIntent.getStringExtra("job_slug"))
        val education = screens.build(JobApplyEducationActivity::class.java, educationIntent)
        waitUntil { (education.binding.studyLevelSpinner.adapter?.count ?: 0) > 1 }
        education.binding.etInstitution.setText("University of Iasi")
        education.binding.studyLevelSpinner.setSelection(2)
        tap(education, R.id.fab_save)
        waitUntil { education.isFinishing }
        shadowOf(experience).receiveResult(educationIntent, Activity.RESULT_OK, shadowOf(education).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(experience).resultCode)
        shadowOf(host).receiveResult(experienceIntent, Activity.RESULT_OK, null)

        // The steps done, the prompt asks for none of their facts.
        assertEquals(setOf<String>(), missing().intersect(asked))
        // Of the interviews, it asks only for those a candidate can take here (the audio one has no media server).
        assertEquals(setOf("resume.interview.video", "resume.interview.text"), missing().filter { it.startsWith("resume.interview") }.toSet())
        // The host reports the job applied; the detail shows it so and offers the similar jobs.
        assertTrue(host.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(host).resultCode)
        shadowOf(detail).receiveResult(hostIntent, Activity.RESULT_OK, shadowOf(host).resultIntent)
        waitUntil { detail.getJobDetailViewModel().jobDetailState.value.jobDetailActions?.applied == true }
        val bulk = shadowOf(detail).nextStartedActivity
        assertEquals(BulkApplyActivity::class.java.name, bulk.component!!.className)
        assertEquals(job.slug, bulk.getStringExtra("job_slug"))
    }

    @Test
    fun aCvImportedInTheEditorIsTheFileAJobAsksFor() {
        // The CV has all a job asks for but a CV file; the Sales job asks for one with each application.
        val job = server.store.jobs.values.first { it.title.startsWith("Sales") }
        user.firstName = "Ana"
        user.lastName = "Pop"
        ApplyApi.data(server.store).of(user).apply {
            birthDate = "1990-05-04T00:00:00+00:00"
            location = "Iasi"
            languages["en"] = "3"
            noExperience = true
        }
        server.store.part(Resumes::class.java) { Resumes() }.of(user).studies[1] = Resumes.Study().apply { institution = "University of Iasi"; studyLevel = "2" }
        // The CV editor's import: the file sent to be read, then saved as the CV's.
        val file = MultipartBody.Part.createFormData("file", "ana-cv.pdf", "%PDF-1.4 Ana Pop".toRequestBody("application/pdf".toMediaType()))
        runBlocking { JobsApiClient.instance.getApi().run { uploadNewResume(uploadResumeForParse(file).body()!!) } }

        val detail = screens.build(CandidateJobDetailActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), CandidateJobDetailActivity::class.java)
                .putExtra("job_slug", job.slug).putExtra("single_job", true))
        waitUntil { detail.getJobDetailViewModel().jobDetailState.value.jobDetailActions != null }
        tap(detail, R.id.btn_apply)
        val hostIntent = started(detail)
        val host = screens.build(CandidateJobDataActionsActivity::class.java, hostIntent)
        // Applied with the imported file: no step, nor the CV file asked for again.
        waitUntil { host.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(host).resultCode)
        assertTrue(job.id in user.applications)
    }

    @Test
    fun bulkApplySendsTheChosenSimilarJobs() {
        val job = server.store.jobs.values.first { it.title == "Senior Java Developer" }
        val intent = Intent(ApplicationProvider.getApplicationContext(), BulkApplyActivity::class.java).putExtra("job_slug", job.slug)
        val bulk = screens.build(BulkApplyActivity::class.java, intent)
        waitUntil { bulk.viewModel.state.value.jobs.isNotEmpty() }
        val offered = bulk.viewModel.state.value.jobs.map { it.title }
        assertTrue(offered.size > 1)
        // All are chosen at first; the first is let go, then the rest are applied to.
        waitUntil { compose.onAllNodesWithText(offered[0]!!).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(offered[0]!!).performClick()
        compose.onNodeWithText(bulk.getString(R.string.bulk_apply_text_button), useUnmergedTree = true).performClick()
        waitUntil { bulk.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(bulk).resultCode)
        val applied = server.store.jobs.values.filter { it.id in user.applications }.map { it.title }
        assertEquals(offered.drop(1).toSet(), applied.toSet())
    }
}
