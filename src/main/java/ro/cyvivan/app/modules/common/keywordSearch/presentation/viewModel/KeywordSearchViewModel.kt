/*
 * Holds the keyword-search screen's state in one StateFlow and turns typed text into a list of
 * suggestion items. search cancels the previous fetch, stores the query, then collects the
 * repository's result flow on the IO dispatcher into a local list and publishes either that list
 * or an error message once collection ends. The other methods only copy the current state with a
 * few fields changed, and none of them starts a fetch. Callers read uiState, and every write goes
 * through _uiState.
 */
package ro.cyvivan.app.modules.common.keywordSearch.presentation.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.openapi.QueryResultItem
import ro.cyvivan.app.modules.common.keywordSearch.data.repository.fetchQuerySuggestions
import ro.cyvivan.app.entity.openapi.QuerySuggestionResponse
import ro.cyvivan.app.modules.common.keywordSearch.data.repository.KeywordSearchRepository
import ro.cyvivan.app.modules.common.keywordSearch.data.repository.KeywordSuggestionRepository
import ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.contract.SearchUiState
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import timber.log.Timber

class KeywordSearchViewModel(
    private val keywordSearchRepository: KeywordSearchRepository,
    resumeSearchAlertRepository: KeywordSuggestionRepository,
) : ViewModel() {

    private val storage = AppStorage

    /**
     * Starts with an empty query, no results, no loading and no error, which are the same values
     * search("") restores.
     */
    private val _uiState = MutableStateFlow(
        SearchUiState(
            query = "",
            results = emptyList(),
            isLoading = false,
            error = null,
            hasError = false
        )
    )
    val uiState: StateFlow<SearchUiState> = _uiState.asStateFlow()

    /**
     * Holds the running fetch so the next search call can cancel it, leaving only the latest
     * query's fetch running.
     */
    private var searchJob: Job? = null

    fun search(query: String) {

        Timber.d("search: query=$query, hasError=${_uiState.value.hasError}")

        // Cancelling before the empty check means clearing the field also stops a fetch that is
        // still in flight.
        searchJob?.cancel()

        if (query.isEmpty()) {

            _uiState.value = _uiState.value.copy(
                query = "",
                results = emptyList(),
                isLoading = false,
                error = null,
                hasError = false
            )

            return
        }

        // The query is shown at once with isLoading false, and loading turns true only when the
        // launched coroutine starts.
        _uiState.value = _uiState.value.copy(
            query = query,
            isLoading = false,
            error = null,
            hasError = false
        )

        // These are locals of this call, shared by the async block and the code after await, so a
        // cancelled earlier search never writes into this query's list.
        val results = mutableListOf<QueryResultItem>()
        var hasError = false
        var errorMessage: String? = null

        searchJob = viewModelScope.launch(Dispatchers.IO) {
            _uiState.value = _uiState.value.copy(isLoading = true)

            try {

                // async followed at once by await runs the collection as a child coroutine and
                // waits until the flow completes before any result is published.
                async {
                    try {
                        keywordSearchRepository.safeApiCall(
                            { fetchQuerySuggestions(query = query) }
                        ).collect { result ->
                            when (result) {
                                is ApiMessageResult -> {
                                    (result.data as QuerySuggestionResponse?)?.let { data ->
                                        var foundExact = false

                                        // Each document adds its first value if that value is a
                                        // non-blank string. For query "dev" with documents
                                        // "developer" and "dev", the items are developer and dev.
                                        // With only "developer", "dev" is appended after it.
                                        data.results?.documents?.forEach { document ->
                                            val value = document.values.firstOrNull() as String?
                                            if (!value.isNullOrBlank()) {
                                                // Every item built here gets an empty id and the
                                                // type "title".
                                                val resultItem = QueryResultItem(
                                                    id = "",
                                                    name = value,
                                                    type = "title"
                                                )
                                                results.add(resultItem)

                                                if (value == query) {
                                                    foundExact = true
                                                }
                                            }
                                        }

                                        // This keeps the typed text as a choice whenever no
                                        // suggestion matches it exactly.
                                        if (!foundExact) {
                                            val resultItem = QueryResultItem(
                                                id = "",
                                                name = query,
                                                type = "title"
                                            )
                                            results.add(resultItem)
                                        }
                                    }
                                }

                                is ApiErrorResult -> {
                                    // The message is taken from the error's first message, then
                                    // the first item's text, and finally a fixed fallback.
                                    val message =
                                        result.error?.firstErrorMessage ?: result.items?.firstOrNull()?.toString()
                                        ?: "Unknown error occurred"

                                    hasError = true
                                    errorMessage = message
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // Rethrowing cancellation lets searchJob.cancel() stop the work instead of
                        // having it recorded as a network error.
                        if (e is CancellationException) throw e

                        hasError = true

                        errorMessage = "Network error occurred"
                    }
                }.await()

                // An error takes precedence: if any emission was an ApiErrorResult, suggestions
                // gathered from other emissions are dropped.
                if (hasError) {

                    _uiState.value = _uiState.value.copy(
                        results = emptyList(),
                        isLoading = false,
                        error = errorMessage,
                        hasError = true
                    )
                } else {
                    // Success case
                    _uiState.value = _uiState.value.copy(
                        results = results,
                        isLoading = false,
                        error = null,
                        hasError = false
                    )
                }

            } catch (e: Exception) {
                // This catches failures outside the inner block, and cancellation is again passed
                // on instead of being shown as an error.
                if (e is CancellationException) throw e

                _uiState.value = _uiState.value.copy(
                    results = emptyList(),
                    isLoading = false,
                    error = "Network error occurred",
                    hasError = true
                )
            }

        }

    }

    /**
     * Only the query changes. The results stay in place and no new fetch is started.
     */
    fun selectSuggestion(result: QueryResultItem) {

        _uiState.value = _uiState.value.copy(
            query = result.name
        )

    }

    /**
     * This also empties the results, while the query text stays as it is.
     */
    fun clearError() {

        _uiState.value = _uiState.value.copy(
            error = null,
            hasError = false,
            results = emptyList()
        )

    }

    /** Shows [keyword] as the query, without searching (the 7.13 job lists' keyword field). */
    fun setKeyword(keyword: String) {
        _uiState.value = _uiState.value.copy(query = keyword)
    }

    /**
     * Unlike search(""), this leaves isLoading as it is and does not cancel searchJob.
     */
    fun resetSearch() {

        _uiState.value = _uiState.value.copy(
            query = "",
            results = emptyList(),
            error = null,
            hasError = false
        )

    }

    /**
     * This only logs the chosen type and leaves the state unchanged.
     */
    fun onSearchTypeSelected(type: String) {

        Timber.tag("KeywordSearchViewModel").d("search type selected: $type")

    }

}
