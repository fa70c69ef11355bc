/*
 * Handles results for the job description screen, choosing the branch by the kind fixed at
 * construction. Kind 0 stores plain text and kind 1 rebuilds the options menu. Kind 2 renders a
 * chat message's HTML into the description view and scrolls to its end. Any other kind follows an
 * API request through its loading, success and error states. Kinds 0 and 2 both write the
 * activity's jobDescription.
 */
package ro.cyvivan.app.modules.company.addJob.view

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.entity.openapi.CoachingChatMessage
import ro.cyvivan.app.modules.common.util.DialogUtils
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.ApiMessageResult

class AddJobDescriptionCallback(
    private val activity: AddJobDescriptionActivity,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                activity.jobDescription = value as String
            }
            1 -> {
                activity.invalidateOptionsMenu()
            }
            2 -> {
                // A null message sets jobDescription to an empty string, so the view is cleared
                // instead of keeping the old text.
                val message = value as CoachingChatMessage?
                activity.jobDescription = message?.message ?: ""
                activity.binding.descriptionView.text = activity.jobDescription.fromHtml()
                activity.binding.scrollView.smoothScrollTo(0, activity.binding.descriptionView.bottom)
            }
            else -> {
                val result = value as ApiResponse<*>?
                if (result is EmptyApiResult) {
                    // Only the loading state shows the loader here; the success and error branches hide it.
                    activity.showLoading(true)
                } else if (result is ApiMessageResult) {
                    activity.showLoading(false)
                    activity.binding.scrollView.smoothScrollTo(0, activity.binding.descriptionView.bottom)
                } else if (result is ApiErrorResult) {
                    activity.showLoading(false)
                    // The error dialog appears only when the error result carries at least one
                    // item; a null or empty list just hides the loader.
                    if (!result.items.isNullOrEmpty()) {
                        DialogUtils.showErrorMessage(
                            activity,
                            activity.getString(R.string.openai_add_job_error_message)
                        )
                    }
                }
            }
        }
    }
}
