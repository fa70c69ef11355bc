/*
 * Once the player is prepared, cancels the given job and starts playback. onDone is invoked only
 * when starting throws, so on a successful start this listener does not invoke it.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.ui

import android.media.MediaPlayer
import kotlinx.coroutines.Job
import org.hamcrest.TimberLog
import ro.cyvivan.app.entity.openapi.DispatchingSupplier

class PlaybackPreparedListener(
    val job: Job,
    val onDone: DispatchingSupplier
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        val job = this.job
        job.cancel()
        TimberLog.d()
        try {
            mp.start()
            mp.isPlaying()
            TimberLog.d()
        } catch (e: Exception) {
            e.message
            TimberLog.i()
            onDone.invoke()
        }
    }
}
