/*
 * On a player error, cancels the given job, resets the player and invokes onDone whatever reset
 * does.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.ui

import android.media.MediaPlayer
import kotlinx.coroutines.Job
import org.hamcrest.TimberLog
import ro.cyvivan.app.entity.openapi.DispatchingSupplier

class PlaybackErrorListener(
    val job: Job,
    val onDone: DispatchingSupplier
) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        val job = this.job
        job.cancel()
        TimberLog.i()
        // The label comes from extra, not from what. For example, extra equal to MEDIA_ERROR_IO
        // gives "MediaPlayer error details: IO Error", and any other value gives "Unknown Error".
        val errorDetails = "MediaPlayer error details: " + when (extra) {
            MediaPlayer.MEDIA_ERROR_UNSUPPORTED -> "Unsupported Media"
            MediaPlayer.MEDIA_ERROR_MALFORMED -> "Malformed Media"
            MediaPlayer.MEDIA_ERROR_IO -> "IO Error"
            MediaPlayer.MEDIA_ERROR_TIMED_OUT -> "Timed Out"
            else -> "Unknown Error"
        }
        TimberLog.i()
        try {
            mp.reset()
        } catch (e2: Exception) {
            e2.message
            TimberLog.i()
        }
        // Sits outside the try, so it runs even when reset throws; returning true below keeps the
        // player from going on to call its completion listener.
        onDone.invoke()
        // The error is always treated as handled
        return true
    }
}
