/*
 * Draws the checklist material icon tinted white. It is stateless and shared through one companion
 * instance, and BulkApplyFab uses it as its button icon.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.screen

import androidx.compose.foundation.Image
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Checklist
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

internal class BulkApplyChecklistIcon {

    @Composable
    operator fun invoke() {
        // No content description is set, so accessibility services skip the icon and the button's
        // text carries the meaning.
        Image(
            imageVector = Icons.Default.Checklist,
            contentDescription = null,
            colorFilter = ColorFilter.tint(Color.White),
        )
    }

    companion object {
        @JvmStatic
        internal val instance = BulkApplyChecklistIcon()
    }
}
