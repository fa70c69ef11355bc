/*
 * Routes the callbacks of SendMessageActivity by mode. Mode 0 stores typed text as the message
 * body in the view model. Any other mode treats the value as an API response and uses it to drive
 * the loading indicator, the success exit and error reporting. Every call returns Unit.
 */
package ro.cyvivan.app.modules.company.cvView.view

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.common.util.DialogUtils
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

/** Callbacks of [SendMessageActivity], picked by [mode]. */
class SendMessageHandler(private val activity: SendMessageActivity, private val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                // A mode-0 value that is not a String makes this cast throw.
                val text = value as String
                activity.viewModel.body = text
            }
            else -> {
                val result = value as ApiResponse<*>
                // An empty result means the request is under way, so only the loading indicator
                // changes.
                if (result is EmptyApiResult) {
                    activity.showLoading(true)
                } else if (result is ApiMessageResult) {
                    activity.showLoading(false)
                    Toast.makeText(activity, activity.getString(R.string.messages_send_success), Toast.LENGTH_SHORT)
                        .show()
                    // RESULT_OK with an empty Intent tells the caller that the message went out,
                    // and finish closes the screen after the toast is queued.
                    activity.setResult(Activity.RESULT_OK, Intent())
                    activity.finish()
                } else if (result is ApiErrorResult) {
                    activity.showLoading(false)
                    val errors = result.items
                    // Field errors take precedence, so the general message is shown only when
                    // items is null or empty.
                    if (!errors.isNullOrEmpty()) {
                        activity.showFieldErrors()
                    } else {
                        val firstErrorMessage = result.error?.firstErrorMessage
                        // If the error has no usable message, the generic toast is shown instead.
                        if (firstErrorMessage != null && !firstErrorMessage.isBlank()) {
                            DialogUtils.showErrorMessage(activity, firstErrorMessage)
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.msg_something_wrong), Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                }
            }
        }
        return Unit
    }
}
