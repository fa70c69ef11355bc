/*
 * Renders the interview screen's extended floating action button as a Function3 over an
 * AnimatedVisibilityScope, so the screen can hand it to AnimatedVisibility as content. It builds
 * padding, colour and shape from the theme, and shows a fixed text lambda next to an icon that
 * draws InterviewStatusIcon for the current state. The click handler is remembered on the caller's
 * composer and sends SaveTextClick while state.isActionEnabled is true and SubmitInterview
 * otherwise, so one button both saves and submits.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import ro.cyvivan.app.components.compose.theme.customColors
import ro.cyvivan.app.components.compose.util.Dimensions
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.state.JobTextInterviewUiState

/**
 * Floating action button shown inside the interview screen's AnimatedVisibility block.
 */
class InterviewFabContent(
    @JvmField val state: JobTextInterviewUiState,
    @JvmField val onAction: Function1<JobTextInterviewAction, Unit>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    /**
     * rememberedValue() returns an untyped value, so onClick must be cast to a function type when
     * it is passed to the button. An override of Function3's invoke cannot be @Composable, so the
     * body is a composable lambda run on the caller's composer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) = (@Composable {
        // Trace events are only emitted while a trace is being recorded, and each start is matched
        // by the end at the bottom of the body.
        if (isTraceInProgress()) {
            traceEventStart(
                -1917222778, changed, -1,
                "ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen.JobTextInterviewScreen.<anonymous>.<anonymous>.<anonymous> (JobTextInterviewScreen.kt:155)"
            )
        }
        // Padding is applied before imePadding, so the inset for the on-screen keyboard is added
        // on top of the fixed medium padding.
        val modifier = Modifier.padding(Dimensions.mediumPadding).imePadding()
        val containerColor = MaterialTheme.customColors.secondary
        val circleShape = CircleShape
        val text = JobTextInterviewComposables.saveTextLambda as @Composable () -> Unit
        val icon = rememberComposableLambda(-1707204581, true, @Composable { InterviewStatusIcon(state)() }) as @Composable () -> Unit
        // This replace group brackets the remembered click handler so its slot keeps a stable
        // position in the composition.
        composer.startReplaceGroup(-1633490746)
        // The non-short-circuit or makes both checks run on every pass, so each one records its
        // current value for the next comparison.
        val invalid = composer.changedInstance(state) or composer.changed(onAction)
        var onClick = composer.rememberedValue()
        // Composer.Empty marks the first composition, when nothing has been remembered yet.
        if (invalid || onClick === Composer.Empty) {
            onClick = {
                if (state.isActionEnabled) {
                    onAction(JobTextInterviewAction.SaveTextClick)
                } else {
                    onAction(JobTextInterviewAction.SubmitInterview)
                }
            }
            composer.updateRememberedValue(onClick)
        }
        // Closes the group opened above, and must pair with it before the button is emitted.
        composer.endReplaceGroup()
        ExtendedFloatingActionButton(
            text = text,
            icon = icon,
            onClick = onClick as () -> Unit,
            modifier = modifier,
            shape = circleShape,
            containerColor = containerColor
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    } as (Composer, Int) -> Unit)(composer, 0)
}
