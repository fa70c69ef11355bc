/*
 * Walks the app's launch path against a local ApiServer, building each activity with Robolectric
 * and idling the main looper until it starts another. The walk moves on only while the current
 * activity is finishing. The last intent is relaunched with ActivityScenario, its Compose
 * semantics texts are printed and its decor view is drawn to a PNG. The server is stopped in the
 * finally block whether or not the run fails.
 */
package ro.cyvivan.app

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isRoot
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer

/**
 * The README's start command: starts the stand-in server, points the app at it through the
 * API URL setting, launches the manifest's launcher under Robolectric and follows the screens it
 * starts to the first one a user sees; prints its visible texts and saves a screenshot in
 * app/target/start-screen.png. Not part of the test suite (run it with -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Alternates between idling the main looper and sleeping 20 ms until done returns true or the
     * timeout passes. It returns silently on timeout, so a caller sees the timeout only through
     * its own state.
     */
    private fun idleUntil(seconds: Int = 15, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun start() {
        val server = ApiServer.start(0)
        try {
            // The base and AI URLs are written both to AppStorage and to the JobsApiClient
            // instance, and the AI URL is the server URL with "ai" appended.
            AppStorage.set("api_url", server.baseUrl())
            AppStorage.set("bia_api_url", server.baseUrl() + "ai")
            JobsApiClient.instance.baseUrl = server.baseUrl()
            JobsApiClient.instance.aiBaseUrl = server.baseUrl() + "ai"
            val app = ApplicationProvider.getApplicationContext<Application>()
            var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            println("launcher: ${intent.component!!.className}")
            // Each screen that only routes on starts the next one and finishes; the first that
            // stays is the one a user sees.
            while (true) {
                val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                val controller = Robolectric.buildActivity(cls, intent).setup()
                var next: Intent? = null
                // Waits up to 5 seconds for the activity to start another one, keeping that intent
                // in next.
                idleUntil(5) { shadowOf(controller.get()).nextStartedActivity?.also { next = it } != null }
                if (next != null && controller.get().isFinishing) {
                    println("-> ${next!!.component!!.className}")
                    intent = next!!
                    continue
                }
                // A screen that stays is torn down here and launched again below through
                // ActivityScenario.
                controller.pause().stop().destroy()
                break
            }
            ActivityScenario.launch<Activity>(intent).use { scenario ->
                idleUntil { runCatching { texts().size > 3 }.getOrDefault(false) }
                println("first screen: ${intent.component!!.className}")
                texts().forEach { println("  $it") }
                // The path is relative to the working directory of the test run.
                val png = File("target/start-screen.png")
                scenario.onActivity { activity ->
                    val view = activity.window.decorView
                    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                    view.draw(Canvas(bitmap))
                    png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }
                println("screenshot: ${png.absolutePath}")
            }
        } finally {
            server.stop()
        }
    }

    /**
     * Walks the unmerged semantics tree depth-first from the first root and collects every Text
     * entry; distinct keeps the first occurrence of each string in walk order.
     */
    private fun texts(): List<String> =
        compose.onAllNodes(isRoot(), useUnmergedTree = true)[0].fetchSemanticsNode().let { root ->
            val out = ArrayList<String>()
            fun walk(n: androidx.compose.ui.semantics.SemanticsNode) {
                n.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
                n.children.forEach { walk(it) }
            }
            walk(root)
            out.distinct()
        }
}
