package ro.cyvivan.app.modules.company.addJob

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.chip.Chip
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.openapi.ActivationServiceLists
import ro.cyvivan.app.entity.openapi.DomainDetect
import ro.cyvivan.app.entity.openapi.JobPostBody
import ro.cyvivan.app.entity.openapi.SalarySuggestion
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.modules.candidate.jobDetail.view.CandidateJobDetailActivity
import ro.cyvivan.app.modules.common.auth.view.AuthActivity
import ro.cyvivan.app.modules.common.auth.view.isCompany
import ro.cyvivan.app.modules.common.auth.view.password
import ro.cyvivan.app.modules.common.auth.view.signUp
import ro.cyvivan.app.modules.common.auth.view.tabLayout
import ro.cyvivan.app.modules.common.auth.view.username
import ro.cyvivan.app.modules.common.bottomMenuDialogs.EmployerMenuDialog
import ro.cyvivan.app.modules.common.filters.adapter.BenefitGroupAdapter
import ro.cyvivan.app.modules.common.settings.view.ui.TermsAndConditionsActivity
import ro.cyvivan.app.modules.company.billingInfo.view.BillingInfoDialog
import ro.cyvivan.app.modules.company.addJob.view.ActivationServiceDialog
import ro.cyvivan.app.modules.company.addJob.view.AddEditJobActivity
import ro.cyvivan.app.modules.company.addJob.view.CareerLevelListActivity
import ro.cyvivan.app.modules.company.addJob.view.EmploymentTypeListActivity
import ro.cyvivan.app.modules.company.addJob.view.LocationSelectionActivity
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.activity.MyJobsActivity
import ro.cyvivan.app.testing.buyCredits
import ro.cyvivan.app.testing.callAs
import ro.cyvivan.app.testing.credits
import ro.cyvivan.app.testing.jobForm
import ro.cyvivan.app.testing.postJob
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.CompanyJobs
import ro.cyvivan.stubs.Store
import ro.cyvivan.stubs.Wallets
import ro.cyvivan.app.testing.Screens

