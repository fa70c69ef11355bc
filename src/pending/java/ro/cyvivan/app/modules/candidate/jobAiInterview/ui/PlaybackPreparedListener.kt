package ro.cyvivan.app.modules.candidate.jobAiInterview.ui

import android.media.MediaPlayer
import kotlinx.coroutines.Job
import org.hamcrest.g
import ro.cyvivan.app.entity.openapi.DispatchingSupplier

class PlaybackPreparedListener(
    val job: Job,
    val onDone: DispatchingSupplier
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        val job = this.job
        // The tied job is cancelled first, even if start then fails.
        job.cancel()
        g.j()
        // onDone is called here only when start throws.
        try {
            mp.start()
            mp.isPlaying()
            g.j()
        } catch (e: Exception) {
            e.message
            g.m()
            onDone.invoke()
        }
    }
}
