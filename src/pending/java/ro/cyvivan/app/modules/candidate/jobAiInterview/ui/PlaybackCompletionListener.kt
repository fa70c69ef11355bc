/*
 * On playback completion, cancels the given job, resets the player and then invokes onDone; onDone
 * is also invoked from the catch, so a reset that throws still reaches it.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.ui

import android.media.MediaPlayer
import kotlinx.coroutines.Job
import org.hamcrest.TimberLog
import ro.cyvivan.app.entity.openapi.DispatchingSupplier

class PlaybackCompletionListener(
    val job: Job,
    val onDone: DispatchingSupplier
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        val job = this.job
        job.cancel()
        TimberLog.d()
        try {
            mp.reset()
            onDone.invoke()
        } catch (e: Exception) {
            e.message
            TimberLog.i()
            onDone.invoke()
        }
    }
}
