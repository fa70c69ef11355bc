/*
 * Holds one immutable snapshot of the search screen: query, results, loading flag and error
 * details.
 */
package ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.contract

import ro.cyvivan.app.entity.openapi.QueryResultItem

data class SearchUiState(
  val query: String,
  val results: List<QueryResultItem>,
  val isLoading: Boolean,
  val error: String?,
  val hasError: Boolean
)
