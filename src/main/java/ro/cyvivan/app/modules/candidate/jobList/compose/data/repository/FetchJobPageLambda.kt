/*
 * Wraps a single createJobSearchAlert request on the jobs API, with keyword and page fixed at
 * construction, as a suspend function returning the Retrofit response.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.data.repository

import retrofit2.Response
import ro.cyvivan.components.network.api.JobsApiClient

internal class FetchJobPageLambda(
    private val page: Int,
    private val keyword: String,
    @Suppress("UNUSED_PARAMETER") completion: Any? = null // the suspend lambda's completion, null at every call
) : suspend () -> Response<Void> {
    override suspend fun invoke(): Response<Void> = JobsApiClient.instance.getApi()
        .createJobSearchAlert(keyword, page)
}
