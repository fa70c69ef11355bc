/*
 * Applies a boolean to a target chosen by kind: the volume of a player for kinds 0 and 1, or the
 * visibility of a button on the add-job screen for any other kind.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view

import androidx.media3.exoplayer.ExoPlayer
import com.google.android.material.button.MaterialButton
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.modules.company.addJob.view.AddEditJobActivity

class PlayerVolumeCoroutine(private val target: Any?, private val muted: Boolean, private val kind: Int) {
    suspend operator fun invoke() {
        when(kind) {
            // A null player is skipped; muted gives volume 0, otherwise 1.
            0, 1 -> {
                (target as ExoPlayer?)?.volume = if (muted) 0f else 1f
            }
            else -> {
                // For the add-job screen the flag carries the mini interview button visibility
                ((target as AddEditJobActivity).binding.notes.addMiniInterview as MaterialButton).setVisible(muted)
            }
        }
    }
}
