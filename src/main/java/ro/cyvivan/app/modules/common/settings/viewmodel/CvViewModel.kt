package ro.cyvivan.app.modules.common.settings.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ro.cyvivan.app.modules.company.cvView.repository.CvViewRepository
import ro.cyvivan.components.network.api.ApiMessageResult

/**
 * View model holding the result message, text input and loading state of a settings screen.
 */
class CvViewModel : ViewModel() {
	val repository = CvViewRepository()
	/**
	 * Null means no result yet; outside readers should use the read-only stateFlow.
	 */
	val mutableStateFlow = MutableStateFlow<ApiMessageResult?>(null)
	val stateFlow: StateFlow<ApiMessageResult?> = mutableStateFlow.asStateFlow()
	val inputText = mutableStateOf("")
	/**
	 * Compose state, so composables that read it recompose when it changes.
	 */
	@JvmField
	val loading = mutableStateOf(false)
}
