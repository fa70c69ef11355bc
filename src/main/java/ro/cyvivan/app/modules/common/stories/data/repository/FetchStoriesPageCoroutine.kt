package ro.cyvivan.app.modules.common.stories.data.repository

import retrofit2.Response
import ro.cyvivan.app.entity.openapi.StoriesResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * One page of stories: page [page] of [size] stories, the prioritised story ([first], a user's
 * slug, or none) ahead of the others.
 */
class FetchStoriesPageCoroutine(private val first: String?, private val page: Int, private val size: Int) :
    suspend () -> Response<StoriesResult> {
    override suspend fun invoke(): Response<StoriesResult> = fetchColorsPage(page * size, size, first.orEmpty())
}

suspend fun fetchColorsPage(
    page: Int,
    limit: Int,
    orderBy: String,
): Response<StoriesResult> {
    val service = JobsApiClient.instance.getApi() as ApiService
    // Arguments pass straight through, and the raw service result is returned untyped.
    val tty = service.getStories(page, limit, orderBy)
    return tty
}
