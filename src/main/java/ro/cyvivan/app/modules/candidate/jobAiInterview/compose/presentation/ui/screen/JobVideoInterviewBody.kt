/*
 * Draws the body of an AI video interview screen as one column: a header row with a tinted video
 * label and two icon buttons, then a large round stop button centered below it. The class keeps
 * the caller's modifier and a navigation callback from its constructor, and invoking the instance
 * inside a composition emits the UI. The screen never navigates by itself; the microphone and edit
 * buttons only pass a JobAiInterviewDestination value to onNavigate.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.util.Dimensions
import ro.cyvivan.androidapp.R

/**
 * Constructor values are kept as private fields, so invoke takes no arguments; only the outer
 * column uses the caller's modifier, while every child starts from a fresh Modifier.
 */
class JobVideoInterviewBody(
    private val modifier: Modifier,
    private val onNavigate: (Destination) -> Unit,
) {

    @Composable
    operator fun invoke() {
        // The caller's modifier comes first in the chain, so fillMaxWidth and the large padding
        // are applied after whatever the caller already set.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(Dimensions.largePadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // spacedBy puts mediumPadding between the label chip and each of the two icon buttons.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(Dimensions.mediumPadding),
            ) {
                // Background is applied before padding, so the rounded fill covers the padded area
                // and the padding sits inside the chip.
                Row(
                    modifier = Modifier
                        .background(
                            MaterialTheme.customColors.onBackgroundFaded,
                            RoundedCornerShape(16.dp)
                        )
                        .padding(Dimensions.mediumPadding),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // A null contentDescription makes accessibility services skip the icon; the
                    // text beside it carries the label.
                    Icon(
                        imageVector = Icons.Filled.Videocam,
                        contentDescription = null,
                        tint = MaterialTheme.customColors.primary,
                    )

                    Spacer(Modifier.width(Dimensions.smallPadding))

                    Text(
                        text = stringResource(R.string.ai_video_interview),
                        color = MaterialTheme.customColors.primary,
                        fontSize = FontSizes.normal
                    )
                }

                // Passes TRANSCRIPTION to the caller's callback, which decides how to move to that
                // destination.
                IconButton(
                    onClick = { onNavigate(JobAiInterviewDestination.TRANSCRIPTION) }
                ) {
                    Icon(
                        imageVector = Icons.Filled.Mic,
                        contentDescription = null,
                    )
                }
                // Same pattern as the microphone button, passing EDIT instead.
                IconButton(
                    onClick = { onNavigate(JobAiInterviewDestination.EDIT) }
                ) {
                    Icon(
                        imageVector = Icons.Filled.Edit,
                        contentDescription = null,
                    )
                }
            }

            // The 64dp top padding separates the stop button from the header row.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, end = 0.dp, top = 64.dp),
                contentAlignment = Alignment.Center,
            ) {
                FloatingActionButton(
                    onClick = {},
                    modifier = Modifier.size(128.dp),
                    shape = CircleShape,
                    containerColor = MaterialTheme.customColors.secondary,
                ) {
                    Icon(
                        imageVector = Icons.Filled.Stop,
                        contentDescription = null,
                    )
                }
            }
        }
    }
}
