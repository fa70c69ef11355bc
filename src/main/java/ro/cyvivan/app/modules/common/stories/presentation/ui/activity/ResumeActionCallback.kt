/*
 * Deferred like or dislike of one resume, shaped as a no-argument function so the activity's auth
 * gate can run it only when the user is signed in.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.activity

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.openapi.ResumeDataForList

class ResumeActionCallback(
    private val activity: StoriesActivity,
    private val resume: ResumeDataForList,
    private val value: Boolean,
    private val mode: Int
) : Function0<Unit> {

    override fun invoke() {
        // Mode 0 likes; any other value dislikes.
        when(mode) {
            0 -> {
                activity.viewModel.viewModelScope.launch {
                    activity.viewModel.resumeDataLike(resume, value)
                }
            }
            else -> {
                activity.viewModel.viewModelScope.launch {
                    activity.viewModel.resumeDataDislike(resume, value)
                }
            }
        }
    }
}
