package ro.cyvivan.app.modules.common.debug.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.asFlow
import kotlinx.coroutines.CoroutineScope

class DebugStateCollector(val activity: DebugActivity) {

    // Runs the screen's collection block while the activity is at least started
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        with(activity) {
            // Suspends until destroyed. The block restarts whenever the activity reaches STARTED
            // and is cancelled on STOPPED.
            repeatOnLifecycle(
                Lifecycle.State.STARTED,
            ) { viewModelLazy.value.apiUrl.asFlow().collect { DebugActionHandler(this@with, 0).invoke(it) } }
        }
    }
}
