/*
 * Wraps a view model and a mode as a no-argument function. Mode 0 launches StoriesLaunchBlock with
 * 3 in the view model's scope and returns Unit. Any other mode builds and returns a new Paginator
 * from seven arguments, six of them built from the same view model.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.view

import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.snapshots.PagingAndCredentialCallbacks
import io.livekit.android.audio.ScreenSuspendLambdas
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.compose.util.Paginator
import ro.cyvivan.app.modules.candidate.editCv.view.ListSizeTransform
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.JobListResultHandler
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.ViewModelCoroutine
import ro.cyvivan.app.modules.common.stories.presentation.viewModel.StoriesLaunchBlock
import ro.cyvivan.app.modules.common.stories.presentation.viewModel.StoriesViewModel

class StoriesActionLambda(
    private val viewModel: StoriesViewModel, private val mode: Int) : Function0<Any> {
    /**
     * The return type is Any because the two branches yield different types, so callers must cast
     * the result.
     */
    override fun invoke(): Any {
        return when (mode) {
            0 -> {
                viewModel.viewModelScope.launch(block = StoriesLaunchBlock(viewModel, null, 3))
                // Unit is returned explicitly, so mode 0 gives Unit instead of the Job from
                // launch.
                Unit
            }
            else -> Paginator(
                0,
                StoriesStateUpdater(viewModel, 1),
                JobListResultHandler(viewModel, null),
                ListSizeTransform(viewModel, null),
                ScreenSuspendLambdas(viewModel, null, 20),
                ViewModelCoroutine(viewModel, null, 1),
                PagingAndCredentialCallbacks(viewModel, 20),
            )
        }
    }
}
