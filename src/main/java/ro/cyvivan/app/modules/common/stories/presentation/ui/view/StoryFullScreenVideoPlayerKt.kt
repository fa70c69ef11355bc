/*
 * Plays one interview video from a user's list inside a full-screen story page using a Media3
 * ExoPlayer, and lays error, loading, play/pause, question text and a progress bar over it. The
 * player is built once per video URL, and several effects share it. One listens for playback state
 * changes, one reads the position every frame while active, one restarts or pauses playback as the
 * active flag flips, and one follows lifecycle pause/resume and releases the player on dispose.
 * Start and end of viewing are reported through onTrackVideo by trackVideoProgress, each at most
 * once per URL, guarded by remembered flags.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.view

import android.net.Uri
import androidx.annotation.OptIn
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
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

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.delay

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import timber.log.Timber

@OptIn(UnstableApi::class)
@Composable
fun StoryFullScreenVideoPlayer(
    user: ResumeDataForList,
    startVideoIndex: Int,
    isActive: Boolean,
    modifier: Modifier,
    onVideoEnded: () -> Unit,
    onTrackVideo: (InterviewVideoItem, Long, Long) -> Unit,
    isMuted: Boolean
) {
    // startVideoIndex must be a valid index into user.videos, or this throws
    // IndexOutOfBoundsException during composition.
    val videoItem = user.videos[startVideoIndex]
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val isInPreview = LocalInspectionMode.current
    // The player listener and lifecycle observer are created once but read this, so they see the
    // latest isActive rather than the value captured when they were built.
    val currentIsActive by rememberUpdatedState(isActive)
    
    // Video player state
    var isPaused by remember { mutableStateOf(false) }
    // Set by a tap on the page and cleared again by the auto-hide effect three seconds later.
    var showControls by remember { mutableStateOf(false) }
    var videoLoading by remember { mutableStateOf(false) }
    var videoError by remember { mutableStateOf(false) }
    
    // Progress tracking state
    var currentPosition by remember { mutableLongStateOf(0L) }
    // Stays 0 until the player first reaches STATE_READY, and the progress bar is not drawn while
    // it is 0.
    var videoDuration by remember { mutableLongStateOf(0L) }
    var bufferedPosition by remember { mutableLongStateOf(0L) }

    // Tracking flags, reset whenever the video URL changes
    val hasTrackedStart = remember(videoItem.url) { mutableStateOf(false) }
    val hasTrackedEnd = remember(videoItem.url) { mutableStateOf(false) }

    // Create ExoPlayer instance
    val exoPlayer = if (!isInPreview) {
        // A new URL builds a new player. The old one is released because the DisposableEffect
        // below is keyed on both the URL and the player.
        remember(videoItem.url) {
            // Example: if streams contains an entry of type "dash", its url is played. If streams
            // is null or has no such entry, videoItem.url is used instead.
            val dashUrl = videoItem.streams?.firstOrNull { it.type == "dash" }?.url
            val vidUrl = dashUrl ?: videoItem.url
            if (dashUrl != null) {
                Timber.d("Using dash url: $dashUrl")
            } else {
                Timber.d("Using regular url")
            }
            ExoPlayer.Builder(context).build().apply {
                setMediaItem(MediaItem.fromUri(Uri.parse(vidUrl)))
                prepare()
                repeatMode = Player.REPEAT_MODE_OFF
                // This sets only the starting volume. Later mute changes are applied by the effect
                // below.
                volume = if (isMuted) 0f else 1f
            }
        }
    } else null

    // Re-runs on every isMuted change and for each new player, so the volume always follows the
    // current flag.
    LaunchedEffect(isMuted, exoPlayer) {
        exoPlayer?.volume = if (isMuted) 0f else 1f
    }

    // Attach a player listener for as long as this player instance lives
    LaunchedEffect(exoPlayer) {
        // In preview mode there is no player, so the effect ends without attaching a listener.
        val player = exoPlayer ?: return@LaunchedEffect
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // Loading is true only in STATE_BUFFERING, so every other state clears the
                // spinner.
                videoLoading = playbackState == Player.STATE_BUFFERING
                when (playbackState) {
                    Player.STATE_READY -> {
                        videoError = false
                        // A negative duration, which is how an unknown length is reported, becomes
                        // 0 and keeps the progress bar hidden.
                        videoDuration = player.duration.coerceAtLeast(0L)
                        bufferedPosition = player.bufferedPosition
                    }
                    Player.STATE_ENDED -> {
                        // onVideoEnded is called only if this page is still active, so a page that
                        // is not current cannot advance the story.
                        trackVideoProgress(player, videoItem, onTrackVideo, hasTrackedEnd, "ended")
                        isPaused = true
                        if (currentIsActive) onVideoEnded()
                    }
                }
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // A start is reported only while the page is active, so playback on a page that is
                // not current does not count.
                if (isPlaying && currentIsActive) {
                    trackVideoProgress(player, videoItem, onTrackVideo, hasTrackedStart, "started")
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                videoError = true
                videoLoading = false
            }
        }
        player.addListener(listener)
        try {
            // Suspends until the effect leaves composition or the player changes. The finally
            // block then detaches the listener from that player.
            awaitCancellation()
        } finally {
            player.removeListener(listener)
        }
    }

    // Poll playback position while active to drive progress timeline
    LaunchedEffect(isPaused, isActive, exoPlayer) {
        val player = exoPlayer ?: return@LaunchedEffect
        // Pages that are not active do not poll, so their bar keeps the last value it read.
        if (!isActive) return@LaunchedEffect
        while (true) {
            currentPosition = player.currentPosition
            bufferedPosition = player.bufferedPosition
            withFrameNanos { }
        }
    }

    // Start or stop playback when the story becomes active or inactive
    LaunchedEffect(isActive, exoPlayer, videoError, videoItem.url) {
        val player = exoPlayer ?: return@LaunchedEffect
        if (videoError) return@LaunchedEffect
        if (isActive) {
            // Seeking to 0 makes a story that becomes active again restart its video instead of
            // resuming mid-way.
            player.seekTo(0)
            player.play()
            isPaused = false
        } else {
            // "inactive" is reported only if a start was recorded, that is, the video actually
            // played while the page was active.
            if (hasTrackedStart.value) {
                trackVideoProgress(player, videoItem, onTrackVideo, hasTrackedEnd, "inactive")
            }
            player.pause()
        }
    }

    // Follow lifecycle pause/resume and release the player when it leaves composition
    DisposableEffect(lifecycleOwner, videoItem.url, exoPlayer) {
        // The observer uses the player instance of this effect run, so an ON_PAUSE or ON_RESUME
        // always targets the player being disposed alongside it.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    exoPlayer?.pause()
                }
                Lifecycle.Event.ON_RESUME -> {
                    // Resumes only when the page is active and has no error.
                    if (currentIsActive && !videoError) exoPlayer?.play()
                }
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            // The report goes through hasTrackedEnd, so nothing is sent if an "ended" or
            // "inactive" report already happened. It runs before release because it reads duration
            // and position from the player.
            if (currentIsActive && hasTrackedStart.value) {
                trackVideoProgress(exoPlayer, videoItem, onTrackVideo, hasTrackedEnd, "disposed")
            }
            exoPlayer?.release()
        }
    }

    // Auto-hide controls
    LaunchedEffect(showControls) {
        if (showControls) {
            delay(3000)
            showControls = false
        }
    }

    // The whole page is clickable, and a tap only shows the controls. Play and pause go through
    // the centre button.
    Box(
        modifier = modifier
            .fillMaxSize()
            .clickable {
                // Tapping anywhere shows the controls
                showControls = true
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Video Player
        AndroidView(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(dimensionResource(id = R.dimen.gap_2x))),
            factory = { viewContext ->
                PlayerView(viewContext).apply {
                    // In preview the view gets no player. The built-in controller is off because
                    // the overlays below provide their own controls.
                    if (!isInPreview) player = exoPlayer
                    useController = false
                }
            },
            update = { playerView ->
                if (!isInPreview) playerView.player = exoPlayer
            }
        )
        
        // Error state overlay
        if (videoError) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.7f)),
                contentAlignment = Alignment.Center
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // Retry clears the error and both tracking flags, so start and end can be
                    // reported again, then prepares the player again. Clearing videoError also
                    // re-runs the start/stop effect.
                    Icon(
                        imageVector = Icons.Default.Replay,
                        contentDescription = "Retry",
                        modifier = Modifier
                            .size(48.dp)
                            .clickable(
                                onClick = {
                                    videoError = false
                                    hasTrackedStart.value = false
                                    hasTrackedEnd.value = false
                                    exoPlayer?.let { player ->
                                        player.prepare()
                                        if (isActive) player.play()
                                    }
                                }
                            ),
                        tint = Color.White
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = "Tap to retry",
                        style = MaterialTheme.typography.bodyMedium,
                        color = Color.White
                    )
                }
            }
        }

        // Loading overlay
        if (videoLoading && !videoError) {
            // The spinner is shown only while buffering and never on top of the error overlay.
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

        // Play/Pause controls overlay
        if (showControls && !videoError && !videoLoading) {
            // The button appears only while the controls are visible, with no error and no
            // buffering.
            IconButton(
                onClick = {
                    exoPlayer?.let { player ->
                        if (isPaused) player.play() else player.pause()
                        // isPaused flips only when a player exists. It picks the icon, and because
                        // it is a key of the polling effect, changing it restarts that effect.
                        isPaused = !isPaused
                    }
                },
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(80.dp)
                    .background(Color.Black.copy(alpha = 0.6f), CircleShape)
            ) {
                Icon(
                    imageVector = if (isPaused) Icons.Default.PlayArrow else Icons.Default.Pause,
                    contentDescription = if (isPaused) "Play" else "Pause",
                    modifier = Modifier.size(32.dp),
                    tint = Color.White
                )
            }
        }

        // Question text overlay at the bottom over a gradient
        Box(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            MaterialTheme.customColors.darkGrey.copy(alpha = 0f),
                            MaterialTheme.customColors.darkGrey
                        )
                    ),
                )
                .padding(dimensionResource(id = R.dimen.gap_2x))
        ) {

            Column(modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.gap))) {
                Text(
                    text = videoItem.question,
                    color = Color.White,
                    fontWeight = FontWeight.Bold
                )
                // Extra bottom space is added only when the user has more than one video.
                if (user.videos.size > 1) {
                    Spacer(modifier = Modifier.height( dimensionResource(id = R.dimen.gap) ))
                }
            }

        }

        // Progress timeline at the bottom
        if (videoDuration > 0 && !videoError) {
            // Example: a currentPosition of 15000 ms and a videoDuration of 60000 ms give 0.25.
            val progressPercentage =
                if (videoDuration > 0) currentPosition.toFloat() / videoDuration else 0f

            // The filled part is drawn in Transparent, while the track in the secondary colour
            // covers the rest. With gapSize 0, the visible coloured bar is the part of the video
            // still to play.
            LinearProgressIndicator(
                progress = { progressPercentage },
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = R.dimen.gap_1_5x))
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                color = Color.Transparent,
                trackColor = MaterialTheme.customColors.secondary,
                gapSize = 0.dp,
            )
        }
    }
}

// Reports the current duration and position once, guarded by the given flag
private fun trackVideoProgress(
    player: ExoPlayer?,
    item: InterviewVideoItem,
    onTrackVideo: (InterviewVideoItem, Long, Long) -> Unit,
    hasTracked: MutableState<Boolean>,
    source: String
) {
    // If the player is null, the flag stays false, so a later call can still report.
    if (!hasTracked.value) {
        player?.let { exoPlayer ->
            val duration = exoPlayer.duration.coerceAtLeast(0L)
            // Position is capped at duration. Example: a duration of 30000 and a position of 30040
            // report 30000, and an unknown duration of 0 reports a position of 0.
            val position = exoPlayer.currentPosition.coerceAtMost(duration)
            Timber.d("Video tracked ($source): ${item.url}")
            onTrackVideo(
                item,
                duration,
                position
            )
            // The flag is set only after the callback has run.
            hasTracked.value = true
        }
    }
}
