/*
 * Shows the written form of the AI job interview: a toolbar screen with a header row, then either
 * a loading spinner or a scrolling list of questions with answer fields, and a save button that
 * floats at the bottom. The screen keeps no state of its own; every value it shows comes from
 * JobTextInterviewUiState and every tap or keystroke goes out through onAction as an
 * InterviewActionTwo. Answer fields are controlled, so typed text appears only after the state
 * holder handles UpdateAnswer and passes back a new uiState.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.util.Dimensions
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.actions.InterviewActionTwo
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.actions.JobTextInterviewUiAction
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.actions.UpdateAnswer
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.state.JobTextInterviewUiState
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.view.JobTextQuestionForm
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.viewModel.SideEffectViewModel
import ro.cyvivan.app.modules.common.compose.BaseScreen

/**
 * Stateless, so recomposes whenever the caller passes a new uiState; the caller's modifier is
 * applied to the inner column, not to the whole screen.
 */
@Composable
fun JobTextInterviewScreen(
    modifier: Modifier,
    uiState: JobTextInterviewUiState,
    onAction: (action: InterviewActionTwo) -> Unit,
    onBack: () -> Unit
) {
    BaseScreen(
        showToolbar = true,
        showBottomBar = false,
        title = stringResource(R.string.ai_text_interview),
        onBackPressed = onBack
    ) {
        // The full-size Box is the layer the save button is aligned against, and imePadding
        // shrinks it while the keyboard is open so the button sits above the keyboard instead of
        // behind it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
        ) {
            // The header and the question list stack from the top here, while the save button is
            // drawn over them by the enclosing Box.
            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(Dimensions.largePadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // The two icon buttons come before the mode label, spaced evenly and centred
                // vertically.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(Dimensions.mediumPadding),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Only sends the navigation action; leaving this screen is up to whoever
                    // handles it.
                    IconButton(
                        onClick = { onAction(JobTextInterviewUiAction.GoToJobVideoInterviewScreen) },
                        content = videocamIcon
                    )

                    // Sends OnBackClicked, which the caller handles separately from the toolbar's
                    // onBack.
                    IconButton(
                        onClick = { onAction(JobTextInterviewUiAction.OnBackClicked) },
                        content = header
                    )

                    // A tinted label marking this as the written interview; it has no click
                    // handler.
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
                        Icon(
                            imageVector = Icons.Filled.Edit,
                            contentDescription = null,
                            tint = MaterialTheme.customColors.primary
                        )
                        Spacer(modifier = Modifier.width(Dimensions.smallPadding))
                        Text(
                            text = stringResource(R.string.ai_text_interview),
                            color = MaterialTheme.customColors.primary,
                            fontSize = FontSizes.normal
                        )
                    }
                }


                // The spinner shows only on a first load, when nothing is listed yet. If a load
                // runs while questions are already present, the list stays on screen. If loading
                // has ended with no questions, nothing shows below the header.
                if (uiState.isLoading && uiState.questions.isEmpty()) {
                    Box(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.align(
                                Alignment.Center
                            )
                        )
                    }
                } else if (uiState.questions.isNotEmpty()) {
                    // Spacing comes from both contentPadding and spacedBy, so items are separated
                    // by the medium gap and the list is inset by the same amount on every side.
                    LazyColumn(
                        modifier = Modifier.imePadding(),
                        contentPadding = PaddingValues(all = Dimensions.mediumPadding),
                        verticalArrangement = Arrangement.spacedBy(Dimensions.mediumPadding),
                    ) {
                        conversation(
                            uiState = uiState,
                            onAction = onAction,
                        )
                    }
                }
            }

            // Tied to the same non-empty check as the list, so the button never shows on an empty
            // or still-loading screen; BottomEnd alignment places it over the bottom of the list.
            AnimatedVisibility(
                visible = uiState.questions.isNotEmpty(),
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(horizontal = Dimensions.mediumPadding)
            ) {
                // Receives the whole uiState so the button can react to isSaving.
                AnimatedVisibilityContent(uiState, onAction)
            }
        }
    }
}

/** The header's video interview button icon. */
private val videocamIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Videocam,
        contentDescription = null,
        tint = MaterialTheme.customColors.onSurfaceMedium
    )
}

/** The header's back button icon: the mic, the interview this one is the written form of. */
private val header: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Mic,
        contentDescription = null,
        tint = MaterialTheme.customColors.onSurfaceMedium
    )
}

/**
 * The questions, each with its answer field (keyed by question id, or by negated position for a
 * question without one), then a gap that the save button may cover.
 */
fun LazyListScope.conversation(
    uiState: JobTextInterviewUiState,
    onAction: (action: InterviewActionTwo) -> Unit
) {
    // Keys keep each answer field tied to its question when the list changes; for example, a
    // question at position 3 with no id gets key -3.
    itemsIndexed(
        items = uiState.questions,
        key = { index, question -> question.questionId ?: -index }
    ) { _, question ->
        JobTextQuestionForm(
            modifier = Modifier,
            question = question,
            currentValue = uiState.typedAnswers[SideEffectViewModel.answerKey(question, uiState.questions)] ?: "",
            onTextChanged = { onAction(UpdateAnswer(question, it)) }
        )
    }
    // Added after every question so the list can scroll past the last answer field.
    item { TextInterviewSpacerItem() }
}

/** The save button; while a save runs it shows a spinner and takes no taps. */
@Composable
fun AnimatedVisibilityContent(
    uiState: JobTextInterviewUiState,
    onAction: (action: InterviewActionTwo) -> Unit
) {
    // Saving sends SaveAnswers with no payload, so the handler must read the answers it already
    // holds; disabling the button while isSaving blocks a second save until the first one ends.
    Button(
        onClick = { onAction(JobTextInterviewUiAction.SaveAnswers) },
        enabled = !uiState.isSaving,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Dimensions.mediumPadding),
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.customColors.primary)
    ) {
        // The white spinner matches the white label it replaces, keeping the button readable on
        // the primary colour.
        if (uiState.isSaving) {
            CircularProgressIndicator(color = Color.White)
        } else {
            Text(
                text = stringResource(R.string.save),
                color = Color.White,
                fontSize = FontSizes.large
            )
        }
    }
}
