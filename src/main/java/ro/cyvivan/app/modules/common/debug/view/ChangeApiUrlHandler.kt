/*
 * Dispatches on index to one screen action. Cases 0 and 1 copy a prId or API URL string into its
 * text input. Cases 2 to 4 write the passed string into the view model's live data. Case 5 returns
 * both URLs to the caller as the activity result and finishes. Any other index navigates back.
 * ChangeApiUrlStateCollector drives cases 0 and 1 from the same live data that cases 2 and 3
 * write, so every step compares values first and writes nothing when they already match.
 */
package ro.cyvivan.app.modules.common.debug.view

import android.app.Activity
import android.content.Intent
import com.google.android.material.textfield.TextInputLayout

/**
 * Handles text updates and clicks of the change-API-URL screen; [index] selects the action.
 */
class ChangeApiUrlHandler(
    val activity: ChangeApiUrlActivity,
    val index: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val content = p1 as String
                with(activity.binding.prIdInput as TextInputLayout) {
                    // The caret is read before setText moves it and is then restored, clamped to
                    // the new length. For example, a caret at 8 with new text of length 5 ends at
                    // 5. Text that already matches is left alone, so the user's typing is not
                    // reset.
                    val cursorPos = editText?.selectionEnd ?: 0
                    if (editText?.text.toString() != content) {
                        editText?.setText(content)
                        editText?.setSelection(minOf(cursorPos, content.length))
                    }
                }
            }
            1 -> {
                val content = p1 as String
                with(activity.binding.apiUrlInput as TextInputLayout) {
                    // Same as case 0, but for the API URL input.
                    val cursorPos = editText?.selectionEnd ?: 0
                    if (editText?.text.toString() != content) {
                        editText?.setText(content)
                        editText?.setSelection(minOf(cursorPos, content.length))
                    }
                }
            }
            2 -> {
                val prId = p1 as String
                val viewModel = activity.viewModel
                val apiUrl = viewModel.apiUrl
                val prIdData = viewModel.prId
                // Only a changed id rewrites apiUrl, so a URL typed by hand stays until the id
                // changes.
                if (prId != prIdData.value) {
                    prIdData.value = prId
                    // Numeric ids point at test environments, other non-empty ids at dev ones
                    try {
                        // toInt is only a test. "123" parses and picks the test host form. "abc"
                        // throws and picks the dev host form. An empty id throws and falls back to
                        // the fixed default. A digit string too large for Int, such as
                        // "99999999999", also throws and gets the dev form.
                        prId.toInt()
                        apiUrl.value = String.format("https://%s.api.test.jobboard.example/", prId)
                    } catch (e: NumberFormatException) {
                        if (prId.isNotEmpty()) {
                            apiUrl.value = String.format("https://%s.api.jobboard-dev.example/", prId)
                        } else {
                            apiUrl.value = "https://api.jobboard.example/"
                        }
                    }
                }
            }
            3 -> {
                val url = p1 as String
                val apiUrl = activity.viewModel.apiUrl
                if (url != apiUrl.value) {
                    apiUrl.value = url
                }
            }
            4 -> {
                val url = p1 as String
                val biaApiUrl = activity.viewModel.mutableBiaApiUrl
                if (url != biaApiUrl.value) {
                    biaApiUrl.value = url
                }
            }
            5 -> {
                val intent = Intent()
                // Both extras are read from the view model at click time, so they hold the latest
                // values and either may be null.
                intent.putExtra("api_url", activity.viewModel.apiUrl.value as String?)
                intent.putExtra("bia_api_url", activity.viewModel.biaApiUrl.value as String?)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            else -> activity.navigateBack()
        }
    }
}
