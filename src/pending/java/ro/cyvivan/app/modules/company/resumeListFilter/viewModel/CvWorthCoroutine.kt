/*
 * Runs one of two suggestion lookups for the query, chosen by mode. The response goes to
 * ResponseHandler with a SuggestionListCallback that gets resultList and code 16 or 17.
 */
package ro.cyvivan.app.modules.company.resumeListFilter.viewModel

import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.modules.candidate.cvworth.viewmodel.SuggestionListCallback
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

class CvWorthCoroutine(private val query: String, val resultList: ArrayList<Any>, val mode: Int) {
    suspend operator fun invoke(): Any {
        return try {
            // mode 0 asks for keyword suggestions, any other mode for job/employer search hints
            if (mode == 0) {
                val response = (JobsApiClient.instance.getApi() as ApiService).getKeywordSuggestions(query)
                ResponseHandler(response, SuggestionListCallback(response, resultList, 16))
            } else {
                val response = (JobsApiClient.instance.getApi() as ApiService).getJobEmployerSearchHints(query)
                ResponseHandler(response, SuggestionListCallback(response, resultList, 17))
            }
        } catch (e: Exception) {
            // A failed request or cast returns Unit instead of throwing, so the caller learns of
            // results only through resultList.
            Unit
        }
    }
}
