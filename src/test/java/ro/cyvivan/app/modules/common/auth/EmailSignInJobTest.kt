/*
 * Drives the sign-in screen, AuthActivity, against a local stub server through the sign-up,
 * sign-in, employer sign-up, Easy apply, field error, wrong password and saved password flows.
 * submit fills the form and taps a button after the screen's tap guard has passed. nextStarted
 * polls the looper until the screen starts the next activity, whose intent the test builds in turn
 * to follow the chain through AuthNavigationActivity. The session key stored by AuthManager is
 * checked against the stub store to prove which account is signed in. SavedPasswordShadow stands
 * in for the device's credential store in the one test that uses it.
 */
package ro.cyvivan.app.modules.common.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.credentials.Credential
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.Bundle
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import android.location.Location
import android.net.Uri
import androidx.core.view.isVisible
import java.io.File
import android.os.Looper
import java.time.Duration
import java.util.concurrent.Executor
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.Rule
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.helpers.LocationHelper
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.modules.candidate.jobList.dataSource.JobListSource
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.candidate.jobDetail.view.CandidateJobDetailActivity
import ro.cyvivan.app.modules.common.auth.view.AuthActivity
import ro.cyvivan.app.modules.common.auth.view.AuthNavigationActivity
import ro.cyvivan.app.modules.common.auth.view.easyApply
import ro.cyvivan.app.modules.common.auth.view.signInUpLayout
import ro.cyvivan.app.modules.common.auth.view.tabLayout
import ro.cyvivan.app.modules.candidate.jobApplyWizard.view.JobApplyPersonalDataActivity
import ro.cyvivan.app.modules.candidate.jobList.actions.view.CandidateJobDataActionsActivity
import ro.cyvivan.app.modules.common.auth.view.isCompany
import ro.cyvivan.app.modules.common.auth.view.password
import ro.cyvivan.app.modules.common.auth.view.signUp
import ro.cyvivan.app.modules.common.auth.view.username
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.ApplyApi
import ro.cyvivan.app.testing.Screens

/**
 * A guest signs up by email in AuthActivity, signs out, and signs in again with the same
 * email and password; each time the session is stored and the screen hands over to
 * AuthNavigationActivity, which opens its target.
 */
