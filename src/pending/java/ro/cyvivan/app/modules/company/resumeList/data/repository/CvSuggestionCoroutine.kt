package ro.cyvivan.app.modules.company.resumeList.data.repository

import ro.cyvivan.components.network.api.JobsApiClient

import ro.cyvivan.components.network.api.ApiClient
import ro.cyvivan.components.network.api.ApiService

/**
 * Requests suggested candidates; a blank [suggestionCategory] is sent as null.
 */
suspend fun CvSuggestionCoroutine(
    userToken: String,
    suggestionCategory: String?,
    size: Int,
    keyword: String,
): Any? {
    val svc = JobsApiClient.instance.getApi() as ApiService
    // A null, empty or whitespace-only category is sent as null.
    val category = if (!suggestionCategory.isNullOrBlank()) suggestionCategory else null
    // The three trailing flags are the same on every call and are matched by position.
    return svc.getSuggestedCandidates(
        userToken,
        category,
        size,
        keyword,
        true,
        false,
        true,
    )
}
