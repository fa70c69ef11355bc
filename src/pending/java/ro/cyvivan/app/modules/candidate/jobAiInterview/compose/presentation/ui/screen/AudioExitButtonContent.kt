/*
 * Label for the button that ends the audio interview: the exit string in the theme's custom
 * secondary colour, at normal size and semibold weight. As a RowScope extension, it is meant to
 * fill a row such as a button's content slot.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.customColors

@Composable
fun RowScope.AudioExitButtonContent() {
    Text(
        text = 
            stringResource(
                R.string.audio_interview_exit_interview
            ),
        color = 
            MaterialTheme
                .customColors
                .secondary,
        fontSize = 
            FontSizes.normal,
        fontWeight = 
            FontWeight.SemiBold
    )
}
