/*
 * Draws the audio interview screen in Jetpack Compose from a JobAudioInterviewUiState and reports
 * every tap through the onAction callback as a JobAudioInterviewAction. It never changes the state
 * itself. A header row offers a switch to the video interview and a prompt edit button, with a
 * label between them. Below the title, state.inCall chooses between two layouts: the connected
 * call layout with a speaker toggle and an end button, or the intro with three how-it-works steps
 * and a start button. The class keeps no mutable state of its own, so what appears follows only
 * from the state it was built with, read again each time invoke runs.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeDown
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.util.Dimensions
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.state.JobAudioInterviewUiState

/**
 * Holds everything the screen needs as constructor fields. The caller's modifier is applied only
 * to the outermost Column, and onAction is the screen's only way to send anything back to its
 * owner.
 */
class JobAudioInterviewScreenContent(
    private val modifier: Modifier,
    private val onAction: (JobAudioInterviewAction) -> Unit,
    private val state: JobAudioInterviewUiState
) {
    @Composable
    operator fun invoke() {
        // Local alias for the shared FontSizes object, so every Text below reads its sizes from
        // one place.
        val fontSizes = FontSizes
        // The caller's modifier comes first in the chain, so fillMaxWidth and the large padding
        // are added inside whatever size or position the caller already set.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(Dimensions.largePadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Header with three items spaced evenly by mediumPadding: the video button, the audio
            // label and the edit button, all centred vertically.
            Row(
                horizontalArrangement = Arrangement.spacedBy(Dimensions.mediumPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tapping the camera icon only sends NavigateToVideoInterview. Any navigation is
                // left to whoever handles onAction.
                IconButton(
                    onClick = { onAction(JobAudioInterviewAction.NavigateToVideoInterview) }
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_videocam),
                        contentDescription = null
                    )
                }

                // background is applied before padding, so the rounded tinted shape also covers
                // the mediumPadding around the mic icon and label.
                Row(
                    modifier = Modifier
                        .background(
                            MaterialTheme.customColors.onBackgroundFaded,
                            RoundedCornerShape(16.dp)
                        )
                        .padding(Dimensions.mediumPadding),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        imageVector = Icons.Filled.Mic,
                        contentDescription = null,
                        tint = MaterialTheme.customColors.primary
                    )

                    Spacer(Modifier.width(Dimensions.smallPadding))
                    Text(
                        text = stringResource(R.string.ai_audio_interview),
                        color = MaterialTheme.customColors.primary,
                        fontSize = fontSizes.normal
                    )
                }

                // Sends OpenJobAudioInterviewPrompt. This button is shown in both the in-call and
                // intro layouts, because the header sits outside the inCall branch.
                IconButton(
                    onClick = { onAction(JobAudioInterviewAction.OpenJobAudioInterviewPrompt) }
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_edit),
                        contentDescription = null
                    )
                }
            }

            // Holds the title and whichever of the two inCall layouts is active, one under the
            // other.
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // fillMaxWidth gives the Text the full row width, which is needed for
                // TextAlign.Center to centre it on the screen rather than inside a text box sized
                // to fit its content.
                Text(
                    text = stringResource(R.string.audio_interview_title),
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .padding(top = 24.dp),
                    color = MaterialTheme.customColors.onSurfaceStrong,
                    fontSize = fontSizes.xxlarge,
                    textAlign = TextAlign.Center
                )

                // Connected call controls while in a call, otherwise the intro with the steps
                if (state.inCall) {
                    // Status line shown while inCall is true: an indicator dot, the connected
                    // label and the speaker toggle, centred as one group.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(top = 24.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A 20dp filled circle tinted with the secondary colour, used as the
                        // connection indicator next to the label.
                        Icon(
                            imageVector = Icons.Filled.Circle,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = MaterialTheme.customColors.secondary
                        )
                        Spacer(modifier = Modifier.width(Dimensions.mediumPadding))
                        Text(
                            text = stringResource(R.string.audio_interview_connected),
                            color = MaterialTheme.customColors.onSurfaceStrong,
                            fontSize = fontSizes.normal,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.width(32.dp))
                        // Only sends ToggleSpeaker. The icon changes only after the owner supplies
                        // a state whose isSpeakerOn has flipped, because the screen does not track
                        // the speaker itself.
                        IconButton(
                            onClick = { onAction(JobAudioInterviewAction.ToggleSpeaker) },
                            modifier = Modifier
                                .size(36.dp)
                                .background(MaterialTheme.customColors.primary, CircleShape)
                        ) {
                            // Both the icon and its description follow state.isSpeakerOn. For
                            // example, true shows VolumeUp described as "Speaker on", and false
                            // shows VolumeDown described as "Speaker off".
                            Icon(
                                imageVector = if (state.isSpeakerOn) Icons.AutoMirrored.Filled.VolumeUp else Icons.AutoMirrored.Filled.VolumeDown,
                                contentDescription = if (state.isSpeakerOn) "Speaker on" else "Speaker off",
                                modifier = Modifier.size(24.dp),
                                tint = Color.White
                            )
                        }
                    }

                    Row(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(vertical = 16.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The same 72dp image is drawn in both branches, so changing it means
                        // editing both places.
                        Image(
                            painter = painterResource(R.drawable.bestie_happy),
                            contentDescription = "",
                            modifier = Modifier.size(72.dp)
                        )
                    }

                    Spacer(modifier = Modifier.height(40.dp))
                    // Sends RequestDisconnect. Its buttonColors replace the outlined button's
                    // default container with the background colour, and the secondary-coloured
                    // border and text set it apart. Padding comes after fillMaxWidth and height,
                    // so the visible button is narrower than the column by largePadding on each
                    // side.
                    OutlinedButton(
                        onClick = { onAction(JobAudioInterviewAction.RequestDisconnect) },
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .height(Dimensions.buttonHeight)
                            .padding(horizontal = Dimensions.largePadding),
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.customColors.background
                        ),
                        border = BorderStroke(1.dp, MaterialTheme.customColors.secondary)
                    ) {
                        Text(
                            text = stringResource(R.string.audio_interview_end),
                            color = MaterialTheme.customColors.secondary,
                            fontSize = fontSizes.normal,
                            fontWeight = FontWeight.Bold
                        )
                    }
                } else {
                    // Intro layout shown while inCall is false: an image, a message bubble, the
                    // how-it-works heading, the three steps and the start button.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(vertical = 16.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painter = painterResource(R.drawable.bestie_happy),
                            contentDescription = "",
                            modifier = Modifier.size(72.dp)
                        )
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The bubble's background is the secondary colour at 12% alpha with 16dp
                        // rounded corners. Because padding follows background, the 12dp by 8dp
                        // inset stays inside the tinted area.
                        Text(
                            text = stringResource(R.string.audio_interview_bestie_message),
                            modifier = Modifier
                                .background(
                                    MaterialTheme.customColors.secondary.copy(alpha = 0.12f),
                                    RoundedCornerShape(16.dp)
                                )
                                .padding(horizontal = 12.dp, vertical = 8.dp),
                            color = MaterialTheme.customColors.onSurfaceStrong,
                            fontSize = fontSizes.normal
                        )
                    }

                    Spacer(modifier = Modifier.height(8.dp))
                    // The heading is padded by mediumPadding on every side and uses the large font
                    // size, which sets it apart from the normal-sized step text below.
                    Text(
                        text = stringResource(R.string.audio_interview_how_it_works),
                        modifier = Modifier.padding(Dimensions.mediumPadding),
                        color = MaterialTheme.customColors.onSurfaceStrong,
                        fontSize = fontSizes.large,
                        fontWeight = FontWeight.Bold
                    )

                    // Step numbers are written out as literals rather than counted, so adding,
                    // removing or reordering steps means renumbering these calls by hand.
                    HowItWorksItem(
                        stepNumber = 1,
                        titleRes = R.string.audio_interview_how_it_works_connect,
                        descriptionRes = R.string.audio_interview_how_it_works_connect_description
                    )

                    HowItWorksItem(
                        stepNumber = 2,
                        titleRes = R.string.audio_interview_how_it_works_conversation,
                        descriptionRes = R.string.audio_interview_how_it_works_conversation_description
                    )

                    HowItWorksItem(
                        stepNumber = 3,
                        titleRes = R.string.audio_interview_how_it_works_processing,
                        descriptionRes = R.string.audio_interview_how_it_works_processing_description
                    )

                    Spacer(modifier = Modifier.height(24.dp))
                    // Sends StartAudioInterview. The screen switches to the connected layout only
                    // once the owner supplies a state whose inCall is true, not when the button is
                    // pressed.
                    Button(
                        onClick = { onAction(JobAudioInterviewAction.StartAudioInterview) },
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .height(Dimensions.buttonHeight)
                            .padding(horizontal = Dimensions.largePadding),
                        shape = RoundedCornerShape(16.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = MaterialTheme.customColors.secondary
                        )
                    ) {
                        // White text on the secondary-coloured container, at the large size. This
                        // makes start look heavier than the end button, which uses normal-sized
                        // secondary text on the background colour.
                        Text(
                            text = stringResource(R.string.audio_interview_start),
                            color = MaterialTheme.customColors.white,
                            fontSize = fontSizes.large,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}
