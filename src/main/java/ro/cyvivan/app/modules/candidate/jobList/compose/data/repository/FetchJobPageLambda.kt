package ro.cyvivan.app.modules.candidate.jobList.compose.data.repository

import ro.cyvivan.components.network.api.CyviVanApi
import ro.cyvivan.components.network.api.CyviVanApi2

internal class FetchJobPageLambda(
    private val page: Int,
    private val keyword: String
) : suspend () -> Any? {
    /**
     * This calls createJobSearchAlert, with keyword before page.
     */
    override suspend fun invoke(): Any? = (CyviVanApi2.instance.getService() as CyviVanApi)
        .createJobSearchAlert(keyword, page)
}
