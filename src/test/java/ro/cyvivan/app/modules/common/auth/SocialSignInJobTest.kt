package ro.cyvivan.app.modules.common.auth

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration
import com.google.android.gms.common.api.Status
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.Rule
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.modules.common.auth.oauth2connect.linkedin.LinkedInConnectActivity
import ro.cyvivan.app.modules.common.auth.view.AuthActivity
import ro.cyvivan.app.modules.common.auth.view.AuthNavigationActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.app.testing.Screens

/**
 * Social sign-in from the sign-in screen: the provider's page answers with a token that the
 * app sends to the server (v1/openapi_social_login, or authentication/google-login for Google);
 * the account's session is stored and the screen goes on.
 */
@RunWith(RobolectricTestRunner::class)
class SocialSignInJobTest {
    @get:Rule
    val screens = Screens()

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
        AuthManager.get().clear()
    }

    @After
    fun tearDown() = server.stop()

    /** Opens the sign-in screen, taps the provider's [button] and returns the page it asks a result of. */
    private fun openProvider(button: Int): Pair<AuthActivity, Intent> {
        val intent = Intent().setClassName(ApplicationProvider.getApplicationContext(), AuthActivity::class.java.name)
        val auth = screens.build(AuthActivity::class.java, intent)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        auth.findViewById<View>(button)!!.performClick()
        val page = shadowOf(auth).nextStartedActivityForResult.intent
        shadowOf(auth).nextStartedActivity
        return auth to page
    }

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
    fun linkedInSignsInToTheAccountOfItsEmail() {
        val known = server.store.newUser("ana@example.com", "Secret123!", null)
        val (auth, page) = openProvider(R.id.connect_with_linkedin)
        assertEquals(LinkedInConnectActivity::class.java.name, page.component!!.className)

        val linkedIn = screens.build(LinkedInConnectActivity::class.java, page)
        linkedIn.findViewById<EditText>(R.id.username)!!.setText("ana@example.com")
        linkedIn.findViewById<View>(R.id.sign_in)!!.performClick()
        assertTrue(linkedIn.isFinishing)
        val answer = shadowOf(linkedIn)
        shadowOf(auth).receiveResult(page, answer.resultCode, answer.resultIntent)

        assertEquals(AuthNavigationActivity::class.java.name, nextStarted(auth).component!!.className)
        assertEquals(known.id, server.store.userForToken(AuthManager.get().apiKey)!!.id)
    }

    /**
     * Google's page (the SDK's own sign-in activity) can't run here, so what it is asked is read from
     * its intent and its answer is given in the SDK's own result form: an account whose server code is the stand-in server's "google:email".
     */
    @Test
    fun googleSignsUpAnAccountForANewEmail() {
        val (auth, page) = openProvider(R.id.connect_with_google)
        // The page asks for the account's email and a server code for the app's web client.
        val config = page.getBundleExtra("config")!!.apply { classLoader = SignInConfiguration::class.java.classLoader }
        val asked = config.getParcelable<SignInConfiguration>("config")!!.zba()
        assertEquals(auth.getString(R.string.default_web_client_id), asked.serverClientId)
        assertTrue(asked.scopes.any { it.scopeUri == "email" })
        val account = GoogleSignInAccount.zaa(JSONObject().put("email", "bob@example.com")
            .put("serverAuthCode", "google:bob@example.com").put("obfuscatedIdentifier", "bob")
            .put("expirationTime", "${System.currentTimeMillis() / 1000 + 3600}").put("grantedScopes", JSONArray()).toString())
        val answer = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        shadowOf(auth).receiveResult(page, Activity.RESULT_OK, answer)

        assertEquals(AuthNavigationActivity::class.java.name, nextStarted(auth).component!!.className)
        assertEquals("bob@example.com", server.store.userForToken(AuthManager.get().apiKey)!!.email)
        assertEquals("bob@example.com", AuthManager.get().headerInfo.email)
    }
}
