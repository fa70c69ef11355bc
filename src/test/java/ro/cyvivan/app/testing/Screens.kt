package ro.cyvivan.app.testing

import android.app.Activity
import android.content.Intent
import androidx.test.core.app.ActivityScenario
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * The screens a test builds with Robolectric, closed (paused, stopped, destroyed) when the test ends.
 * A screen left started outlives its test in the JVM: it would still collect what the app shares
 * between screens (the snackbar channel, the video list's player) in the tests that run after it.
 */
class Screens : ExternalResource() {
    private val built = mutableListOf<AutoCloseable>()

    /** [screen] built from [intent] as the system starts it (created, started, resumed). */
    fun <T : Activity> build(screen: Class<T>, intent: Intent? = null): T = start(screen, intent).get()

    /** The same, as its controller, for a test that moves the screen on itself (a screen closed early is not closed again). */
    fun <T : Activity> start(screen: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(screen, intent).setup().also { built += it }

    /** A screen an ActivityScenario launched outside a `use` block, closed with the others. */
    fun <T : Activity> add(scenario: ActivityScenario<T>): ActivityScenario<T> = scenario.also { built += it }

    override fun after() {
        // Newest first, each one even when one before it fails to close.
        val errors = built.asReversed().mapNotNull { runCatching { it.close() }.exceptionOrNull() }
        built.clear()
        errors.firstOrNull()?.let { throw it }
    }
}
