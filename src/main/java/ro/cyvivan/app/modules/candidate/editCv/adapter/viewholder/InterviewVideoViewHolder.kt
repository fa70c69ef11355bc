/*
 * Shows one interview question with its recorded video, playing it in the root PlayerView through
 * the player that PlayerProvider returns for the context. bind only sets the question text and the
 * action button; setPlaying and releasePlayer drive playback separately. A VideoPlayerListener is
 * attached while playing and removed when playing stops or on release. The holder keeps the
 * listener it added so it can remove exactly that one.
 */
package ro.cyvivan.app.modules.candidate.editCv.adapter.viewholder

import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.common.MediaItem
import androidx.media3.ui.PlayerView
import ro.cyvivan.androidapp.databinding.AddButtonBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import ro.cyvivan.app.modules.candidate.editCv.adapter.InterviewVideoAdapter
import ro.cyvivan.app.modules.candidate.editCv.helper.PlayerProvider
import ro.cyvivan.components.recyclerviewV2.adapter.BaseViewHolder
import timber.log.Timber

// item_ai_interview_view's views (AddButtonBinding variant 10, as InterviewVideoAdapter builds it)
// under the names the holder and its player listener use.
val AddButtonBinding.addButton get() = logo as ImageView
val AddButtonBinding.titleView get() = root as PlayerView
val AddButtonBinding.playerView get() = root as PlayerView
val AddButtonBinding.subtitleView get() = content as TextView

class InterviewVideoViewHolder(
    val binding: AddButtonBinding,
    private val showActions: Boolean
) : BaseViewHolder<InterviewVideoItem>(binding.getRoot(), 0) {

    private var playerListener: VideoPlayerListener? = null

    override fun bind(item: InterviewVideoItem) {
        bindItem(item)
    }

    fun bindItem(item: InterviewVideoItem) {
        binding.subtitleView.text = item.question
        binding.addButton.setVisible(showActions)

        binding.addButton.setSafeOnClickListener {
            (bindingAdapter as InterviewVideoAdapter).listener?.invoke()
        }
    }

    fun setPlaying(video: InterviewVideoItem, playing: Boolean) {
        // Both starting and stopping leave the player view at alpha 0.
        binding.titleView.alpha = 0f
        val ctx = binding.getRoot().context
        val exoPlayer = PlayerProvider.playerFor(ctx)
        if (playing) {
            // Drops a listener left from an earlier start, so the player never holds two listeners
            // for this holder.
            playerListener?.let { exoPlayer.removeListener(it) }
            // Choose DASH stream if available, else fallback to video.url
            val dash = video.streams?.firstOrNull { it.type == "dash" }?.url
            // A dash stream whose url is null also falls back to video.url.
            val url = dash ?: video.url
            if (dash != null) {
                Timber.d("Using dash url: $dash")
            } else {
                Timber.d("Using video url")
            }
            // setMediaItem replaces whatever was loaded, and playWhenReady starts playback once
            // prepare has finished.
            exoPlayer.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
            exoPlayer.prepare()
            exoPlayer.playWhenReady = true
            playerListener = VideoPlayerListener(this)
            exoPlayer.addListener(playerListener!!)
            (binding.titleView as PlayerView).player = exoPlayer
        } else {
            (binding.titleView as PlayerView).player = null
            playerListener?.let { exoPlayer.removeListener(it) }
            playerListener = null
        }
    }

    fun releasePlayer() {
        (binding.titleView as PlayerView).player = null
        // Only this holder's listener and its view link are removed; the player itself is not
        // stopped here.
        playerListener?.let {
            PlayerProvider.playerFor(itemView.context).removeListener(it)
        }
        playerListener = null
    }
}
