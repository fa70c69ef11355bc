package ro.cyvivan.app.modules.common.debug.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import io.livekit.android.audio.q
import kotlinx.coroutines.CoroutineScope

class ChangeApiUrlStateCollector(
    val activity: ChangeApiUrlActivity,
) {

    // Runs the screen's collection block while the activity is at least started
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        // Suspends until the activity is destroyed. The block restarts at each STARTED and is
        // cancelled on STOPPED.
        activity.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            q(activity, null, 27) as suspend CoroutineScope.() -> Unit,
        )
    }
}
