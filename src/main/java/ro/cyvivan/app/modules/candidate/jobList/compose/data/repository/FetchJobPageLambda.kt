package ro.cyvivan.app.modules.candidate.jobList.compose.data.repository

import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

internal class FetchJobPageLambda(
    private val page: Int,
    private val keyword: String
) : suspend () -> Any? {
    /**
     * This calls createJobSearchAlert, with keyword before page.
     */
    override suspend fun invoke(): Any? = (JobsApiClient.instance.getApi() as ApiService)
        .createJobSearchAlert(keyword, page)
}
