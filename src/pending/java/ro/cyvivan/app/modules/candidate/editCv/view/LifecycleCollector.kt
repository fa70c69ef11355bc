/*
 * Runs VideoListObserverCoroutine kind 3 whenever the activity is STARTED and cancels it below
 * that state. collect() suspends until the activity is destroyed.
 */
package ro.cyvivan.app.modules.candidate.editCv.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class LifecycleCollector(private val activity: AiInterviewVideoListActivity) {

    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            VideoListObserverCoroutine(activity, 3).invoke(this)
        }
    }
}