/**
 * Post a job: a new job gets its title (and the template that comes with it), career level,
 * employment type, city and vacancies through the editor and its pickers, and is saved for the
 * company, its detail showing what was saved; activating it asks for a package paid in credits,
 * which an account without any is refused, and which a paid order of credits pays. A company that
 * signs up from the home gives its billing data before its first new job, under a title of its own,
 * and is asked there to accept the terms, which "View" opens; once they are, the gate no longer asks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class AddEditJobJobTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    @get:Rule
    val built = Screens()

    private lateinit var server: ApiServer
    private lateinit var user: Store.User

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        val auth = AuthManager.init(DataStoreManager(ApplicationProvider.getApplicationContext()))
        auth.clear()
        user = server.store.newUser("hr@acme.example", "secret123", "business")
        auth.updateApiKey(server.store.newSession(user))
        auth.updateHeaderInfo(HeaderInfo(role = "COMPANY", name = "Ana"))
    }

    @After
    fun tearDown() = server.stop()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun posted() = server.store.part(CompanyJobs::class.java) { CompanyJobs() }.posted.values

    /** Taps the editor's field, answers the picker it opens with its first option checked. */
    private fun pick(editor: ActivityScenario<AddEditJobActivity>, field: (AddEditJobActivity) -> TextView, picker: Class<out Activity>) {
        lateinit var open: Intent
        editor.onActivity {
            field(it).performClick()
            open = shadowOf(it).nextStartedActivityForResult.intent
        }
        assertEquals(picker.name, open.component?.className)
        ActivityScenario.launchActivityForResult<Activity>(open).use { screen ->
            fun list(): RecyclerView {
                lateinit var rv: RecyclerView
                screen.onActivity { rv = it.findViewById<RecyclerView>(ro.cyvivan.androidapp.R.id.rv_filter_list)!! }
                return rv
            }
            waitFor { (list().adapter?.itemCount ?: 0) > 0 }
            screen.onActivity {
                list().measure(0, 0)
                list().layout(0, 0, 1000, 2000)
                list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            screen.onActivity { it.findViewById<android.view.View>(ro.cyvivan.androidapp.R.id.fab_filter)!!.performClick() }
            val result = screen.result
            editor.onActivity { shadowOf(it).receiveResult(open, result.resultCode, result.resultData) }
        }
    }

    /** Title (with its template, if one has it), career level, employment type and a city, as a company fills them. */
    private fun fillForm(editor: ActivityScenario<AddEditJobActivity>, title: String = "Java") {
        waitFor { var ready = false; editor.onActivity { ready = !it.viewModel.loading.value }; ready }
        // The title's suggestions come from the stored jobs; picking one fills the form.
        editor.onActivity {
            it.binding.titleSection.titleAutocomplete.requestFocus()
            it.binding.titleSection.titleAutocomplete.setText(title)
        }
        waitFor { var n = 0; editor.onActivity { n = it.viewModel.titleSuggestions.value.orEmpty().size }; n > 0 }
        editor.onActivity { it.viewModel.selectTitle(it.viewModel.titleSuggestions.value!!.first()) }
        // A template's description, or for a title none has, Bia's offer to write one.
        waitFor { var d = false; editor.onActivity { d = it.binding.descriptionSection.descriptionBox.text.isNotBlank() || it.viewModel.aiDescriptionReady.value == true }; d }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        pick(editor, { it.binding.employerSection.careerLevelsInput }, CareerLevelListActivity::class.java)
        waitFor { var t = ""; editor.onActivity { t = it.binding.employerSection.careerLevelsInput.text.toString() }; t == "Entry level" }
        pick(editor, { it.binding.employerSection.employmentTypeInput }, EmploymentTypeListActivity::class.java)
        waitFor { var t = ""; editor.onActivity { t = it.binding.employerSection.employmentTypeInput.text.toString() }; t == "Full time" }

        // A city from the Places predictions.
        editor.onActivity {
            it.binding.locationSection.addLocation.requestFocus()
            it.binding.locationSection.addLocation.setText("Cluj")
        }
        waitFor { var n = 0; editor.onActivity { n = it.placesAutoCompleteAdapter.count }; n > 0 }
        editor.onActivity { it.binding.locationSection.addLocation.onItemClickListener.onItemClick(null, null, 0, 0) }
        waitFor { var t = ""; editor.onActivity { t = it.binding.locationSection.locationInput.text.toString() }; t.contains("Cluj") }
    }

    /** My jobs is started; in full runs a picker's start was at times still queued before it. */
    private fun opensMyJobs(editor: ActivityScenario<AddEditJobActivity>) {
        val started = mutableListOf<String?>()
        waitFor { editor.onActivity { a -> generateSequence { shadowOf(a).nextStartedActivity }.forEach { started += it.component?.className } }; MyJobsActivity::class.java.name in started }
    }

    @Test
    fun aNewJobIsSavedForTheCompanyAndItsDetailShowsIt() {
        lateinit var skills: List<String>
        lateinit var suggestion: SalarySuggestion
        // Another company's draft is not public: no title offered, no salary averaged.
        postJob(server, server.store.newUser("hr@other.example", "secret123", "business"), jobForm("Java Architect", "1", 30000, 40000))
        assertTrue(callAs(server, user) { getJobTitleAutocompletePlain("Java").body()!!.none { it.name == "Java Architect" } })
        ActivityScenario.launch(AddEditJobActivity::class.java).use { editor ->
            fillForm(editor)
            // The title's suggested salary (the company's listed developer jobs') fills the salary and adds its city.
            waitFor { var t = ""; editor.onActivity { t = it.binding.employerSection.minSalaryInput.text.toString() }; t.isNotEmpty() }
            editor.onActivity {
                suggestion = it.viewModel.suggestedSalaryResponse.value.data as SalarySuggestion
                assertEquals(9000, suggestion.max)
                assertEquals(suggestion.min.toString(), it.binding.employerSection.minSalaryInput.text.toString())
                assertEquals(suggestion.max.toString(), it.binding.employerSection.maxSalaryInput.text.toString())
                assertTrue(it.binding.locationSection.locationInput.text.contains(suggestion.location!!))
            }
            // The detected domain's edit opens its field: another domain is picked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            editor.onActivity { it.binding.domainSection.editDomain.performClick(); it.binding.domainSection.domainAutocomplete.setText("Fin") }
            waitFor { var n = 0; editor.onActivity { n = if (it.binding.domainSection.domainAutocomplete.isShown) it.domainSuggestionsAdapter.count else 0 }; n > 0 }
            editor.onActivity { it.binding.domainSection.domainAutocomplete.onItemClickListener.onItemClick(null, null, 0, 0) }
            waitFor { var t = ""; editor.onActivity { t = it.binding.domainSection.domainName.text.toString() }; t == "Finance" }
            editor.onActivity {
                it.binding.employerSection.vacanciesInput.requestFocus()
                it.binding.employerSection.vacanciesInput.setText("2")
                skills = it.viewModel.skills.value.orEmpty().map { s -> s.preferredLabel!! }
                it.binding.saveJobFab.performClick()
            }
            waitFor { posted().any { it.owner == user.id } }
            opensMyJobs(editor)
        }
        val job = posted().single { it.owner == user.id }.job
        assertEquals("Senior Java Developer", job.title)
        assertEquals(listOf("1"), job.careerLevels)
        assertEquals(listOf("1"), job.employmentTypes)
        assertTrue(suggestion.location in job.cities && job.cities.any { it.startsWith("Cluj") })
        assertEquals(suggestion.min to suggestion.max, job.salaryMin to job.salaryMax)
        assertEquals(listOf("3"), job.domains)
        // Saved, not activated: a draft.
        assertEquals("archived", job.state)
        // Its page shows the vacancies, and its detail the skills the editor suggested and sent.
        assertTrue(skills.isNotEmpty())
        val detail = Intent(ApplicationProvider.getApplicationContext(), CandidateJobDetailActivity::class.java)
            .putExtra("job_slug", job.slug).putExtra("single_job", true)
        ActivityScenario.launch<CandidateJobDetailActivity>(detail).use { page ->
            waitFor { var shown = false; page.onActivity { shown = texts(it.window.decorView).any { t -> t.contains("2 vacancies") } }; shown }
            page.onActivity { assertEquals(skills, it.getJobDetailViewModel().jobDetailState.value.jobDetail!!.escoSkills!!.map { s -> s.preferredLabel }) }
        }
    }

    private val screens = mutableListOf<ActivityController<out Activity>>()

    /** Opens the screen [intent] names, as the app does, the one before it leaving the front. */
    private fun show(intent: Intent): Activity {
        screens.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        val screen = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return built.start(screen, intent).also { screens += it }.get()
    }

    /** The next screen [activity] starts (a permission's request aside). */
    private fun started(activity: Activity): Intent {
        var next: Intent? = null
        waitFor { next = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component != null }; next != null }
        return next!!
    }

    /** The text of the prompt shown at the bottom of [activity], if any. */
    private fun prompt(activity: Activity) =
        activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    private fun hireTab() = compose.onNode(hasText("Hire") and isSelectable())

    @Test
    fun aNewCompanyGivesItsBillingDataBeforeItsFirstJobWhichMyJobsThenLists() {
        AuthManager.get().clear()
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The launcher's splash and the start's routing open the home; a guest's Hire tab asks for a sign-in.
        var home = show(started(show(started(show(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)))))
        hireTab().performClick()
        val auth = show(started(show(started(home)))) as AuthActivity
        auth.binding.tabLayout.getTabAt(1)!!.select()
        auth.binding.username.editText!!.setText("hr@newco.example")
        auth.binding.password.editText!!.setText("Secret123!")
        auth.binding.isCompany.isChecked = true
        // The buttons drop taps within a second of start-up time (SafeClickListener).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        auth.binding.signUp.performClick()
        home = show(started(show(started(auth))))
        // Its first new job asks for the company's billing data, whose dialog then opens the editor.
        hireTab().performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        (ShadowDialog.getLatestDialog() as EmployerMenuDialog).binding.menuAddJob.performClick()
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        // Not having accepted the terms, it is asked to at the same gate; "View" opens them.
        waitFor { prompt(home) != null }
        assertEquals(app.getString(ro.cyvivan.androidapp.R.string.terms_accept_app), prompt(home))
        home.findViewById<android.view.View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        val terms = started(home)
        assertEquals(TermsAndConditionsActivity::class.java.name, terms.component!!.className)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { ShadowDialog.getLatestDialog() is BillingInfoDialog }
        with((ShadowDialog.getLatestDialog() as BillingInfoDialog).binding) {
            identifierInput.setText("RO123456")
            employerNameInput.requestFocus()
            employerNameInput.setText("NewCo SRL")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            firstNameInput.setText("Ioana")
            lastNameInput.setText("Popa")
            save.performClick()
        }
        val editor = started(home)
        assertEquals(AddEditJobActivity::class.java.name, editor.component!!.className)
        val company = server.store.userByEmail("hr@newco.example")!!
        assertEquals("NewCo SRL", Wallets.of(server.store).companies[company.id]!!["companyName"])
        // Opening the terms accepts them: its next new job's gate opens the editor with no prompt.
        built.start(TermsAndConditionsActivity::class.java, terms).also { waitFor { company.termsAcceptedAt != null } }.pause().stop().destroy()
        hireTab().performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        (ShadowDialog.getLatestDialog() as EmployerMenuDialog).binding.menuAddJob.performClick()
        assertEquals(AddEditJobActivity::class.java.name, started(home).component!!.className)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(null, prompt(home))
        screens.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        // A title of its own, which no job has yet; two questions, the first edited; two benefits.
        lateinit var benefits: List<String>
        ActivityScenario.launch<AddEditJobActivity>(editor).use {
            fillForm(it, "Game Designer")
            ask(it, 0, "Why games?")
            ask(it, 1, "Your last level?")
            ask(it, 0, "Why game design?")
            benefits = listOf(pickBenefit(it, 0), pickBenefit(it, 2))
            it.onActivity { e -> e.binding.saveJobFab.performClick() }
            waitFor { posted().isNotEmpty() }
            opensMyJobs(it)
        }
        val saved = runBlocking { JobsApiClient.instance.getApi().getJobTemplate(posted().single().job.slug).body()!! }
        assertEquals(listOf("Why game design?", "Your last level?"), saved.interviewQuestions!!.map { it.question })
        assertEquals(2, saved.benefits!!.size)
        // My jobs lists it; its Edit opens it again with its questions and benefits.
        lateinit var open: Intent
        ActivityScenario.launch(MyJobsActivity::class.java).use { myJobs ->
            waitFor { compose.onAllNodesWithText("Game Designer").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("Edit job").performClick()
            myJobs.onActivity { open = shadowOf(it).nextStartedActivity }
        }
        ActivityScenario.launch<AddEditJobActivity>(open).use {
            waitFor { questions(it) == listOf("Why game design?", "Your last level?") }
            waitFor { pickedBenefits(it) == benefits }
        }
        assertEquals(company.id, posted().single().owner)
    }

    @Test
    fun aQuestionGivenInOneEditReachesTheForm() {
        ActivityScenario.launch(AddEditJobActivity::class.java).use { editor ->
            waitFor { var ready = false; editor.onActivity { ready = !it.viewModel.loading.value }; ready }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            editor.onActivity { it.binding.miniInterviewSection.addMiniInterview.performClick() }
            waitFor { questions(editor).isNotEmpty() }
            // Pasted, not typed: the row's text changes once.
            editor.onActivity {
                it.binding.miniInterviewSection.questionsRv.getChildAt(0).findViewById<EditText>(ro.cyvivan.androidapp.R.id.question_input)!!.setText("Why Kotlin?")
            }
            waitFor { var q = ""; editor.onActivity { q = it.viewModel.questions.value!![0].question }; q == "Why Kotlin?" }
        }
    }

    /** Types [text] key by key into question row [row] of the editor, adding the row when it has none yet. */
    private fun ask(editor: ActivityScenario<AddEditJobActivity>, row: Int, text: String) {
        // The button drops a tap within a second of the last one (SafeClickListener).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        editor.onActivity { if (it.binding.miniInterviewSection.questionsRv.adapter!!.itemCount == row) it.binding.miniInterviewSection.addMiniInterview.performClick() }
        waitFor { questions(editor).size > row }
        editor.onActivity {
            val field = it.binding.miniInterviewSection.questionsRv.getChildAt(row).findViewById<EditText>(ro.cyvivan.androidapp.R.id.question_input)!!
            field.setText("")
            text.forEach { c -> field.append(c.toString()) }
        }
        // The text reaches the form half a second after the last key.
        waitFor { var q = ""; editor.onActivity { q = it.viewModel.questions.value!![row].question }; q == text }
    }

    /** The question rows' texts, as laid out. */
    private fun questions(editor: ActivityScenario<AddEditJobActivity>): List<String> {
        val texts = mutableListOf<String>()
        editor.onActivity {
            val list = it.binding.miniInterviewSection.questionsRv
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            for (i in 0 until list.childCount) texts += list.getChildAt(i).findViewById<EditText>(ro.cyvivan.androidapp.R.id.question_input)!!.text.toString()
        }
        return texts
    }

    /** Taps the benefit chip [index] of the editor's benefits; its name. */
    private fun pickBenefit(editor: ActivityScenario<AddEditJobActivity>, index: Int): String {
        waitFor { benefitChips(editor).size > index }
        lateinit var name: String
        editor.onActivity { benefitChips(editor)[index].run { name = text.toString(); performClick() } }
        waitFor { name in pickedBenefits(editor) }
        return name
    }

    private fun benefitChips(editor: ActivityScenario<AddEditJobActivity>): List<Chip> {
        val chips = mutableListOf<Chip>()
        editor.onActivity {
            val list = it.binding.moreOptions.benefitsList
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            fun collect(v: android.view.View) { if (v is Chip) chips += v else if (v is android.view.ViewGroup) (0 until v.childCount).forEach { i -> collect(v.getChildAt(i)) } }
            collect(list)
        }
        return chips
    }

    /** The benefits the editor shows picked, and the form sends. */
    private fun pickedBenefits(editor: ActivityScenario<AddEditJobActivity>): List<String> {
        var names = listOf<String>()
        editor.onActivity {
            val shown = (it.binding.moreOptions.benefitsList.adapter as BenefitGroupAdapter?)?.getList().orEmpty()
            names = shown.flatMap { g -> g.childList }.filter { b -> b.id in it.viewModel.benefits.value.orEmpty() && b.selected }.map { b -> b.name }
        }
        return names
    }

    private fun texts(v: android.view.View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> listOf()
    }

    @Test
    fun aRemoteJobWithRelocationChosenInTheLocationScreenIsSavedWithoutCities() {
        ActivityScenario.launch(AddEditJobActivity::class.java).use { editor ->
            fillForm(editor)
            lateinit var open: Intent
            editor.onActivity {
                it.binding.locationSection.locationInput.performClick()
                open = shadowOf(it).nextStartedActivityForResult.intent
            }
            assertEquals(LocationSelectionActivity::class.java.name, open.component?.className)
            ActivityScenario.launchActivityForResult<LocationSelectionActivity>(open).use { screen ->
                shadowOf(Looper.getMainLooper()).idle()
                screen.onActivity {
                    it.binding.fullRemoteCheckbox.performClick()
                    it.binding.hiringRelocateCheckbox.performClick()
                    it.binding.fabSave.performClick()
                }
                val result = screen.result
                editor.onActivity { shadowOf(it).receiveResult(open, result.resultCode, result.resultData) }
            }
            waitFor { var t = ""; editor.onActivity { t = it.binding.locationSection.locationInput.text.toString() }; t.startsWith("Remote, Relocation") }
            editor.onActivity { it.binding.saveJobFab.performClick() }
            waitFor { posted().isNotEmpty() }
        }
        val job = posted().single().job
        assertTrue(job.remote && job.relocation)
        assertTrue(job.cities.isEmpty())
    }

    @Test
    fun activatingWithoutCreditsIsRefusedAndWithThemTheJobGoesLive() {
        ActivityScenario.launch(AddEditJobActivity::class.java).use { editor ->
            fillForm(editor)
            // The package, from the packages offered for this form.
            waitFor {
                var n = 0
                editor.onActivity { n = (it.viewModel.activationServiceLists.value?.data as? ActivationServiceLists)?.bundles.orEmpty().size }
                n > 0
            }
            // The recommended package is the form's until another is picked.
            waitFor { var t = ""; editor.onActivity { t = it.binding.pricingSection.activationServiceInput.text.toString() }; t == "Pro" }
            editor.onActivity { it.binding.pricingSection.activationServiceInput.performClick() }
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog() as ActivationServiceDialog
            val list = findList(dialog.window!!.decorView)!!
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            waitFor { var t = ""; editor.onActivity { t = it.binding.pricingSection.activationServiceInput.text.toString() }; t == "Standard" }
            // The form's price is the picked package's.
            waitFor { var t = ""; editor.onActivity { t = it.binding.pricingSection.adPrice.text.toString() }; t == "20" }
            waitFor { var shown = false; editor.onActivity { shown = it.binding.activateJobFab.isVisible }; shown }

            // The billing side answers unpaid: no credits, no activation, and the reason shown.
            editor.onActivity { it.binding.activateJobFab.performClick() }
            waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("Not enough credits") == true }
            assertTrue(posted().isEmpty())

            buyCredits(server, user, 100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            editor.onActivity { it.binding.activateJobFab.performClick() }
            waitFor { posted().isNotEmpty() }
            opensMyJobs(editor)
        }
        val job = posted().single()
        assertEquals("active", job.job.state)
        assertEquals("standard", job.packageId)
        assertEquals(80.0, credits(), 0.0)
        // Raised to Pro within the paid period, it costs the difference: Pro's 40 credits less Standard's 20.
        val slug = job.job.slug
        val pro = JobPostBody("pro", 0, callAs(server, user) { getJobTemplate(slug).body()!! })
        assertEquals(20, callAs(server, user) { getUpgradePrice("v2/publication/calculate-price/$slug", pro).body()!!.credits })
        assertTrue(callAs(server, user) { submitJobToEndpoint("v2/publication/activate/$slug", pro).isSuccessful })
        assertEquals(60.0, credits(), 0.0)
    }

    @Test
    fun aNurseJobWhoseTextSaysItIsIsNotFiledUnderIt() {
        // "it" is the English word: IT's short name counts only as "IT".
        val domain = callAs(server, user) { detectDomain(DomainDetect("Nurse", "It is a day clinic; it is open on weekdays.")).body()!! }
        assertEquals("Healthcare", domain.domainName)
    }

    @Test
    fun aLanguageIsAddedAndACityRemovedAsChipsAndTheOwnApplyAddressKept() {
        lateinit var picked: SpokenLanguage
        ActivityScenario.launch(AddEditJobActivity::class.java).use { editor ->
            fillForm(editor)
            fun chips(list: (AddEditJobActivity) -> RecyclerView): List<String> {
                val texts = mutableListOf<String>()
                editor.onActivity {
                    list(it).measure(0, 0)
                    list(it).layout(0, 0, 1000, 500)
                    for (i in 0 until list(it).childCount) texts += (list(it).getChildAt(i) as TextView).text.toString()
                }
                return texts
            }
            waitFor { chips { it.binding.locationSection.locationList }.any { c -> c.startsWith("Cluj") } }
            // A language picked from the field's list shows as a chip.
            waitFor { var n = 0; editor.onActivity { n = it.binding.languagesSection.addLanguage.adapter?.count ?: 0 }; n > 0 }
            editor.onActivity {
                val field = it.binding.languagesSection.addLanguage
                picked = field.adapter.getItem(0) as SpokenLanguage
                field.onItemClickListener.onItemClick(ListView(it).apply { adapter = field.adapter }, null, 0, 0)
            }
            waitFor { chips { it.binding.languagesSection.spokenLanguagesList } == listOf("${picked.name}: ${picked.level.name}") }
            // Tapping the city's chip removes the city (the salary suggestion's city stays).
            editor.onActivity { it.binding.locationSection.locationList.run { (0 until childCount).map { i -> getChildAt(i) as TextView }.first { c -> c.text.startsWith("Cluj") }.performClick() } }
            waitFor { chips { it.binding.locationSection.locationList }.none { c -> c.startsWith("Cluj") } }
            editor.onActivity {
                it.binding.moreOptions.inpOwnApply.requestFocus()
                it.binding.moreOptions.inpOwnApply.setText("https://careers.acme.example/java")
                it.binding.saveJobFab.performClick()
            }
            waitFor { posted().isNotEmpty() }
        }
        val job = posted().single().job
        assertEquals(listOf(picked.language), job.spokenLanguages)
        assertTrue(job.cities.none { it.startsWith("Cluj") })
        assertEquals("https://careers.acme.example/java", job.ownApplyUrl)
    }

    private fun findList(v: android.view.View): RecyclerView? = when (v) {
        is RecyclerView -> v
        is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findList(v.getChildAt(it)) }
        else -> null
    }
}
