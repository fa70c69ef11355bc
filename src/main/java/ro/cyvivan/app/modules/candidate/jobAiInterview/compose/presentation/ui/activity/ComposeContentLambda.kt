package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.activity

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

// Only the shell part's case (4, BaseScreen's snackbar slot) is written here for now; the whole
// first-commit file waits in src/pending/java (same path) and replaces this one when it compiles.
// BaseScreenScaffold hands this class to rememberComposableLambda, so it is the composable lambda
// itself: invoke takes the composer.
class ComposeContentLambda(
    val owner: Any,
    val screenIndex: Int
) : Function2<Composer?, Int, Unit?> {
    private val content: @Composable () -> Unit = {
        when (screenIndex) {
            4 -> {
                SnackbarHost(owner as SnackbarHostState)
            }
            else -> throw IllegalStateException("screenIndex $screenIndex is not in the build")
        }
    }

    override fun invoke(composer: Composer?, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer?, Int) -> Unit).invoke(composer, changed)
    }
}
