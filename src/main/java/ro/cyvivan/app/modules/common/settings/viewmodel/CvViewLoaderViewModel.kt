/*
 * Holds a nullable result message, an input text and a loading flag for a screen, and starts its
 * work at construction: init launches SettingsCoroutineLambda with this view model on the IO
 * dispatcher.
 */
package ro.cyvivan.app.modules.common.settings.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ro.cyvivan.app.modules.common.settings.view.ui.SettingsCoroutineLambda
import ro.cyvivan.app.modules.company.cvView.repository.CvViewRepository
import ro.cyvivan.components.network.api.ApiMessageResult

/**
 * View model that starts loading its state on the IO dispatcher as soon as it is created.
 */
class CvViewLoaderViewModel : ViewModel() {
	val repository = CvViewRepository()
	/**
	 * Null until a result is published.
	 */
	val mutableStateFlow = MutableStateFlow<ApiMessageResult?>(null)
	val stateFlow: StateFlow<ApiMessageResult?> = mutableStateFlow.asStateFlow()
	val inputText = mutableStateOf("")
	@JvmField
	val loading = mutableStateOf(false)

	init {
		// Runs in viewModelScope, so clearing the view model cancels the load.
		viewModelScope.launch(Dispatchers.IO, block = SettingsCoroutineLambda(this, null, 4))
	}
}
