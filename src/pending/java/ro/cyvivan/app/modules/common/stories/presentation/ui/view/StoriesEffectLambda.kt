/*
 * Runs one of two view model steps chosen by mode. Mode 0 launches StoriesLaunchBlock with 2 in
 * the view model scope without waiting for it; any other mode calls onStart directly in the
 * calling coroutine.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.view

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ro.cyvivan.app.modules.common.stories.presentation.viewModel.StoriesLaunchBlock
import ro.cyvivan.app.modules.common.stories.presentation.viewModel.StoriesViewModel

class StoriesEffectLambda(
    private val viewModel: StoriesViewModel,
    private val mode: Int,
) {
    suspend operator fun invoke() {
        when (mode) {
            0 -> viewModel.viewModelScope.launch(block = StoriesLaunchBlock(viewModel, null, 2))
            else -> viewModel.onStart()
        }
    }
}
