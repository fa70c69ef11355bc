/*
 * Renders one of several Compose UIs from a single callable object: invoke() switches on
 * screenIndex, casts owner to the type that branch expects and passes it, or callbacks bound to
 * it, into a screen composable or a widget. The interview branches turn view-model state flows
 * into Compose state and start once-only coroutines. The account settings branch adds a
 * permission-gated effect, and the videos and stories branches read a "user_slug" intent extra.
 * Apart from its two constructor values the object holds no state, so each index must be paired
 * with an owner of the matching type.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.facebook.appevents.TermsAndConditionsScreen

import ro.cyvivan.app.components.compose.theme.FontSizes
import ro.cyvivan.app.components.compose.theme.getCustomColors
import ro.cyvivan.app.components.helpers.PermissionsHelper
import ro.cyvivan.app.entity.FilterByOption
import ro.cyvivan.app.entity.MyJobsOption
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.ViewModelCoroutine
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen.JobAudioInterviewScreen
import ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen.JobTextInterviewScreen
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity.ActionDispatchFunction
import ro.cyvivan.app.modules.candidate.jobApplyWizard.compose.presentation.ui.activity.JobApplyInterviewOptionsActivity
import ro.cyvivan.app.modules.common.device.helper.LazyValueFactory
import ro.cyvivan.app.modules.common.notificationsPermission.activity.ActionDispatcher
import ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.activity.ResumeVideosActivity
import ro.cyvivan.app.modules.common.settings.view.ui.AccountSettingsActivity
import ro.cyvivan.app.modules.common.settings.view.ui.AccountSettingsCallback
import ro.cyvivan.app.modules.common.settings.view.ui.ConsentModeActivity
import ro.cyvivan.app.modules.common.settings.view.ui.DataPrivacyActivity
import ro.cyvivan.app.modules.common.settings.view.ui.PermissionSnackbarCoroutine
import ro.cyvivan.app.modules.common.settings.view.ui.TermsAndConditionsActivity
import ro.cyvivan.app.modules.common.stories.presentation.ui.activity.StoriesActionHandler
import ro.cyvivan.app.modules.common.stories.presentation.ui.activity.StoriesActivity
import ro.cyvivan.app.modules.common.stories.presentation.ui.activity.StoriesNavigationAction

/**
 * Composable content shared by several screens; [screenIndex] selects which one [owner] belongs to.
 */
