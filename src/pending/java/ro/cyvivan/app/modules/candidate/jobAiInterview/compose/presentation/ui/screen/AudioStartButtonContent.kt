/*
 * Label for the button that starts the audio interview, at normal size and semibold weight like
 * the exit label. Its colour is fixed white rather than taken from the theme.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes

@Composable
fun RowScope.AudioStartButtonContent() {
    Text(
        text = 
            stringResource(
                R.string.audio_interview_start_interview
            ),
        color = Color.White,
        fontSize = 
            FontSizes.normal,
        fontWeight = 
            FontWeight.SemiBold
    )
}
