package ro.cyvivan.app.modules.company.resumeList.data.repository

import retrofit2.Response
import ro.cyvivan.app.entity.openapi.TalentApplicantListResumeData
import ro.cyvivan.components.network.api.JobsApiClient

import ro.cyvivan.components.network.api.ApiClient
import ro.cyvivan.components.network.api.ApiService

/**
 * Requests suggested candidates; a blank [suggestionCategory] is sent as an empty cursor.
 */
class CvSuggestionCoroutine(
    private val userToken: String,
    private val suggestionCategory: String?,
    private val size: Int,
    private val keyword: String,
) : suspend () -> Response<TalentApplicantListResumeData> {
  override suspend fun invoke(): Response<TalentApplicantListResumeData> {
    val svc = JobsApiClient.instance.getApi() as ApiService
    // A null, empty or whitespace-only category is sent as an empty cursor (the first page).
    val category = if (!suggestionCategory.isNullOrBlank()) suggestionCategory else ""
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
}
