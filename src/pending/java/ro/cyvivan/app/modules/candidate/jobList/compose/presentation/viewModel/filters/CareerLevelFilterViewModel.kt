/*
 * Loads the career levels for the device language as soon as the view model is created, and
 * exposes them with loading and error flags through uiState. The saved filters are read once at
 * construction.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.JobListRepository
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiResponse

class CareerLevelFilterViewModel(
    @JvmField val careerLevelFilterRepository: JobListRepository,
    @JvmField val dataStoreManager: DataStoreManager
) : ViewModel() {

    // Filter helper for accessing saved filters
    private val filterHelper by lazy { CandidateJobFilterHelper(dataStoreManager) }


    /**
     * Snapshot of the saved filters taken at construction; nothing here updates it.
     */
    private val _savedFilters  = MutableStateFlow(filterHelper.savedFilters)

    // Helper for career level operations
    private val careerLevelHelper by lazy { CandidateJobFilterHelper(dataStoreManager) }

    // UI State
    private val _uiState = MutableStateFlow(CareerLevelsFilterUiState())
    val uiState: StateFlow<CareerLevelsFilterUiState> = _uiState.asStateFlow()

    /**
     * Sets loading first so the screen shows progress before the request returns. Success sets the
     * list and clears loading; an ApiErrorResult or a thrown exception clears loading and sets
     * hasError; any other response leaves the state as it is, still loading.
     */
    init {
        _uiState.value = _uiState.value.copy(isLoading = true, hasError = false)

        viewModelScope.launch {
            try {
                // The language is the default locale's language code, such as "ro" or "en".
                val response = careerLevelFilterRepository.getCareerLevels(Locale.getDefault().language)
                when (response) {
                    is ApiResponse.Success -> {
                        _uiState.value = _uiState.value.copy(careerLevelList = response.data as List<CareerLevel>, isLoading = false, hasError = false)
                    }
                    is ApiErrorResult ->  _uiState.value = _uiState.value.copy(isLoading = false, hasError = true)
                    else -> {}
                }
            }catch (e: Exception) {
                _uiState.value = _uiState.value.copy(isLoading = false, hasError = true)
            }

        }
    }

}