class ComposeContentLambda(
    val owner: Any,
    val screenIndex: Int
) {
    /**
     * Each call re-evaluates the branch for screenIndex. An owner of the wrong type makes that
     * branch's cast throw ClassCastException during composition.
     */
    @Composable
    operator fun invoke() {
        // Indices 0 to 6 and 10 have their own branches. Every other value, including 7, 8, 9 and
        // negatives, reaches else.
        when (screenIndex) {
            0 -> {
                val activity = owner as JobAudioInterviewActivity
                // Collecting uiState as Compose state makes reading uiStateFlow.value recompose
                // the screen on each emission.
                val uiStateFlow = activity.viewModel.uiState.collectAsState()
                // Keyed on Unit, the ViewModelCoroutine block launches once on entering
                // composition and is cancelled when the branch leaves. Recomposition does not
                // relaunch it.
                LaunchedEffect(key1 = Unit, block = ViewModelCoroutine(activity, null, 3))

                JobAudioInterviewScreen(
                    state = uiStateFlow.value,
                    onBack = com.stripe.android.shoppay.ValueCallbackLambdas(activity, 27),
                    onMicrophoneClick = com.stripe.hcaptcha.webview.ScreenActionLambdas(activity, 14)
                )
            }
            1 -> {
                val activity = owner as JobTextInterviewActivity
                val uiStateFlow = activity.viewModel.value.state.collectAsState()
                // These two effects share the constant key, so they start together, run
                // concurrently and are cancelled together. Neither restarts on recomposition.
                LaunchedEffect(key1 = Unit, block = coil3.disk.EffectSuspendLambdas(activity, null, 3))
                LaunchedEffect(key1 = Unit, block = io.livekit.android.audio.ViewModelSuspendLambdas(activity, null, 8))

                // The first argument is passed positionally as null.
                JobTextInterviewScreen(
                    null,
                    uiStateFlow.value,
                    onBack = com.stripe.android.shoppay.ValueCallbackLambdas(activity, 28),
                    onSubmitAnswer = com.stripe.hcaptcha.webview.ScreenActionLambdas(activity, 15)
                )
            }
            2 -> {
                val activity = owner as JobApplyInterviewOptionsActivity
                // The flag survives recompositions but is recreated as true whenever the branch
                // re-enters composition.
                val showDialog = remember { mutableStateOf(true) }
                // When showDialog becomes false the sheet leaves composition, and this method
                // never resets the flag. CallbackLambdas receives the flag along with the
                // activity.
                if (showDialog.value) {
                    com.facebook.appevents.ml.InterviewSheetAndCssColor.InterviewOptionsSheet(
                        com.stripe.android.payments.core.authentication.CallbackLambdas(18, activity, showDialog),
                        ActionDispatchFunction(activity, 0),
                        com.stripe.hcaptcha.webview.ScreenActionLambdas(activity, 18)
                    )
                }
            }
            3 -> {
                Text(
                    text = stringResource((owner as MyJobsOption).labelResource),
                    color = MaterialTheme.getCustomColors().onSurfaceStrong,
                    fontSize = FontSizes.normal,
                )
            }
            4 -> {
                // The owner here is the SnackbarHostState itself, not an activity.
                SnackbarHost(owner as SnackbarHostState)
            }
            5 -> {
                val activity = owner as ResumeVideosActivity
                // getStringExtra returns null when the intent lacks "user_slug", and the elvis
                // operator replaces that null with an empty string before the call.
                org.mockito.internal.creation.instance.NameTagOptionsAndScreens.ResumeVideosScreen(
                    activity.intent.getStringExtra("user_slug") ?: "",
                    activity.viewModel.value,
                    androidx.navigation.serialization.ScreenActionCallbacks(activity, 7),
                    LazyValueFactory(activity, 5)
                )
            }
            6 -> {
                val activity = owner as AccountSettingsActivity
                coil3.network.g.a(
                    ActionDispatcher(activity, 5),
                    AccountSettingsCallback(activity, 0)
                )
                // The permission check runs on every recomposition of this branch. The effect is
                // composed only while notifications permission is missing, and once a
                // recomposition sees it granted, the effect leaves composition and its coroutine
                // is cancelled.
                if (PermissionsHelper.notificationsPermissionNotGranted(activity)) {
                    // The Unit key means PermissionSnackbarCoroutine launches once per entry into
                    // composition, not once per recomposition.
                    LaunchedEffect(key1 = Unit, block = PermissionSnackbarCoroutine(activity, null))
                }
            }
            // Screens 7, 8 and 9 (consent, data privacy, terms) are in src/main/java (same path).
            10 -> {
                val activity = owner as StoriesActivity
                // Unlike branch 5, the slug is passed on as is, so a missing extra arrives as
                // null. The two StoriesActionHandler and two StoriesNavigationAction objects
                // differ only by kind 0 or 1, so argument order decides which fills each slot.
                com.facebook.appevents.codeless.i.a(
                    activity.getViewModel(),
                    activity.intent.getStringExtra("user_slug"),
                    StoriesActionHandler(activity, 0),
                    StoriesNavigationAction(activity, 0),
                    StoriesActionHandler(activity, 1),
                    StoriesNavigationAction(activity, 1)
                )
            }
            else -> {
                // This branch takes any unlisted index, so owner must be a FilterByOption here.
                Icon(
                    imageVector = (owner as FilterByOption).imageVector,
                    contentDescription = "",
                    tint = MaterialTheme.getCustomColors().onSurfaceStrong,
                )
            }
        }
    }
}