@RunWith(RobolectricTestRunner::class)
class EmailSignInJobTest {
    @get:Rule
    val screens = Screens()

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        // Each test starts signed out, so that a key left from another test changes no flow.
        AuthManager.get().clear()
    }

    @After
    fun tearDown() = server.stop()

    /** Opens AuthActivity as the app does, on the given tab, types and presses [button]. */
    private fun submit(tab: String?, email: String, password: String, button: Int,
                       intent: Intent = Intent(ApplicationProvider.getApplicationContext(), AuthActivity::class.java)): Activity {
        // With no tab given, the screen opens on its default tab, whose sign_in button the sign-in
        // calls tap.
        tab?.let { intent.putExtra("selected_tab", it) }
        // The intent passed in is reused as given, so that a test can forward the exact intent a
        // job screen started, extras included.
        val auth = screens.build(AuthActivity::class.java, intent)
        auth.binding.username.editText!!.setText(email)
        auth.binding.password.editText!!.setText(password)
        // The buttons drop taps within a second of start-up time (SafeClickListener); a user taps later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The button is found by id, so one helper serves both the sign_in and the sign_up
        // buttons.
        auth.findViewById<android.view.View>(button)!!.performClick()
        return auth
    }

    /**
     * nextStartedActivity takes each intent off Robolectric's queue, so successive calls return
     * successive starts; after ten seconds of nothing the test fails.
     */
    private fun nextStarted(activity: Activity): Intent {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it }
            assertTrue("nothing started", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    @Test
    fun signUpThenSignInStoresTheSessionAndGoesOn() {
        val signUp = submit("sign_up", "ana@example.com", "Secret123!", R.id.sign_up)
        val afterSignUp = nextStarted(signUp)
        assertEquals(AuthNavigationActivity::class.java.name, afterSignUp.component!!.className)
        // The sign-in screen finishes itself once it hands over, so it is not left on the back
        // stack.
        assertTrue(signUp.isFinishing)
        assertTrue(AuthManager.get().isAuthenticated)
        assertNotNull(server.store.userByEmail("ana@example.com"))

        // The navigation screen opens its target: the job list for a plain sign-in.
        val navigation = screens.build(AuthNavigationActivity::class.java, afterSignUp)
        assertEquals(FreshJobsActivity::class.java.name, nextStarted(navigation).component!!.className)

        // Clearing AuthManager signs the app out locally, while the account stays in the stub
        // store for the sign-in below.
        AuthManager.get().clear()
        assertFalse(AuthManager.get().isAuthenticated)

        val signIn = submit(null, "ana@example.com", "Secret123!", R.id.sign_in)
        assertEquals(AuthNavigationActivity::class.java.name, nextStarted(signIn).component!!.className)
        // The key the server gave this session is the one sent from now on.
        val key = AuthManager.get().apiKey
        assertTrue(key.isNotBlank())
        // The stub store maps the stored key back to its user, which proves that the app keeps the
        // key from the latest sign-in.
        assertEquals("ana@example.com", server.store.userForToken(key)!!.email)
    }

    @Test
    fun aSignUpWithTheCompanyBoxTickedMakesAnEmployerAccount() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), AuthActivity::class.java).putExtra("selected_tab", "sign_up")
        val auth = screens.build(AuthActivity::class.java, intent)
        auth.binding.username.editText!!.setText("hr@new.example")
        auth.binding.password.editText!!.setText("Secret123!")
        // Ticking the company box before the tap makes the server create a business account, where
        // the other sign-ups make personal ones.
        auth.binding.isCompany.isChecked = true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        auth.binding.signUp.performClick()
        assertEquals(AuthNavigationActivity::class.java.name, nextStarted(auth).component!!.className)
        assertEquals("business", server.store.userByEmail("hr@new.example")!!.walletType)
    }

    @Test
    fun aGuestWhoAppliesToAJobOfAFilteredListSignsUpKeepsThatSearchWithAnAlertAndTheApplyGoesOn() {
        val filters = CandidateJobFilterHelper(DataStoreManager(ApplicationProvider.getApplicationContext()))
        // A saved keyword filter and a saved location make the home list run a filtered search as
        // a guest.
        filters.saveFilters(JobSearch(keyword = "developer"))
        LocationHelper.saveLocation(Location("test").apply { latitude = 44.43; longitude = 26.10 })
        // JobListSource holds the list across screens, so it is reset before the home screen
        // loads.
        JobListSource.reset()
        try {
            // The guest's filtered home list: the server names the search it ran.
            val home = screens.start(FreshJobsActivity::class.java)
            val end = System.currentTimeMillis() + 10_000
            // The search id is empty until the server answers the guest's search, so it is polled
            // before being passed on.
            while (home.get().getViewModel().searchId.isEmpty()) {
                assertTrue("no search id", System.currentTimeMillis() < end)
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            val searchId = home.get().getViewModel().searchId
            // The list's compose content (and its animations) ends with the screen.
            home.pause().stop().destroy()
            // The guest opens a job of that list (the list hands its search id on) and applies: the
            // sign-in screen gets the job, the action and the search.
            val job = server.store.jobs.values.first { it.title == "Senior Java Developer" }
            val detail = screens.build(CandidateJobDetailActivity::class.java,
                Intent(ApplicationProvider.getApplicationContext(), CandidateJobDetailActivity::class.java)
                    .putExtra("job_slug", job.slug).putExtra("job_search_id", searchId).putExtra("single_job", true))
            // Apply is tapped only once the job's actions have loaded, otherwise the tap would
            // find nothing to act on.
            while (detail.getJobDetailViewModel().jobDetailState.value.jobDetailActions == null) {
                assertTrue("no job", System.currentTimeMillis() < end)
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            detail.findViewById<android.view.View>(R.id.btn_apply)!!.performClick()
            val signIn = nextStarted(detail)
            assertEquals(AuthActivity::class.java.name, signIn.component!!.className)
            // The sign-in intent carries the job's search id and the apply action, which the
            // sign-up below passes to the server and the routing screen.
            assertEquals(searchId, signIn.getStringExtra("job_search_id"))
            assertEquals("apply", signIn.getStringExtra("trigger_action"))
            // The intent started by the job screen is reused, so the sign-up keeps the job, the
            // action and the search.
            val signUp = submit("sign_up", "eve@example.com", "Secret123!", R.id.sign_up, signIn)
            val afterSignUp = nextStarted(signUp)
            assertEquals(AuthNavigationActivity::class.java.name, afterSignUp.component!!.className)
            // POST v1/job-search-alert/create/{id} made the guest's search the account's, with an alert on it.
            val user = server.store.userByEmail("eve@example.com")!!
            // single fails unless exactly one search and one alert now belong to the new account,
            // with the alert pointing at that search.
            val search = user.searches.values.single()
            assertEquals("developer", search.keyword)
            assertEquals(search.id, user.alerts.values.single().searchId)
            assertTrue(server.store.guestSearches.isEmpty())

            // The routing screen opens the job, whose page goes on with the apply for the new account:
            // the server asks the new candidate for the personal data first.
            val navigation = screens.build(AuthNavigationActivity::class.java, afterSignUp)
            val jobAgain = nextStarted(navigation)
            assertEquals(CandidateJobDetailActivity::class.java.name, jobAgain.component!!.className)
            val applying = screens.build(CandidateJobDetailActivity::class.java, jobAgain)
            // Rebuilding the job screen for the signed-in user makes it go on with the apply on
            // its own, starting the job actions host.
            val hostIntent = nextStarted(applying)
            assertEquals(CandidateJobDataActionsActivity::class.java.name, hostIntent.component!!.className)
            assertEquals(job.slug, hostIntent.getStringExtra("job_slug"))
            val host = screens.build(CandidateJobDataActionsActivity::class.java, hostIntent)
            // A new candidate has no personal data yet, so the host opens the personal data step
            // first.
            assertEquals(JobApplyPersonalDataActivity::class.java.name, nextStarted(host).component!!.className)
        } finally {
            filters.clearFilters()
        }
    }

    /**
     * Easy apply: a guest sent to sign in from a job sends a CV file on the Easy apply tab; the
     * server makes the candidate account the CV names, applies, and the app goes on signed in. A CV
     * of an email that has an account is refused with the server's message.
     */
    @Test
    fun aGuestsEasyApplySendsThePickedCvAndGoesOnAsTheCandidateItNames() {
        val job = server.store.jobs.values.first { it.title == "Warehouse Team Leader" }
        // An account already exists for the email in the first CV, so that upload is expected to
        // be refused.
        server.store.newUser("ana@example.com", "Secret123!", "personal")
        val signIn = Intent(ApplicationProvider.getApplicationContext(), AuthActivity::class.java)
            .putExtra("job_slug", job.slug).putExtra("placement", "job_detail").putExtra("trigger_action", "apply")
        // Each call builds a new sign-in screen from the same job intent and selects the third
        // tab, Easy apply, where the sign-in and sign-up form is hidden.
        fun sendCv(cvText: String): AuthActivity {
            val auth = screens.build(AuthActivity::class.java, signIn)
            auth.binding.tabLayout.getTabAt(2)!!.select()
            assertTrue(auth.binding.easyApply.isShown && !auth.binding.signInUpLayout.isVisible)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            auth.binding.easyApply.performClick()
            // The picker intent is only recorded by Robolectric; the test answers it with
            // receiveResult and a file URI it wrote itself.
            val pick = shadowOf(auth).nextStartedActivity
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
            val cv = File(auth.cacheDir, "picked/cv.pdf").apply { parentFile!!.mkdirs(); writeText(cvText) }
            shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(cv)))
            return auth
        }

        val refused = sendCv("%PDF-1.4 Ana Pop, ana@example.com")
        val end = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() == null) {
            assertTrue("no message shown", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("An account with this email already exists. Please sign in.", ShadowToast.getTextOfLatestToast())
        // After the refusal the screen goes back to the first tab, and nobody is signed in.
        assertEquals(0, refused.binding.tabLayout.selectedTabPosition)
        assertFalse(AuthManager.get().isAuthenticated)

        val sent = sendCv("%PDF-1.4 Eve Pop, eve.pop@example.org, Iasi")
        val next = nextStarted(sent)
        // The application success text is shown as a toast before the hand-over to the routing
        // screen, which still gets the job's slug.
        assertEquals(sent.getString(R.string.jobs_application_successful_short), ShadowToast.getTextOfLatestToast())
        assertEquals(AuthNavigationActivity::class.java.name, next.component!!.className)
        assertEquals(job.slug, next.getStringExtra("job_slug"))
        val eve = server.store.userByEmail("eve.pop@example.org")!!
        assertEquals("personal", eve.walletType)
        // The stub's apply data records the picked file's name as the account's CV, and the job's
        // id is among the account's applications.
        assertEquals("cv.pdf", ApplyApi.data(server.store).of(eve).cvFile)
        assertTrue(job.id in eve.applications)
        // The stored key belongs to the account created from the CV, so the app goes on signed in
        // as that candidate.
        assertEquals(eve, server.store.userForToken(AuthManager.get().apiKey))
    }

    /** Below Android 11 the Easy apply button asks for the storage permission first: the picker opens once it is granted. */
    @Test
    fun theStoragePermissionOpensTheCvPickerOnlyWhenGranted() {
        // The same steps run once with the permission denied and once with it granted, each on a
        // new screen.
        for (granted in listOf(false, true)) {
            val auth = screens.build(AuthActivity::class.java)
            // The launcher is called directly, as the Easy apply button does below Android 11, so
            // the test does not depend on the device's version.
            auth.permissionLauncher.launch(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val request = shadowOf(auth).lastRequestedPermission
            // Robolectric records the request but gives no answer, so the test passes the chosen
            // grant result back itself.
            auth.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                intArrayOf(if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED))
            // Every started activity is drained off the queue, so the picker is found wherever it
            // falls among them.
            val started = generateSequence { shadowOf(auth).nextStartedActivity }.map { it.action }.toList()
            assertEquals(granted, Intent.ACTION_OPEN_DOCUMENT in started)
        }
    }

    @Test
    fun theFieldsShowWhatIsMissingOrWhatTheServerRefused() {
        // Blank fields are marked before anything is sent.
        val blank = submit(null, "", "", R.id.sign_in) as AuthActivity
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(blank.getString(R.string.msg_enter_valid_email_or_number), blank.binding.username.error)
        assertEquals(blank.getString(R.string.account_password_6_characters), blank.binding.password.error)
        // The Sign in tab shows no sign-up controls.
        assertFalse(blank.binding.signUp.isShown || blank.binding.isCompany.isShown || blank.binding.easyApply.isShown)

        // A sign-up the server refuses: its message for each field stands on that field.
        server.store.newUser("cara@example.com", "Secret123!", "personal")
        val signUp = submit("sign_up", "cara@example.com", "abc", R.id.sign_up) as AuthActivity
        val end = System.currentTimeMillis() + 10_000
        // Field errors arrive with the server's answer, so the username error is polled for before
        // both errors are checked.
        while (signUp.binding.username.error == null) {
            assertTrue("no field error", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("An account with this email already exists.", signUp.binding.username.error)
        assertEquals("The password must have at least 6 characters.", signUp.binding.password.error)
        assertFalse(AuthManager.get().isAuthenticated)
    }

    @Test
    fun aWrongPasswordShowsTheServersMessageAndStaysSignedOut() {
        // The account is made through the app itself, waiting for the hand-over so that the
        // sign-up has finished before signing out.
        submit("sign_up", "bob@example.com", "Secret123!", R.id.sign_up).let { nextStarted(it) }
        AuthManager.get().clear()

        val signIn = submit(null, "bob@example.com", "wrong-password", R.id.sign_in)
        val end = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() == null) {
            assertTrue("no message shown", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Invalid credentials.", ShadowToast.getTextOfLatestToast())
        assertFalse(AuthManager.get().isAuthenticated)
        // On a refusal the screen stays open, so the user can try again.
        assertFalse(signIn.isFinishing)
    }

    @Test
    @Config(shadows = [SavedPasswordShadow::class])
    fun aPasswordSavedOnTheDeviceFillsTheFormToSignInWith() {
        // The user is created with the same email and password that SavedPasswordShadow hands
        // back.
        val ana = server.store.newUser("ana@example.com", "Secret123!", "personal")
        val auth = screens.build(AuthActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), AuthActivity::class.java))
        val end = System.currentTimeMillis() + 10_000
        // The form is filled asynchronously from the credential answer, so the password field is
        // polled until it holds the saved password.
        while (auth.binding.password.editText!!.text.toString() != "Secret123!") {
            assertTrue("the form is not filled", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("ana@example.com", auth.binding.username.editText!!.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        auth.findViewById<android.view.View>(R.id.sign_in)!!.performClick()
        assertEquals(AuthNavigationActivity::class.java.name, nextStarted(auth).component!!.className)
        // Tapping sign in with the filled form signs in as the stored user, checked by the id
        // behind the stored key.
        assertEquals(ana.id, server.store.userForToken(AuthManager.get().apiKey)!!.id)
    }
}

/** A device whose password store holds one sign-in of this app (Robolectric's answers nothing). */
@Implements(CredentialManager::class)
class SavedPasswordShadow {
    /**
     * Ignores the request and the cancellation signal and always answers, through the given
     * executor, with one password credential in the bundle form of the androidx credentials
     * library.
     */
    @Implementation
    fun getCredential(
        context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?,
        executor: Executor, callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>,
    ) {
        // The id and password stored here match the account the test creates, so the filled form
        // signs in.
        val saved = Bundle().apply {
            putString("androidx.credentials.BUNDLE_KEY_ID", "ana@example.com")
            putString("androidx.credentials.BUNDLE_KEY_PASSWORD", "Secret123!")
        }
        // Running the callback through the executor keeps the delivery on whichever thread the
        // caller chose, as the real manager does.
        executor.execute { callback.onResult(GetCredentialResponse(Credential("android.credentials.TYPE_PASSWORD_CREDENTIAL", saved))) }
    }
}
