/*
 * Walks the debug screen's URL change from end to end: DebugActivity shows the current base URL
 * and starts ChangeApiUrlActivity for a result. That activity returns the typed URL in the
 * "api_url" extra, and the result is delivered back by hand. The debug screen then stores the URL,
 * applies it to JobsApiClient and restarts from the launcher. A SplashViewModel request then
 * confirms that the client really talks to the new server.
 */
package ro.cyvivan.app.modules.common.debug

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.chromium.support_lib_boundary.util.PreferencesAndPermissionScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.Rule
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.modules.common.debug.view.ChangeApiUrlActivity
import ro.cyvivan.app.modules.common.debug.view.DebugActivity
import ro.cyvivan.app.modules.common.splash.viewModel.SplashViewModel
import ro.cyvivan.app.modules.common.splash.viewModel.loadHeaderInfo
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.app.testing.Screens

/** The debug screen points the app at another server (here the stand-in on this machine). */
@RunWith(RobolectricTestRunner::class)
class ChangeApiUrlTest {
    @get:Rule
    val screens = Screens()

    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The "BestJob" shared preferences are set here before any screen is built.
        PreferencesAndPermissionScreen.preferences = context.getSharedPreferences("BestJob", Context.MODE_PRIVATE)
        // JobsApiClient is deliberately not pointed at this server here; the debug screen has to
        // do that itself.
        server = ApiServer.start(0)
        // Signed out, so the splash request below is made as a guest.
        AuthManager.init(DataStoreManager(context)).clear()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun theChosenUrlIsStoredAndTheClientTalksToIt() {
        val debug = screens.build(DebugActivity::class.java)
        ShadowLooper.idleMainLooper()
        val label = debug.findViewById<TextView>(R.id.api_url_text)!!.text.toString()
        // The label is passed as the failure message, so a mismatch shows what was actually
        // displayed.
        assertTrue(label, label.contains(JobsApiClient.instance.baseUrl))

        debug.findViewById<android.view.View>(R.id.change_api_url)!!.performClick()
        // The debug screen starts the change screen for a result; Robolectric records that request
        // instead of running it.
        val request = shadowOf(debug).nextStartedActivityForResult
        assertEquals(ChangeApiUrlActivity::class.java.name, request.intent.component?.className)

        // Built with the recorded intent, so the change screen sees exactly what the debug screen
        // sent.
        val change = screens.build(ChangeApiUrlActivity::class.java, request.intent)
        change.binding.apiUrlInput.editText!!.setText(server.baseUrl())
        change.binding.save.performClick()
        val result = shadowOf(change)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(server.baseUrl(), result.resultIntent.getStringExtra("api_url"))

        // Delivering the result back is what makes the debug screen store the URL and switch the
        // client to it.
        shadowOf(debug).receiveResult(request.intent, Activity.RESULT_OK, result.resultIntent)
        ShadowLooper.idleMainLooper()
        assertEquals(server.baseUrl(), AppStorage.getString("api_url"))
        assertEquals(server.baseUrl(), JobsApiClient.instance.baseUrl)
        // the app restarts from its launcher
        assertEquals(Intent.ACTION_MAIN, shadowOf(debug).nextStartedActivity.action)

        // the next request (the splash screen's) reaches the stand-in: a guest's header info
        val splash = SplashViewModel()
        // runBlocking waits for the request to finish; the looper is then idled so the posted
        // LiveData value arrives.
        runBlocking { splash.loadHeaderInfo() }
        ShadowLooper.idleMainLooper()
        val header = (splash.liveData.value as ApiMessageResult).data as HeaderInfo
        // The server answers a guest with the ANONYMOUS role.
        assertEquals("ANONYMOUS", header.role)
    }
}
