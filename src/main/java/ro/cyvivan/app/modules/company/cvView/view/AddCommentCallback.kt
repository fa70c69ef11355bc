/*
 * Routes one value to an AddCommentActivity according to kind. Kind 0 treats the value as text and
 * stores it as the view model's filter. Any other kind treats it as an ApiResponse: an empty
 * result shows loading, a message result closes the screen with success, and an error result shows
 * field errors or a message.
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

class AddCommentCallback(private val activity: AddCommentActivity, private val kind: Int) : (Any) -> Unit {
  override fun invoke(value: Any) {
    when(kind) {
      0 -> activity.apply {
        val text = value as String
        viewModel.filter = text
      }
      else -> activity.apply {
        val response = value as ApiResponse<*>
        when (response) {
            is EmptyApiResult -> {
                showLoading(true)
            }

            is ApiMessageResult -> {
                showLoading(false)
                // An empty Intent with RESULT_OK tells the launching screen that the comment was
                // accepted.
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }

            is ApiErrorResult -> {
                showLoading(false)

                // Field errors win: when items has any entries, handleFieldErrors runs and no
                // general message is shown.
                response.items?.let {
                    if (it.isNotEmpty()) {
                        handleFieldErrors()
                        return
                    }
                }

                // A blank or missing first error message falls back to a generic short toast.
                val message = response.error?.firstErrorMessage
                if (!message.isNullOrBlank()) {
                    DialogUtils.showErrorMessage(this, message)
                } else {
                    Toast.makeText(this, getString(R.string.msg_something_wrong), Toast.LENGTH_SHORT).show()
                }
            }
        }
      }
    }
  }
}
