package ro.cyvivan.app.modules.common.auth

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.modules.common.auth.oauth2connect.linkedin.LinkedInConnectActivity
import ro.cyvivan.app.modules.common.auth.view.AuthActivity
import ro.cyvivan.app.modules.common.auth.view.AuthNavigationActivity
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer

/**
 * J2, social sign-in: the sign-in screen's LinkedIn button opens the provider's page (its stand-in),
 * whose token the app sends to v1/openapi_social_login; the account's session is stored and the
 * screen goes on.
 */
@RunWith(RobolectricTestRunner::class)
class SocialSignInJobTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        JobsApiClient.instance.baseUrl = server.baseUrl()
        AuthManager.get().clear()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun linkedInSignsInToTheAccountOfItsEmail() {
        val known = server.store.newUser("ana@example.com", "Secret123!", null)
        val intent = Intent().setClassName(ApplicationProvider.getApplicationContext(), AuthActivity::class.java.name)
        val auth = Robolectric.buildActivity(AuthActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        auth.findViewById<View>(R.id.connect_with_linkedin)!!.performClick()
        val page = shadowOf(auth).nextStartedActivityForResult
        assertEquals(LinkedInConnectActivity::class.java.name, page.intent.component!!.className)
        shadowOf(auth).nextStartedActivity

        val linkedIn = Robolectric.buildActivity(LinkedInConnectActivity::class.java, page.intent).setup().get()
        linkedIn.findViewById<EditText>(R.id.username)!!.setText("ana@example.com")
        linkedIn.findViewById<View>(R.id.sign_in)!!.performClick()
        assertTrue(linkedIn.isFinishing)
        val answer = shadowOf(linkedIn)
        shadowOf(auth).receiveResult(page.intent, answer.resultCode, answer.resultIntent)

        val end = System.currentTimeMillis() + 10_000
        var next: Intent? = null
        while (next == null) {
            assertTrue("nothing started", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(auth).nextStartedActivity
            Thread.sleep(20)
        }
        assertEquals(AuthNavigationActivity::class.java.name, next.component!!.className)
        assertEquals(Activity.RESULT_OK, answer.resultCode)
        assertEquals(known.id, server.store.userForToken(AuthManager.get().apiKey)!!.id)
    }
}
