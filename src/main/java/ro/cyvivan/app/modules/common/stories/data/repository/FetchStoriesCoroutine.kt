/*
 * Adds or removes a like or dislike on a story through the shared API client. The class turns its
 * constructor values into the two flags that fetchStories takes, and fetchStories picks one of
 * four ApiService calls from them.
 */
package ro.cyvivan.app.modules.common.stories.data.repository

import retrofit2.Response
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

/**
 * A story's like (variant 0) or dislike (any other variant), added or, when undo is set, taken
 * back.
 */
class FetchStoriesCoroutine(private val undo: Boolean, private val slug: String, private val variant: Int) :
	suspend () -> Response<ResumeDataForList> {
	/**
	 * Example: undo = true and variant = 2 give isLike = false and isAdd = false, so
	 * removeStoryDislike(slug) is called.
	 */
	override suspend fun invoke(): Response<ResumeDataForList> = fetchStories(slug, variant == 0, !undo)
}

suspend fun fetchStories(
	id: String,
	isLike: Boolean,
	isAdd: Boolean
): Response<ResumeDataForList> {
	// The cast throws ClassCastException if getApi returns something that is not an ApiService.
	val service =
		JobsApiClient.instance.getApi() as ApiService
	val map = when (isLike) {
		true ->
			when (isAdd) {
				true -> service.addStoryLike(id)
				false -> service.removeStoryLike(id)
			}

		false ->
			when (isAdd) {
				true -> service.addStoryDislike(id)
				false -> service.removeStoryDislike(id)
			}
	}
	return map
}
