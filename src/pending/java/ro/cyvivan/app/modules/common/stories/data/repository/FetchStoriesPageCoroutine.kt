package ro.cyvivan.app.modules.common.stories.data.repository

import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

suspend fun fetchColorsPage(
    page: Int,
    limit: Int,
    orderBy: String,
): Any? {
    val service = JobsApiClient.instance.getApi() as ApiService
    // Arguments pass straight through, and the raw service result is returned untyped.
    val tty = service.getStories(page, limit, orderBy)
    return tty
}
