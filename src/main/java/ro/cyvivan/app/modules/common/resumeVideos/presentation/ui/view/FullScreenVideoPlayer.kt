/*
 * Plays one interview video full screen in a Compose-hosted PlayerView, with overlays for retry on
 * error, a loading spinner, a play/pause button, the question caption and a progress bar. The
 * parent controls playback through isPlaying and mute. A Player.Listener writes the player's state
 * back into Compose state, and effects keyed on that state start, pause and poll the player. The
 * watched portion is reported through onTrackVideo at most once per url, on end, error, pause,
 * lifecycle pause or dispose. Only Retry clears that once-flag.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import kotlin.ranges.coerceAtMost
import kotlinx.coroutines.delay
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import timber.log.Timber

/**
 * Besides the video and callbacks, only count is read by the layout, where it adds a spacer under
 * the caption when above 1.
 */
@Composable
@OptIn(UnstableApi::class, ExperimentalMaterial3Api::class)
fun FullScreenVideoPlayer(
  video: InterviewVideoItem,
  index: Int,
  count: Int,
  isPlaying: Boolean,
  videoHeight: Modifier = Modifier,
  onVideoEnd: () -> Unit,
  onTrackVideo: (InterviewVideoItem, videoDuration: Long, playingDuration: Long) -> Unit,
  mute: Boolean,
) {
  val context = LocalContext.current
  val lifecycleOwner = LocalLifecycleOwner.current
  var isPlayingState by remember { mutableStateOf(false) }
  var isLoading by remember { mutableStateOf(false) }
  var isErrorState by remember { mutableStateOf(false) }
  var showControls by remember { mutableStateOf(false) }
  var duration by remember { mutableLongStateOf(0L) }
  var bufferedPosition by remember { mutableLongStateOf(0L) }
  var currentPosition by remember { mutableLongStateOf(0L) }
  // Keyed on video.url, so switching to another video re-arms the single progress report and
  // forgets whether playback had started.
  var isTrackedEnd by remember(video.url) { mutableStateOf(false) }
  var wasStarted by remember(video.url) { mutableStateOf(false) }
  val inspectionMode = LocalInspectionMode.current

  // In previews (inspection mode) no player is built, so every later player access is
  // null-guarded.
  val exoPlayer = if (!inspectionMode) {
    // A new url builds a new player. The old one is released by the DisposableEffect below, which
    // shares the url key and so disposes at the same time.
    remember(video.url) {
      // Prefers the first stream whose type is "dash" and falls back to the plain video url when
      // there is none or streams is null.
      val dashUrl = video.streams?.firstOrNull { it.type == "dash" }?.url
      val dataSourceUri = dashUrl ?: video.url

      if (dashUrl != null) Timber.d("Using dash url: $dashUrl") else Timber.d("Dash url not found")

      ExoPlayer
        .Builder(context)
        .build()
        .apply {
          setMediaItem(MediaItem.fromUri(Uri.parse(dataSourceUri)))
          prepare()
          this.repeatMode = Player.REPEAT_MODE_OFF
          // Volume is set once at build time here. Later mute changes go through the effect that
          // follows.
          this.volume = if (mute) 0f else 1f
        }
    }
  } else {
    null
  }

  // Reports the watched part of the video once per url
  fun trackVideoProgress(event: String) {
    // Reports nothing after the first report for this url, and nothing in preview mode.
    if (!isTrackedEnd && exoPlayer != null) {
      val duration = exoPlayer.duration.coerceAtLeast(0L)
      // Clamps the values, e.g. duration 30000 and position 30400 report 30000. An unknown
      // (negative) duration becomes 0, which also caps the position at 0.
      val currentPosition = exoPlayer.currentPosition.coerceAtMost(duration)

      Timber.i("trackVideoProgress $event: ${video.url}")

      onTrackVideo(video, duration, currentPosition)

      // Set after reporting so that later pause, lifecycle or dispose calls for the same url are
      // ignored.
      isTrackedEnd = true
    }
  }

  LaunchedEffect(mute, exoPlayer) {
    exoPlayer?.volume = if (mute) 0f else 1f
  }

  // The listener and lifecycle observer are created once, so they read the latest isPlaying
  // through this holder rather than the value captured at creation.
  val currentIsPlaying by rememberUpdatedState(isPlaying)
  LaunchedEffect(exoPlayer) {
    if (exoPlayer == null) return@LaunchedEffect
    // Added once per player instance and never removed; it lives until the player is released.
    exoPlayer.addListener(object : Player.Listener {
      override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
          Player.STATE_READY -> {
            isLoading = false
            // Duration is only known once ready; a positive value here makes the progress bar
            // appear.
            duration = exoPlayer.duration.coerceAtLeast(0L)
            bufferedPosition = exoPlayer.bufferedPosition
          }

          Player.STATE_BUFFERING -> {
            isLoading = true
          }

          // At the end, the video is reported, the parent is notified, and the player is rewound
          // with playWhenReady off so it waits at the start instead of replaying.
          Player.STATE_ENDED -> {
            isPlayingState = false
            trackVideoProgress("ended")
            onVideoEnd()
            exoPlayer.seekTo(0)
            exoPlayer.playWhenReady = false
          }

          else -> Unit
        }
      }

      override fun onIsPlayingChanged(playing: Boolean) {
        isPlayingState = playing
        if (playing) {
          wasStarted = true
        }
      }

      override fun onPlayerError(error: PlaybackException) {
        // An error is only reported while the parent wants this video playing. The error state is
        // set regardless, which blocks the play/pause effect.
        if (currentIsPlaying) {
          trackVideoProgress("error")
        }
        isErrorState = true
        isLoading = false
      }
    })
  }

  // Polls the playback position while the video is playing
  LaunchedEffect(isPlayingState, isPlaying, exoPlayer) {
    // Keyed on isPlayingState, this restarts when the player actually starts. The loop ends as
    // soon as the player stops, so it only polls during playback.
    if (!isPlaying || exoPlayer == null) return@LaunchedEffect
    while (exoPlayer.isPlaying) {
      currentPosition = exoPlayer.currentPosition
      bufferedPosition = exoPlayer.bufferedPosition
      // Samples every 500 ms, so the bar advances in half-second steps.
      delay(500)
    }
  }

  // isErrorState is a key so that clearing it on retry re-applies the parent's play or pause wish.
  LaunchedEffect(isPlaying, exoPlayer, isErrorState, video.url) {
    if (exoPlayer == null || isErrorState) return@LaunchedEffect
    if (isPlaying) {
      exoPlayer.play()
    } else {
      exoPlayer.pause()
      // A pause before playback ever started, such as the initial isPlaying = false, is not
      // reported.
      if (wasStarted) {
        trackVideoProgress("paused")
      }
    }
  }

  // The observer pauses with the host lifecycle and resumes only if the parent still wants
  // playback and no error is shown.
  DisposableEffect(lifecycleOwner, video.url, exoPlayer) {
    val observer = LifecycleEventObserver { _, event ->
      when (event) {
        Lifecycle.Event.ON_PAUSE -> {
          exoPlayer?.pause()
          if (wasStarted) {
            trackVideoProgress("lifecycle pause")
          }
        }

        Lifecycle.Event.ON_RESUME -> {
          if (currentIsPlaying && !isErrorState) {
            exoPlayer?.play()
          }
        }

        else -> Unit
      }
    }
    lifecycleOwner.lifecycle.addObserver(observer)

    // Runs when the url, player or lifecycle owner changes or the composable leaves. It reports
    // before releasing, because the report reads duration and position from the player.
    onDispose {
      lifecycleOwner.lifecycle.removeObserver(observer)
      if (wasStarted) {
        trackVideoProgress("dispose")
      }
      exoPlayer?.release()
    }
  }

  // Hides the controls again after they were shown
  LaunchedEffect(showControls) {
    // Each switch to true starts a 3 s timer; switching to false earlier cancels it by restarting
    // the effect.
    if (showControls) {
      delay(3000)
      showControls = false
    }
  }

  Box(
    modifier = Modifier
      .fillMaxSize()
      .clickable { showControls = !showControls }
  ) {
    AndroidView(
      factory = { ctx ->
        PlayerView(ctx).apply {
          // The built-in controller is off; the Compose overlays below provide the controls.
          useController = false
          if (!inspectionMode) {
            player = exoPlayer
          }
        }
      },
      modifier = Modifier
        .fillMaxSize()
        .clip(RoundedCornerShape(dimensionResource(R.dimen.gap_2x))),
      update = { view ->
        if (!inspectionMode) {
          // Re-attaches the player when a url change produces a new remembered instance.
          view.player = exoPlayer
        }
      }
    )

    if (isErrorState) {
      Box(
        modifier = Modifier
          .fillMaxSize()
          .background(Color.Black.copy(alpha = 0.7f)),
        contentAlignment = Alignment.Center
      ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
          Icon(
            imageVector = Icons.Default.Replay,
            contentDescription = "Retry",
            modifier = Modifier
              .size(48.dp)
              .clickable {
                // Retry clears the once-flag and the started flag so this attempt can be reported
                // again, then rewinds, re-prepares, and plays only if the parent still wants
                // playback.
                isErrorState = false
                isTrackedEnd = false
                wasStarted = false
                exoPlayer?.seekTo(0)
                exoPlayer?.prepare()
                exoPlayer?.playWhenReady = isPlaying
              },
            tint = Color.White
          )

          Spacer(modifier = Modifier.height(8.dp))

          Text(
            text = "Tap to retry",
            color = Color.White,
            style = MaterialTheme.typography.bodyMedium
          )
        }
      }
    }

    // Loading state
    if (isLoading && !isErrorState) {
      Box(
        modifier = Modifier
          .fillMaxSize()
          .background(Color.Black.copy(alpha = 0.3f)),
        contentAlignment = Alignment.Center
      ) {
        CircularProgressIndicator(
          modifier = Modifier.size(40.dp),
          color = Color.White
        )
      }
    }

    // Hidden while loading or in error. The button toggles playWhenReady from the player's actual
    // state without changing the parent's isPlaying.
    if (showControls && !isErrorState && !isLoading) {
      IconButton(
        onClick = {
          exoPlayer?.playWhenReady = !isPlayingState
        },
        modifier = Modifier
          .align(Alignment.Center)
          .size(80.dp)
          .background(Color.Black.copy(alpha = 0.6f), shape = CircleShape)
      ) {
        Icon(
          imageVector = if (isPlayingState) Icons.Default.Pause else Icons.Default.PlayArrow,
          contentDescription = null,
          tint = Color.White
        )
      }
    }

    Box(
      modifier = Modifier
        .align(Alignment.BottomStart)
        .fillMaxWidth()
        .background(
          Brush.verticalGradient(
            listOf(
              MaterialTheme.customColors.darkGrey.copy(alpha = 0f),
              MaterialTheme.customColors.darkGrey
            )
          )
        )
        .padding(dimensionResource(R.dimen.gap_2x)),
      contentAlignment = Alignment.TopStart
    ) {
      Column(
        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.gap)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        Text(text = video.question, color = Color.White, fontWeight = FontWeight.Bold)

        // The extra gap appears only when there is more than one video.
        if (count > 1) {
          Spacer(modifier = Modifier.height(dimensionResource(R.dimen.gap)))
        }
      }
    }

    // Video progress indicator
    if (duration > 0 && !isErrorState) {
      // The fraction comes from the polled position, e.g. 15000 of 60000 ms gives 0.25. The inner
      // check guards the lambda even though the outer condition already requires a positive
      // duration.
      LinearProgressIndicator(
        progress = { if (duration > 0) currentPosition.toFloat() / duration else 0f },
        modifier = Modifier
          .padding(horizontal = dimensionResource(R.dimen.gap_1_5x))
          .fillMaxWidth()
          .align(Alignment.BottomCenter),
        color = Color.Transparent,
        trackColor = MaterialTheme.customColors.secondary,
        gapSize = 0.dp
      )
    }
  }
}
