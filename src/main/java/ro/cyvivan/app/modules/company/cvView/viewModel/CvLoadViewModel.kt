/*
 * Holds UI state for loading a CV, along with search, filter and page fields. loadCv marks uiState
 * as empty and then runs a shared SettingsCoroutineLambda, built with this view model and branch
 * 11, as the body of a viewModelScope coroutine.
 */
package ro.cyvivan.app.modules.company.cvView.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.common.settings.view.ui.SettingsCoroutineLambda
import ro.cyvivan.components.network.api.EmptyApiResult

class CvLoadViewModel : ViewModel() {
    val uiState = ModuleUtils.createEmptyUiState()
    val cvState = ModuleUtils.createEmptyUiState()
    var searchQuery: String = ""
    var filterText: String = ""
    var pageIndex: Int = 0

    fun loadCv() {
        uiState.value = EmptyApiResult()
        // The loading work lives in a shared coroutine class; 11 selects the branch for this view model
        @Suppress("UNCHECKED_CAST")
        val block = SettingsCoroutineLambda(this, null, 11) as suspend CoroutineScope.() -> Unit
        // The coroutine is tied to viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch(block = block)
    }
}
