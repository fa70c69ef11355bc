/*
 * Shows a small white status marker from the text-interview state: a spinner while saving,
 * otherwise a check mark. The state is fixed when the object is built, so a new instance is needed
 * to show a different state.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.state.JobTextInterviewUiState

class InterviewStatusIcon(
    private val state: JobTextInterviewUiState
) {
    @Composable
    operator fun invoke() {
        // Comparing with true means only an explicit true shows the spinner. False, or null if the
        // field allows it, falls through to the check.
        if (state.isSaving == true) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = Color.White,
                strokeWidth = 3.dp
            )
        } else {
            Image(
                imageVector = Icons.Default.Check,
                contentDescription = null,
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
    }
}
