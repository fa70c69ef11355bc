/*
 * Lays out a numbered step row for explaining the interview flow, and a screen entry point that
 * wraps the audio interview content in the shared BaseScreen. JobAudioInterviewScreen does no
 * layout of its own: it passes its state, modifier and action callback straight through to
 * JobAudioInterviewScreenContent, and passes onBack to BaseScreen.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.util.Dimensions
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.state.JobAudioInterviewUiState
import ro.cyvivan.app.modules.common.compose.BaseScreen

/**
 * Draws one step as a numbered circle on the left and a title over a description on the right.
 * titleRes and descriptionRes must be string resource IDs, because both go to stringResource. For
 * example, stepNumber 3 draws "3" in white, centred in a 24dp primary-coloured circle.
 */
@Composable
fun HowItWorksItem(
    stepNumber: Int,
    titleRes: Int,
    descriptionRes: Int
) {
    // Top alignment keeps the number circle level with the title line instead of centring it
    // against the whole two-line text block.
    Row(
        modifier = Modifier.padding(Dimensions.mediumPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Circle with the step number
        Box(
            modifier = Modifier
                .size(24.dp)
                .background(
                    color = MaterialTheme.customColors.primary,
                    shape = CircleShape
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stepNumber.toString(),
                color = Color.White,
                fontSize = FontSizes.normal
            )
        }

        // Uses the larger padding as the gap between the circle and the text column, separate from
        // the row's own medium outer padding.
        Spacer(modifier = Modifier.width(Dimensions.largePadding))

        // Text content
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(titleRes),
                color = MaterialTheme.customColors.onSurfaceStrong,
                fontSize = FontSizes.normal
            )
            // Keeps a fixed 8dp gap between the title and the description.
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(descriptionRes),
                color = MaterialTheme.customColors.onSurfaceMedium,
                fontSize = FontSizes.normal
            )
        }
    }
}

/**
 * onAction accepts Any, so this screen forwards actions unchanged and does not check their type.
 * onBack defaults to a no-op when the caller does not supply one.
 */
@Composable
fun JobAudioInterviewScreen(
    modifier: Modifier = Modifier,
    uiState: JobAudioInterviewUiState,
    onAction: (action: Any) -> Unit,
    onBack: () -> Unit = {}
) {
    BaseScreen(false, false, "", onBack) {
        // Builds the content holder from the state and then calls it with the trailing (), which
        // composes it inside BaseScreen's content slot. Without the extra () the object is created
        // but nothing is drawn.
        JobAudioInterviewScreenContent(
            modifier = modifier,
            onAction = onAction,
            state = uiState
        )()
    }
}
