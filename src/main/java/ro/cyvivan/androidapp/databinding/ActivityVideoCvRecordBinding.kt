/*
 * Inflates the video CV recording screen and resolves all its views once, at construction. They
 * form a recording area with its countdown and start and stop controls, and a playback area with
 * its player and three action buttons. Kotlin runs the property initializers in declaration order
 * after rootView is set, so every lookup through v happens inside inflate.
 */
package ro.cyvivan.androidapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import ro.cyvivan.androidapp.R

/** Binding of activity_video_cv_record (VideoCvRecordActivity and its recording handler). */
class ActivityVideoCvRecordBinding private constructor(private val rootView: FrameLayout) : ViewBinding {
    private fun <T : View> v(id: Int): T = rootView.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    val recordingContainer: FrameLayout = v(R.id.recording_container)
    val countdown: TextView = v(R.id.recording_countdown)
    val recordButton: View = v(R.id.recording_start)
    val stopButton: View = v(R.id.recording_stop)
    val playbackContainer: View = v(R.id.playback_container)
    val playerView: PlayerView = v(R.id.recorded_video_player)
    /**
     * The three action buttons map, in order, to recording_play_pause, recording_discard and
     * recording_upload.
     */
    val firstActionButton: ImageView = v(R.id.recording_play_pause)
    val secondActionButton: ImageView = v(R.id.recording_discard)
    val thirdActionButton: ImageView = v(R.id.recording_upload)

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityVideoCvRecordBinding =
            ActivityVideoCvRecordBinding(inflater.inflate(R.layout.activity_video_cv_record, null, false) as FrameLayout)
    }
}
