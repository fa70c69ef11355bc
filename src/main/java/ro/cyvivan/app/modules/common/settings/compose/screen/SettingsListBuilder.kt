/*
 * Acts as one callback whose job depends on kind. It either adds the settings item to a lazy list
 * or stores an API response in the view model.
 */
package ro.cyvivan.app.modules.common.settings.compose.screen

import androidx.compose.foundation.lazy.LazyListScope
import ro.cyvivan.app.modules.common.settings.viewmodel.CvViewLoaderViewModel
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse

/**
 * Kind 0 builds the list content; any other kind stores a loaded response and ends loading.
 */
class SettingsListBuilder(
    val viewModel: CvViewLoaderViewModel,
    val kind: Int
) : (Any?) -> Unit {

    override operator fun invoke(resource: Any?) {
        when (kind) {
            0 -> {
                // With kind 0, anything other than a LazyListScope throws ClassCastException here.
                val scope = resource as LazyListScope
                scope.item { with(SettingsItemContent(viewModel, 0)) { invoke() } }
            }
            else -> {
                // Any value that is not an ApiResponse, including null, throws here. A response
                // that is not an ApiMessageResult then stores null.
                resource as ApiResponse<*>
                viewModel.mutableStateFlow.value = resource as? ApiMessageResult
                // Loading is cleared only after the result has been stored.
                viewModel.loading.value = false
            }
        }
    }
}
