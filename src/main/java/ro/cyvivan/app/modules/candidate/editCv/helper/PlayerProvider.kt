package ro.cyvivan.app.modules.candidate.editCv.helper

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * The one player of the interview video list: its rows and its seek buttons share it. Listeners
 * kept in [listeners] are attached to each player made after a release.
 */
object PlayerProvider {
    var player: ExoPlayer? = null

    val listeners = mutableListOf<Player.Listener>()

    /** The current player, made on first use. */
    fun playerFor(context: Context): ExoPlayer = player ?: ExoPlayer.Builder(context.applicationContext).build().also { made ->
        listeners.forEach(made::addListener)
        player = made
    }

    fun release() {
        player?.release()
        player = null
    }
}
