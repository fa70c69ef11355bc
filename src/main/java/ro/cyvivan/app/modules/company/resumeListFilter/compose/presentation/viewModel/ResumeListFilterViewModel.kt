/*
 * Holds the state of a filter screen. It exposes LocationSearchUiState to Compose as a read-only
 * StateFlow, keeps the search text, filter count and selected item in LiveData, and builds three
 * filter helpers that all work through the single DataStoreManager passed in.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import ro.cyvivan.app.components.helpers.filters.CandidateJobFilterHelper
import ro.cyvivan.app.components.helpers.filters.CompanyJobFilterHelper
import ro.cyvivan.app.components.helpers.filters.ResumeFilterHelper
import ro.cyvivan.app.components.storage.DataStoreManager
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.state.LocationSearchUiState

class ResumeListFilterViewModel(dataStoreManager: DataStoreManager) : ViewModel() {

    private val mutableState = MutableStateFlow(LocationSearchUiState(false, false))
    // Expose immutable state to the UI
    val state = mutableState.asStateFlow()

    val searchText = MutableLiveData("")
    val filterCount = MutableLiveData(0)

    /**
     * Typed Any?, so a value of any type or null can be posted; it starts as null.
     */
    val selectedItem = MutableLiveData<Any?>(null)

    val candidateFilterHelper = CandidateJobFilterHelper(dataStoreManager)
    val companyFilterHelper = CompanyJobFilterHelper(dataStoreManager)
    val resumeFilterHelper = ResumeFilterHelper(dataStoreManager)

    /**
     * A plain var rather than LiveData, so changing it notifies no observer.
     */
    var filterType = "job"
}
