package ro.cyvivan.app.modules.common.settings.compose.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import ro.cyvivan.app.modules.common.settings.compose.view.ViewForHtmlAndLinks
import ro.cyvivan.app.modules.common.settings.viewmodel.CvViewLoaderViewModel
import ro.cyvivan.app.modules.common.settings.viewmodel.CvViewModel

/**
 * List item showing the text of the given view model; [kind] selects which view model type is expected.
 */
class SettingsItemContent(
    val viewModel: ViewModel,
    val kind: Int
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        // kind 0 requires a CvViewLoaderViewModel and any other kind a CvViewModel. A mismatch
        // throws ClassCastException during composition.
        when (kind) {
            0 -> ViewForHtmlAndLinks((viewModel as CvViewLoaderViewModel).inputText.value)
            else -> ViewForHtmlAndLinks((viewModel as CvViewModel).inputText.value)
        }
    }
}
