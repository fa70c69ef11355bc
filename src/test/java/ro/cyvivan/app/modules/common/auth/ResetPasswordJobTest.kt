/*
 * Drives the password-reset flow through the real screens under Robolectric, against an ApiServer
 * whose store is seeded with one account in setUp. requestReset builds AuthActivity and taps its
 * reset link. It checks that the recorded intent targets ResetPasswordActivity, builds that screen
 * from the same intent, types the email and taps reset. Each test then polls with until, which
 * runs main-looper work, for the view state the answer produces. Assertions also read the server's
 * store (reset tokens, stored password, the user behind the saved API key), so both the screen and
 * the server side of each step are checked.
 */
package ro.cyvivan.app.modules.common.auth

import android.content.Intent
import android.os.Looper
import android.view.View
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.Rule
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlinx.coroutines.runBlocking
import ro.cyvivan.app.entity.api.UserRegistrationRequest
import ro.cyvivan.app.modules.common.auth.view.AuthNavigationActivity
import ro.cyvivan.app.testing.NoPasswordStoreShadow
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.modules.common.auth.view.AuthActivity
import ro.cyvivan.app.modules.common.auth.view.ResetPasswordActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.app.testing.Screens

/**
 * Reset password: from the sign-in screen's link, the reset screen sends the request and shows
 * the answer; then the new password, sent with the request's token, is the one that signs in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NoPasswordStoreShadow::class])
class ResetPasswordJobTest {
    /**
     * JUnit rule whose build method creates each activity under test; requestReset builds both
     * screens through it.
     */
    @get:Rule
    val screens = Screens()

    /**
     * Assigned in setUp and stopped in tearDown, so each test gets its own server and store.
     */
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        // JobsApiClient.instance is shared, so both URLs must point at this test's server before
        // any screen is built; the AI URL is the same base with "ai" appended.
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        // AuthManager.get() is shared across tests; clearing it keeps a session from an earlier
        // test from making isAuthenticated or apiKey pass here.
        AuthManager.get().clear()
        // The old password "Secret123!" is what the last two tests expect to be rejected or kept.
        server.store.newUser("ana@example.com", "Secret123!", null)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Polls done for at most 10_000 ms, failing with what as the message. Each round runs pending
     * main-looper work, so posted UI updates land, and sleeps 20 ms, so work on other threads can
     * progress.
     */
    private fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue(what, System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Opens the reset screen as the sign-in screen's link does, types [email] and requests the reset. */
    private fun requestReset(email: String): ResetPasswordActivity {
        val intent = Intent().setClassName(ApplicationProvider.getApplicationContext(), AuthActivity::class.java.name)
        val auth = screens.build(AuthActivity::class.java, intent)
        // Runs main-looper work scheduled within the next 2 seconds so the sign-in screen is
        // settled before its link is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        auth.findViewById<View>(R.id.reset_password)!!.performClick()
        // Robolectric records the started activity instead of launching it; nextStartedActivity
        // takes that intent so the next screen can be built from it.
        val started = shadowOf(auth).nextStartedActivity
        assertEquals(ResetPasswordActivity::class.java.name, started.component!!.className)
        val reset = screens.build(ResetPasswordActivity::class.java, started)
        reset.binding.userName.editText!!.setText(email)
        // Lets main-looper work posted by the text change run before the tap reads the field.
        shadowOf(Looper.getMainLooper()).idle()
        reset.binding.resetPassword.performClick()
        return reset
    }

    @Test
    fun aRegisteredEmailIsAcceptedAndShown() {
        val reset = requestReset("ana@example.com")
        until("no answer shown") { reset.binding.resetMessage.visibility == View.VISIBLE }
        assertEquals("We sent you an email to reset your password.", reset.binding.resetMessage.text.toString())
        // One request stores exactly one token.
        assertEquals(1, server.store.resetTokens.size)
    }

    @Test
    fun anUnknownEmailShowsTheServersError() {
        val reset = requestReset("nobody@example.com")
        until("no error shown") { reset.binding.userName.error != null }
        assertEquals("No account was found for this email or phone.", reset.binding.userName.error.toString())
        // An unknown email must not create a token.
        assertTrue(server.store.resetTokens.isEmpty())
    }

    @Test
    fun theNewPasswordSignsInAndTheOldNoLonger() {
        val reset = requestReset("ana@example.com")
        // The new-password field only appears once the reset answer has arrived.
        until("no new-password field") { reset.binding.newPassword.visibility == View.VISIBLE }
        reset.binding.newPassword.editText!!.setText("NewSecret456!")
        shadowOf(Looper.getMainLooper()).idle()
        reset.binding.submitButton.performClick()
        var started: Intent? = null
        // started is captured by the lambda so the intent found by the last poll is the one
        // asserted below.
        until("the reset did not sign in") { started = shadowOf(reset).nextStartedActivity; started != null }
        assertEquals(AuthNavigationActivity::class.java.name, started!!.component!!.className)
        // The API key AuthManager stored maps on the server to ana's account, proving the reset
        // signed in as her.
        assertEquals("ana@example.com", server.store.userForToken(AuthManager.get().apiKey)!!.email)
        // The token is used up once the new password is set.
        assertTrue(server.store.resetTokens.isEmpty())
        // Calls the API directly, outside any screen; the old password now gets HTTP 400.
        val old = runBlocking {
            JobsApiClient.instance.getApi().authenticateOpenApi(UserRegistrationRequest("ana@example.com", "Secret123!", null, null))
        }
        assertEquals(400, old.code())
    }

    @Test
    fun aTooShortNewPasswordShowsTheErrorAndKeepsTheOld() {
        val reset = requestReset("ana@example.com")
        until("no new-password field") { reset.binding.newPassword.visibility == View.VISIBLE }
        // "abc" has 3 characters, below the 6 the error names.
        reset.binding.newPassword.editText!!.setText("abc")
        shadowOf(Looper.getMainLooper()).idle()
        reset.binding.submitButton.performClick()
        until("no error shown") { reset.binding.newPassword.error != null }
        assertEquals("The password must have at least 6 characters.", reset.binding.newPassword.error.toString())
        // The server-side password is unchanged and no session was stored.
        assertEquals("Secret123!", server.store.userByEmail("ana@example.com")!!.password)
        assertTrue(!AuthManager.get().isAuthenticated)
    }
}
