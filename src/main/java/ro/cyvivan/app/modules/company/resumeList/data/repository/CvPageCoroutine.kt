/*
 * Wraps one favorite-candidates request as a suspend function. Invoking it takes ApiService from
 * the shared client, passes the token, offset, size and search text through unchanged, and returns
 * the raw Response.
 */
package ro.cyvivan.app.modules.company.resumeList.data.repository

import retrofit2.Response
import ro.cyvivan.app.entity.openapi.TalentApplicantListResumeData
import ro.cyvivan.components.network.api.JobsApiClient

import ro.cyvivan.components.network.api.ApiClient
import ro.cyvivan.components.network.api.ApiService

/**
 * Requests a page of [size] candidates starting at [offset].
 */
class CvPageCoroutine(
    private val userToken: String,
    private val offset: Int,
    private val size: Int,
    private val textSearch: String,
) : suspend () -> Response<TalentApplicantListResumeData> {
  override suspend fun invoke(): Response<TalentApplicantListResumeData> {
    val svc = JobsApiClient.instance.getApi() as ApiService
    return svc.getFavoriteCandidates(userToken, offset, size, textSearch)
}
}
