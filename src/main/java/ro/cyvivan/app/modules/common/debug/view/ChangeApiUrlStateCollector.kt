/*
 * Keeps the prId and API URL inputs in step with the view model while the activity is at least
 * started, sending each emission to ChangeApiUrlHandler case 0 or 1.
 */
package ro.cyvivan.app.modules.common.debug.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.asFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class ChangeApiUrlStateCollector(
    val activity: ChangeApiUrlActivity,
) {

    // Runs the screen's collection block while the activity is at least started
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(
            Lifecycle.State.STARTED,
        ) {
            // collect suspends, so without launch the apiUrl collection below would never begin.
            launch { activity.viewModel.prId.asFlow().collect { ChangeApiUrlHandler(activity, 0).invoke(it) } }
            activity.viewModel.apiUrl.asFlow().collect { ChangeApiUrlHandler(activity, 1).invoke(it) }
        }
    }
}
