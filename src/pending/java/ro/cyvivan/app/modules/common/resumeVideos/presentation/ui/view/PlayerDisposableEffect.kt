/*
 * Builds the body of a Compose DisposableEffect that ties a video player to a lifecycle: it
 * registers a PlayerLifecycleObserver on the owner's lifecycle and returns the disposal result,
 * which gets that same lifecycle and observer instance.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer
import ro.cyvivan.app.entity.openapi.InterviewVideoItem

class PlayerDisposableEffect(private val owner: LifecycleOwner, private val autoPlay: Boolean, private val player: ExoPlayer?, private val pausedState: MutableState<Boolean>, private val loadingState: MutableState<Boolean>, private val item: InterviewVideoItem, private val onVideoEnd: Function3<Any?, Any?, Any?, Any?>, private val errorState: MutableState<Boolean>, private val kind: Int) : Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val lifecycle = owner.lifecycle
        val observer = PlayerLifecycleObserver(autoPlay, player, pausedState, kind)
        // Registering on a lifecycle that is already resumed replays the events up to that state,
        // so a kind 0 or 1 observer with autoPlay can start the player at once.
        lifecycle.addObserver(observer)
        return VideoPlayerDisposableEffect(lifecycle, observer, player, loadingState, item, onVideoEnd, errorState, kind)
    }
}
