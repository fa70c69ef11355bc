/*
 * Builds one ExoPlayer in onCreate, pauses it in onPause and releases it in onDestroy. The three
 * buttons and the view model's uiState all go through VideoCvPlayListener, told apart by an action
 * number: 1, 2 and 3 for the close, delete and play/pause buttons, and 0 for each state change.
 */
package ro.cyvivan.app.modules.candidate.videoCv.view

import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.modules.candidate.videoCv.viewModel.VideoCvPlayViewModel

/**
 * Plays the video CV whose address the CV editor passes ("VIDEO_CV_URI"); it can be closed or
 * removed (after a confirmation: DELETE v1/resume/video). A removal the server takes closes the
 * screen with RESULT_OK, so the CV editor loads the video state again (VideoCvPlayListener).
 */
@Suppress("UNCHECKED_CAST")
class VideoCvPlayActivity : AppCompatActivity() {
    val viewModelDelegate: Lazy<VideoCvPlayViewModel> = ViewModelLazy(
        VideoCvPlayViewModel::class,
        VideoCvPlayStoreFunction(this, 0) as () -> ViewModelStore,
        VideoCvPlayFactoryFunction(this) as () -> ViewModelProvider.Factory,
        VideoCvPlayStoreFunction(this, 1) as () -> CreationExtras
    )

    var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_cv_play)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val uri = intent.getStringExtra("VIDEO_CV_URI")
        // With no address there is nothing to play: the screen closes before a player is built, so
        // onPause and onDestroy find player null.
        if (uri.isNullOrBlank()) {
            finish()
            return
        }
        player = ExoPlayer.Builder(this).build().also {
            findViewById<PlayerView>(R.id.video_cv_player)!!.player = it
            it.setMediaItem(MediaItem.fromUri(uri))
            it.prepare()
            it.playWhenReady = true
        }
        listOf(R.id.video_cv_close to 1, R.id.video_cv_delete to 2, R.id.video_cv_play_pause to 3).forEach { (id, action) ->
            findViewById<ImageView>(id)!!.apply {
                setColorFilter(ContextCompat.getColor(this@VideoCvPlayActivity, R.color.secondary))
                // A new VideoCvPlayListener is made for each tap, carrying that button's action
                // number.
                setSafeOnClickListener { VideoCvPlayListener(this@VideoCvPlayActivity, action)(it) }
            }
        }
        viewModelDelegate.value.uiState.observe(this) { VideoCvPlayListener(this, 0)(it) }
    }

    override fun onPause() {
        super.onPause()
        // Pauses rather than releases, so the position is kept while the screen is hidden;
        // onDestroy frees the player.
        player?.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        // Cleared so that nothing reaches the released player.
        player = null
    }
}
