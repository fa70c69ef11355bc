package ro.cyvivan.app.testing

import android.app.Activity
import android.content.Intent
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/**
 * The screens a test builds with Robolectric, closed (paused, stopped, destroyed) when the test ends.
 * A screen left started outlives its test in the JVM: it would still collect what the app shares
 * between screens (the snackbar channel, the video list's player) in the tests that run after it.
 */
class Screens : ExternalResource() {
    private val built = mutableListOf<ActivityController<*>>()

    /** [screen] built from [intent] as the system starts it (created, started, resumed). */
    fun <T : Activity> build(screen: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(screen, intent).setup().also { built += it }.get()

    override fun after() {
        built.asReversed().forEach { it.close() }
        built.clear()
    }
}
