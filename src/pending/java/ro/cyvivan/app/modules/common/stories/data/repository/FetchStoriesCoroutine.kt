package ro.cyvivan.app.modules.common.stories.data.repository

import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

suspend fun fetchStories(
	id: String,
	isLike: Boolean,
	isAdd: Boolean
): Any? {
	val service =
		JobsApiClient.instance.getApi() as ApiService
	// isLike picks like or dislike, isAdd picks add or remove; the call result is returned
	// unchanged.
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
