/*
 * Builds a title suggestion request for the typed query and passes the response to ResponseHandler
 * with a CallbackDispatcher (code 20) that gets resultList and the keyword view model.
 * KeywordFilterViewModel.fetchSuggestions runs this and then shows resultList, ignoring the
 * returned value.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.viewModel

import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.entity.openapi.QuerySuggestionRequest
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.CallbackDispatcher
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

class QuerySuggestionCoroutine(val query: String, val resultList: ArrayList<Any>, val viewModel: KeywordFilterViewModel) {
    suspend operator fun invoke(): Any {
        return try {
            val documentType = "title"
            val requestBody = QuerySuggestionRequest()
            requestBody.apply {
                this.query = this@QuerySuggestionCoroutine.query
                // documentType is fixed to "title", so size is always 6.
                this.size = if (documentType == "title") 6 else 1

                types = QuerySuggestionRequest.QuerySuggestionRequestType().apply {
                    documents = QuerySuggestionRequest.QuerySuggestionResultDocument(
                        arrayListOf(documentType)
                    )
                }
            }

            // If getApi returns another type, this cast throws, and the catch below turns that
            // into Unit like any request failure.
            val response = (JobsApiClient.instance.getApi() as ApiService).querySuggestion(requestBody)
            ResponseHandler(response, CallbackDispatcher(response, 20, resultList, viewModel))
        } catch (e: Exception) {
            Unit
        }
    }
}
