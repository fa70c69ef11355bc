/*
 * Drives a player from lifecycle events, or hands the events to a navigation helper, depending on
 * kind. Kinds 0 and 1 pause the player on ON_PAUSE and play it on ON_RESUME. They do so only when
 * autoPlay is set, the player exists and the state flag reads false. The two kinds differ only in
 * which function reads the flag.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.c
import ro.cyvivan.app.modules.common.stories.presentation.ui.view.readBooleanState

/**
 * target and state have no fixed type: kinds 0 and 1 need a nullable ExoPlayer and a MutableState,
 * while any other kind needs a list of back-stack entries and one entry. A target or state of
 * another class makes the cast throw when an event arrives.
 */
class PlayerLifecycleObserver(private val autoPlay: Boolean, private val target: Any?, private val state: Any, private val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val player = target as ExoPlayer?
                val flag = state as MutableState<Boolean>
                when (event) {
                    Lifecycle.Event.ON_PAUSE -> {
                        // autoPlay is checked first, so the flag is not read at all when autoPlay
                        // is false.
                        if (autoPlay && !flag.readFlag() && player != null) {
                            player.pause()
                        }
                    }
                    Lifecycle.Event.ON_RESUME -> {
                        if (autoPlay && !flag.readFlag() && player != null) {
                            player.play()
                        }
                    }
                    else -> {}
                }
            }
            1 -> {
                val player = target as ExoPlayer?
                val flag = state as MutableState<Boolean>
                when (event) {
                    Lifecycle.Event.ON_PAUSE -> {
                        if (autoPlay && !flag.readBooleanState() && player != null) {
                            player.pause()
                        }
                    }
                    Lifecycle.Event.ON_RESUME -> {
                        if (autoPlay && !flag.readBooleanState() && player != null) {
                            player.play()
                        }
                    }
                    else -> {}
                }
            }
            else -> {
                c(autoPlay, target as List<NavBackStackEntry>, state as NavBackStackEntry, owner, event)
            }
        }
    }
}
