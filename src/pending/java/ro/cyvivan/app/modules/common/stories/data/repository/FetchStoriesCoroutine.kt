package ro.cyvivan.app.modules.common.stories.data.repository

import ro.cyvivan.components.network.api.CyviVanApi
import ro.cyvivan.components.network.api.CyviVanApi2

suspend fun fetchStories(
	id: String,
	isLike: Boolean,
	isAdd: Boolean
): Any? {
	val service =
		CyviVanApi2.getInstance().getService<CyviVanApi>() as CyviVanApi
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
