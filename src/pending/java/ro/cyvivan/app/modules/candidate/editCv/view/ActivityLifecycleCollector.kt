/*
 * Runs VideoListObserverCoroutine whenever the activity is at least STARTED and cancels it below
 * that; collect suspends until the activity is destroyed.
 */
package ro.cyvivan.app.modules.candidate.editCv.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class ActivityLifecycleCollector(private val activity: AiInterviewVideoListActivity)  {

    suspend fun collect() = activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        VideoListObserverCoroutine(activity = activity).invoke()
    }
}
