/*
 * Holds the personal-information screen state and runs every action as its own coroutine in
 * viewModelScope through PersonalInformationActionHandler, which receives both the action and this
 * view model.
 */
package ro.cyvivan.app.modules.common.settings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.nimbusds.jose.shaded.gson.internal.AppRepository
import ro.cyvivan.app.entity.openapi.PersonalInformationAgeVisibility
import ro.cyvivan.app.modules.common.settings.actions.personalInformation.PersonalInformationAction
import ro.cyvivan.app.modules.common.settings.actions.personalInformation.ReloadPersonalInformation
import ro.cyvivan.app.modules.common.settings.view.ui.state.PersonalInformationUiState
import ro.cyvivan.components.network.downloadManager.FileDownloader

class PersonalInformationViewModel(
	val downloadManager: FileDownloader,
	val repository: AppRepository,
) : ViewModel() {
	/**
	 * Initial state: false and an age visibility of false.
	 */
	val mutableStateFlow = MutableStateFlow(
		PersonalInformationUiState(
			false,
			PersonalInformationAgeVisibility(false)
		)
	)
	val stateFlow = mutableStateFlow.asStateFlow()

	init {
		// The reload is dispatched during construction, after the state flow fields above are
		// initialised, so the handler finds them set.
		dispatch(ReloadPersonalInformation.INSTANCE)
	}

	fun dispatch(intent: PersonalInformationAction) {
		viewModelScope.launch(
			block = PersonalInformationActionHandler(intent, this@PersonalInformationViewModel)
		)
	}

}
