package ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CoroutineScope
import ro.cyvivan.app.components.compose.theme.getCustomColors
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.ViewModelCoroutine
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.actions.AudioInterviewAction
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.actions.TextInterviewAction
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.actions.WizardActionMarker

/** Seconds before the video interview starts on its own. */
private const val REDIRECT_SECONDS = 10

/**
 * The apply wizard's last step, shown once the application is sent: a bottom sheet offering the
 * AI interview as video (option 1), audio (2) or text (3). Without a choice the video interview
 * starts when the countdown ends. The sheet's body is JobApplyInterviewOptionsSheetContent (the
 * buttons' contents are the ComposableSingletons of this file); InterviewOptionsBottomSheetLambda
 * and InterviewOptionsPreviewLambda are its compiled forms.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JobApplyInterviewOptionsBottomSheet(
    onDismiss: () -> Unit,
    onAction: (WizardActionMarker) -> Any?,
    onVideoInterview: () -> Any?,
) {
    val context = LocalContext.current
    val secondsLeft = remember { mutableIntStateOf(REDIRECT_SECONDS) }
    // Counts down once per second, then starts the video interview (ViewModelCoroutine kind 7).
    LaunchedEffect(Unit, block = ViewModelCoroutine({ onVideoInterview() }, secondsLeft, null, 7) as suspend CoroutineScope.() -> Unit)
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MaterialTheme.getCustomColors().surface,
    ) {
        JobApplyInterviewOptionsSheetContent(context, secondsLeft, onDismiss = {}) { option ->
            when (option) {
                1 -> onVideoInterview()
                2 -> onAction(AudioInterviewAction)
                else -> onAction(TextInterviewAction)
            }
        }.invoke(this)
    }
}
