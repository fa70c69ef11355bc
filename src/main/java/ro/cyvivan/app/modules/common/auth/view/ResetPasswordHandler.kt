package ro.cyvivan.app.modules.common.auth.view

import android.util.Patterns
import android.widget.TextView
import android.widget.Toast


import java.net.HttpURLConnection


import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.components.extensions.hideSoftKeyboard
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.entity.openapi.ResetPasswordRequestResponse
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

// Handles the observed values of the reset password screen; caseId selects which one.
class ResetPasswordHandler(private val activity: ResetPasswordActivity, private val caseId: Int) :
    (Any?) -> Unit {
    /**
     * caseId is fixed per instance and decides how p1 is cast, so each instance must observe a
     * source of the matching type. A mismatch throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (caseId) {
            1 -> {
                val username = p1 as String?
                with(activity.binding) {
                    userName.editText?.run {
                        // The text is overwritten only when the field is unfocused, so values
                        // arriving while the user types don't replace the typed text. The cursor
                        // then goes to the end, or to 0 when the value is null.
                        if (!hasFocus()) {
                            setText(username)
                            setSelection(username?.length ?: 0)
                        }
                    }
                    // The error is cleared unless "username" is still listed as missing.
                    if (!activity.viewModel.missingFields.contains("username")) userName.error =
                        null
                }
            }
            2 -> {
                val resetPassToken = p1 as String?
                with(activity.binding) {
                    newPassword.editText?.run {
                        if (!hasFocus()) {
                            setText(resetPassToken)
                            setSelection(resetPassToken?.length ?: 0)
                        }
                    }
                    if (!activity.viewModel.missingFields.contains("password")) newPassword.error =
                        null
                }
            }
            3 -> {
                val username = p1 as String
                with(activity) {
                    viewModel.run {
                        val currentMissingFields = missingFields

                        // The value is posted only when it differs from the current one, and
                        // "username" leaves missingFields only on such a change.
                        if (username != nameInput.value) {
                            if (currentMissingFields.contains("username")) {
                                currentMissingFields.remove("username")
                            }

                            nameInput.postValue(username)
                        }
                    }
                }
            }
            4 -> {
                val resetPassToken = p1 as String
                with(activity) {
                    viewModel.run {
                        val currentMissingFields = missingFields

                        if (resetPassToken != passwordInput.value) {
                            if (currentMissingFields.contains("password")) {
                                currentMissingFields.remove("password")
                            }

                            passwordInput.postValue(resetPassToken)
                        }
                    }
                }
            }
            5 -> {
                val resetPasswordRequestResult = p1 as ApiResponse<*>
                activity.showProgress(resetPasswordRequestResult is EmptyApiResult)

                when (resetPasswordRequestResult) {
                    is ApiMessageResult -> {
                        val username: String =
                            activity.viewModel.nameInput.value.orEmpty()
                        val statusCode: kotlin.Int? = resetPasswordRequestResult.statusCode
                        // Only HTTP 201 counts as sent. Any other status picks the "not sent"
                        // wording.
                        val isSuccess = statusCode == HttpURLConnection.HTTP_CREATED
                        val isEmailSource = Patterns.EMAIL_ADDRESS.matcher(username).matches()
                        val tokenInsertString = if (isEmailSource) "[email]" else "[number]"
                        val resourceId = when (isSuccess) {
                            true -> if (isEmailSource) R.string.reset_password_email_sent else R.string.reset_password_sms_sent
                            false -> if (isEmailSource) R.string.reset_password_email_not_sent else R.string.reset_password_sms_not_sent
                        }

                        with(activity) {
                            with(binding.resetMessage as TextView) {
                                show()

                                val responseStringBuilder = getString(resourceId)
                                text = responseStringBuilder.replace(
                                    tokenInsertString,
                                    "<b>$username</b>"
                                ).fromHtml().toString()

                                hideSoftKeyboard()
                            }

                            // A missing response or token becomes an empty string, and it is
                            // posted only when it differs from the current token.
                            val resetToken =
                                (resetPasswordRequestResult.data as ResetPasswordRequestResponse?)?.confirmationToken.orEmpty()
                            if (resetToken != viewModel.resetPassToken.value) {
                                viewModel.resetPassToken.postValue(resetToken)
                            }

                            binding.newPassword.show()

                        }
                    }

                    is ApiErrorResult -> with(activity) {
                        val errorResponse = resetPasswordRequestResult.error
                        val msgs = resetPasswordRequestResult.items
                        if (msgs != null) {
                            // Each item names a failed field. "username" marks the username input,
                            // and any other item shows the generic error.
                            for (msg in msgs) when (msg) {
                                "username" -> {
                                    with(getString(R.string.msg_enter_valid_email_or_number)) {
                                        binding.userName.error = this
                                    }
                                }
                                else -> showGenericError()
                            }
                        } else if (errorResponse != null && !errorResponse.children.isNullOrEmpty()) {
                            // Only the first child error for "username_or_email" is shown. A null
                            // message clears the field error.
                            with(errorResponse.getChildError("username_or_email", 0)?.message) {
                                binding.userName.error = this
                            }
                        } else {
                            with(errorResponse?.firstErrorMessage.orEmpty()) {
                                // The toast is shown only for a non-empty message.
                                if (isNotEmpty()) Toast.makeText(
                                    activity,
                                    this,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                    }
                }
            }
            // The password change stage (cases 0, 6 and 7, and case 5's second stage) waits in
            // src/pending (same path) on the view model's login and the change request's form.
            else -> Unit
        }
    }
}
