/*
 * Coroutine body that runs the list observer in mode 0 while the activity is at least STARTED,
 * cancels it when the activity drops below that state, and restarts it on the next start.
 */
package ro.cyvivan.app.modules.candidate.editCv.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class VideoListLifecycleCoroutine(
    private val activity: AiInterviewVideoListActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, VideoListObserverCoroutine(activity, 0))
    }
}
