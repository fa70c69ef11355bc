/*
 * Creates or updates a media3 PlayerView for a player, depending on kind. Kinds 0 and 2 take a
 * Context and return a new full-size view with its controls hidden. Any other kind takes an
 * existing PlayerView, rebinds it and returns Unit.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

class PlayerViewFactory(private val player: ExoPlayer?, private val fill: Boolean, private val kind: Int) : Function1<Any, Any> {
    override fun invoke(it: Any): Any {
        when (kind) {
            0, 2 -> {
                val context = it as Context
                val view = PlayerView(context)
                view.player = player
                view.layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                view.useController = false

                // Resize mode is only ever set to zoom here, when a player is attached and fill is
                // false; with fill true the view keeps its current mode.
                if (view.player != null && !fill) {
                    view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                }
                return view
            }
            else -> {
                val view = it as PlayerView
                if (view.player != player) {
                    view.player = player
                }
                if (!fill && view.player != null) {
                    view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                }
                return Unit
            }
        }
    }
}
