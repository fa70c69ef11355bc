/*
 * Renders one of several Compose UIs from a single callable object: invoke() branches on
 * screenIndex, casts owner to the type that branch needs and hands it to a screen composable or a
 * plain widget. The interview branches collect the activity's view-model state as Compose state
 * and start one-off coroutines with LaunchedEffect. The options branch keeps a remembered
 * visibility flag, and the settings branches pass the activity's displayMode as a Boolean. The
 * object keeps nothing but its two constructor values, so the caller must pair each index with an
 * owner of the matching type.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen.JobTextInterviewScreen
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen.JobAudioInterviewScreen
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.ViewModelCoroutine
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity.ActionDispatchFunction
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity.JobApplyInterviewOptionsActivity
import ro.cyvivan.app.modules.common.device.helper.LazyValueFactory
import ro.cyvivan.app.modules.common.settings.view.ui.ConsentModeActivity
import ro.cyvivan.app.modules.common.settings.view.ui.DataPrivacyActivity
import ro.cyvivan.app.modules.common.settings.view.ui.TermsAndConditionsActivity

import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.getCustomColors
import ro.cyvivan.app.entity.FilterByOption
import ro.cyvivan.app.entity.MyJobsOption
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.res.stringResource
/**
 * Composable content shared by several screens; [screenIndex] selects which one [owner] belongs to.
 */
// Only the built screens' cases (0, the job audio interview; 1, the job text interview; 2, the apply wizard's interview options; 3, a job list
// option's label; 4, BaseScreen's snackbar slot; 7, 8, 9, the settings screens; the default, a
// my-jobs filter's icon) are written here; the rest waits in src/pending/java (same path).
class ComposeContentLambda(
    val owner: Any,
    val screenIndex: Int
) {
    /**
     * Runs as a composable, and each call re-reads screenIndex and owner, so one instance can
     * serve every recomposition. If the owner's type does not match the index, the cast in that
     * branch throws ClassCastException during composition.
     */
    @Composable
    operator fun invoke() {
        // Indices 0 to 4 and 7 to 9 have their own branches. Every other value, including 5, 6, 10
        // and negatives, falls through to else.
        when (screenIndex) {
            0 -> {
                val activity = owner as JobAudioInterviewActivity
                // collectAsState subscribes to the flow and exposes it as Compose state, so
                // reading uiStateFlow.value below makes the screen recompose on each new emission.
                val uiStateFlow = activity.viewModel.state.collectAsState()
                // Because the key is the constant Unit, this coroutine starts once when the branch
                // enters composition, is not restarted by recomposition and is cancelled when the
                // branch leaves. The effect's CoroutineScope is passed to the ViewModelCoroutine
                // object as this.
                LaunchedEffect(key1 = Unit) { ViewModelCoroutine(null, activity, null, 3).invoke(this) }

                JobAudioInterviewScreen(
                    uiState = uiStateFlow.value,
                    // The built code's action lambda is com.stripe.android.shoppay.ValueCallbackLambdas kind 27, a
                    // merged class whose case is not in the build.
                    onAction = { action -> activity.onAction(action) },
                    onBack = com.stripe.hcaptcha.webview.ScreenActionLambdas(activity, 14) as () -> Unit
                )
            }
            1 -> {
                val activity = owner as JobTextInterviewActivity
                val uiStateFlow = activity.viewModel.value.state.collectAsState()
                // Both effects share the constant key, so they start together on first composition
                // and run concurrently. Neither restarts on recomposition, and both are cancelled
                // when the branch leaves.
                LaunchedEffect(key1 = Unit, block = coil3.disk.EffectSuspendLambdas(activity, null, 3))
                LaunchedEffect(key1 = Unit, block = io.livekit.android.audio.ViewModelSuspendLambdas(activity, null, 8))

                // The arguments are positional, so their order must match the screen's parameter
                // order.
                JobTextInterviewScreen(
                    Modifier,
                    uiStateFlow.value,
                    // The built code's action lambda is com.stripe.android.shoppay.ValueCallbackLambdas kind 28, a
                    // merged class whose case is not in the build.
                    { action -> activity.onAction(action) },
                    com.stripe.hcaptcha.webview.ScreenActionLambdas(activity, 15) as () -> Unit
                )
            }
            2 -> {
                val activity = owner as JobApplyInterviewOptionsActivity
                // remember keeps the flag across recompositions but not past this branch leaving
                // composition, so re-entering the branch shows the sheet again.
                val showDialog = remember { mutableStateOf(true) }
                // Once showDialog turns false the sheet drops out of composition, and nothing in
                // this method sets it back to true. The flag is passed to CallbackLambdas together
                // with the activity.
                if (showDialog.value) {
                    com.facebook.appevents.ml.InterviewSheetAndCssColor.InterviewOptionsSheet(
                        com.stripe.android.payments.core.authentication.CallbackLambdas(18, activity, showDialog),
                        ActionDispatchFunction(activity, 0),
                        com.stripe.hcaptcha.webview.ScreenActionLambdas(activity, 18)
                    )
                }
            }
            4 -> {
                // Here owner is the SnackbarHostState itself, not an activity, and the host shows
                // whatever snackbar that state currently holds.
                SnackbarHost(owner as SnackbarHostState)
            }
            7 -> {
                // In each settings branch, displayMode != 0 maps 0 to false and any other value,
                // such as 2, to true.
                val activity = owner as ConsentModeActivity
                com.bumptech.glide.ConsentModeScreen.Content(
                    activity.displayMode != 0,
                    activity.lazyState.value,
                    LazyValueFactory(activity, 7)
                )
            }
            8 -> {
                // viewModel.value is read on each composition of this branch.
                val activity = owner as DataPrivacyActivity
                com.bumptech.glide.DataPrivacyScreen.Content(
                    activity.displayMode != 0,
                    activity.viewModel.value,
                    LazyValueFactory(activity, 8)
                )
            }
            9 -> {
                val activity = owner as TermsAndConditionsActivity
                com.facebook.appevents.TermsAndConditionsScreen.Content(
                    activity.displayMode != 0,
                    activity.settingsViewModel(),
                    LazyValueFactory(activity, 12)
                )
            }
            // owner is a MyJobsOption, and its labelResource is resolved to text for the current
            // configuration at composition time.
            3 -> {
                Text(
                    text = stringResource((owner as MyJobsOption).labelResource),
                    color = MaterialTheme.getCustomColors().onSurfaceStrong,
                    fontSize = FontSizes.normal,
                )
            }
            else -> {
                // Every unlisted index reaches this branch, so owner must be a FilterByOption
                // here.
                Icon(
                    imageVector = (owner as FilterByOption).imageVector,
                    contentDescription = "",
                    tint = MaterialTheme.getCustomColors().onSurfaceStrong,
                )
            }
        }
    }
}
