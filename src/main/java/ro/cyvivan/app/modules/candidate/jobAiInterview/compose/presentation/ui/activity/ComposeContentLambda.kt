package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import ro.cyvivan.app.modules.common.device.helper.LazyValueFactory
import ro.cyvivan.app.modules.common.settings.view.ui.ConsentModeActivity
import ro.cyvivan.app.modules.common.settings.view.ui.DataPrivacyActivity
import ro.cyvivan.app.modules.common.settings.view.ui.TermsAndConditionsActivity

/**
 * Composable content shared by several screens; [screenIndex] selects which one [owner] belongs to.
 */
// Only the built screens' cases (4, BaseScreen's snackbar slot; 7, 8, 9, the settings screens) are
// written here for now; the whole first-commit file waits in src/pending/java (same path) and
// replaces this one when it compiles.
class ComposeContentLambda(
    val owner: Any,
    val screenIndex: Int
) {
    @Composable
    operator fun invoke() {
        when (screenIndex) {
            4 -> {
                SnackbarHost(owner as SnackbarHostState)
            }
            7 -> {
                val activity = owner as ConsentModeActivity
                com.bumptech.glide.d.a(
                    activity.displayMode != 0,
                    activity.lazyState.value,
                    LazyValueFactory(activity, 7)
                )
            }
            8 -> {
                val activity = owner as DataPrivacyActivity
                com.bumptech.glide.e.a(
                    activity.displayMode != 0,
                    activity.viewModel.value,
                    LazyValueFactory(activity, 8)
                )
            }
            9 -> {
                val activity = owner as TermsAndConditionsActivity
                com.facebook.appevents.j.b(
                    activity.displayMode != 0,
                    activity.settingsViewModel(),
                    LazyValueFactory(activity, 12)
                )
            }
            else -> throw IllegalStateException("screen $screenIndex is not in the build")
        }
    }
}
