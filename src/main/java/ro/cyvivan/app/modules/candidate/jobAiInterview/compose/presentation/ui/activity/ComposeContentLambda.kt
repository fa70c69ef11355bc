package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

/**
 * Composable content shared by several screens; [screenIndex] selects which one [owner] belongs to.
 */
// Only the shell part's case (4, BaseScreen's snackbar slot) is written here for now; the whole
// first-commit file waits in src/pending/java (same path) and replaces this one when it compiles.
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
            else -> throw IllegalStateException("screen $screenIndex is not in the build")
        }
    }
}
