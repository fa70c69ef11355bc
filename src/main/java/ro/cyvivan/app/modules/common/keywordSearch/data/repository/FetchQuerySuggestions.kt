/*
 * Builds a query-suggestion request for the given text and sends it through the shared jobs API
 * client, returning whatever the suspend API call yields.
 */
package ro.cyvivan.app.modules.common.keywordSearch.data.repository

import ro.cyvivan.app.entity.openapi.QuerySuggestionRequest
import ro.cyvivan.app.entity.openapi.QuerySuggestionRequest.QuerySuggestionRequestType
import ro.cyvivan.app.entity.openapi.QuerySuggestionRequest.QuerySuggestionResultDocument
import ro.cyvivan.components.network.api.JobsApiClient

// Suggestion document type requested from the API.
private const val paramSuggestion = "title"

suspend fun fetchQuerySuggestions(query: String) =
        JobsApiClient.instance.getApi().querySuggestion(QuerySuggestionRequest().apply {
          this.query = query
          // With paramSuggestion set to "title", this resolves to 6 suggestions.
          this.size = if (paramSuggestion == "title") 6 else 1
          this.types = QuerySuggestionRequestType().apply {
            this.documents = QuerySuggestionResultDocument(arrayListOf(paramSuggestion))
          }
        })
