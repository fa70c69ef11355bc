/*
 * Sends a like or dislike request for one story through the view model's repository and passes
 * each emitted result to ResumeUpdateCollector.
 */
package ro.cyvivan.app.modules.common.stories.presentation.viewModel

import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.modules.common.stories.data.repository.FetchStoriesCoroutine

internal class ResumeDataLikeLambda(
    private val viewModel: StoriesViewModel,
    private val story: ResumeDataForList,
    private val value: Boolean,
    private val variant: Int
) {

    suspend operator fun invoke() {
        try {
            // variant picks the action, 0 from resumeDataLike and 1 from resumeDataDislike; value
            // is their undo flag.
            val state = viewModel.repository.safeApiCall(
                apiCall = FetchStoriesCoroutine(
                    value,
                    story.slug,
                    variant
                )
            )
            state.collect(
                ResumeUpdateCollector(
                    viewModel,
                    story,
                    variant
                )
            )
        } catch (e: Exception) {
            // Failures are ignored
        }
    }
}
