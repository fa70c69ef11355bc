/*
 * Tests drive a real OkHttp client through ResponseStatusInterceptor against a local JDK
 * HttpServer. Every answer from that server has no body and takes its code from the mutable status
 * field. The call helper sets that field before each request, and the handler reads it at the next
 * exchange. Robolectric's shadow of the built activity records the activities it starts.
 * nextStartedActivity returns and removes the oldest of them, or gives null when none is left.
 */
package ro.cyvivan.components.network.api.interceptor

import android.app.Activity
import android.content.Intent
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.Rule
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ro.cyvivan.app.modules.common.update.UpdateActivity
import ro.cyvivan.app.modules.company.restrictedAccess.RestrictedAccessCompanyActivity
import ro.cyvivan.app.testing.Screens

/**
 * The global redirects: a 426 answer opens the forced update, a 418 the restricted-access
 * screen, each replacing the task, and only the first such answer on an interceptor opens a screen.
 */
@RunWith(RobolectricTestRunner::class)
class ResponseStatusInterceptorTest {
    @get:Rule
    val screens = Screens()

    private lateinit var server: HttpServer
    /**
     * Defaults to 200; the server handler reads this value at each exchange.
     */
    private var status = 200

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange -> exchange.sendResponseHeaders(status, -1); exchange.close() }
        server.start()
    }

    @After
    fun tearDown() = server.stop(0)

    private fun call(client: OkHttpClient, code: Int) {
        status = code
        // Closing the response releases the connection, since only the interceptor's side effect
        // is checked.
        client.newCall(Request.Builder().url("http://127.0.0.1:${server.address.port}/v1/header-info").build())
            .execute().close()
    }

    @Test
    fun upgradeRequiredOpensTheUpdateScreenOnce() {
        val activity = screens.build(Activity::class.java)
        val client = OkHttpClient.Builder().addInterceptor(ResponseStatusInterceptor(activity)).build()

        call(client, 426)
        val update = shadowOf(activity).nextStartedActivity
        assertEquals(UpdateActivity::class.java.name, update.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, update.flags)

        // This second redirecting code goes to the same interceptor, and the null shows that no
        // screen was started after the first one.
        call(client, 418)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun restrictedCompanyOpensTheRestrictedAccessScreen() {
        val activity = screens.build(Activity::class.java)
        val client = OkHttpClient.Builder().addInterceptor(ResponseStatusInterceptor(activity)).build()

        // A 200 starts nothing and does not use up the interceptor's one redirect, because the 418
        // that follows still opens a screen.
        call(client, 200)
        assertNull(shadowOf(activity).nextStartedActivity)
        call(client, 418)
        assertEquals(
            RestrictedAccessCompanyActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className
        )
    }
}
