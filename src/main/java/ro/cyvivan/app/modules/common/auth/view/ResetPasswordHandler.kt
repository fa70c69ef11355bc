/*
 * Turns values from the reset-password screen's observed streams into UI updates and view-model
 * calls, with the constructor's integer choosing the branch that invoke runs. Branches 1–4 keep
 * the view model's nameInput and passwordInput in step with the binding's userName and newPassword
 * fields, and clear the "username" or "password" entry and its field error. Branch 5 shows the
 * request outcome, stores the returned confirmation token in resetPassToken, reveals the
 * new-password field and registers handlers for cases 7 and 0. Case 7 (the else branch) launches
 * resetPassword once both inputs are filled; case 0 saves the session and logs in; case 6 finishes
 * with RESULT_OK.
 */
package ro.cyvivan.app.modules.common.auth.view

import android.app.Activity
import android.content.Intent
import android.util.Patterns
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.viewModelScope

import java.net.HttpURLConnection

import kotlinx.coroutines.launch

import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.fromHtml
import ro.cyvivan.app.components.extensions.hideSoftKeyboard
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.entity.openapi.LoggedUserRead
import ro.cyvivan.app.entity.openapi.ResetPasswordRequestResponse
import ro.cyvivan.app.modules.LiveDataObserver
import ro.cyvivan.app.modules.common.auth.viewModel.login
import ro.cyvivan.app.modules.common.auth.viewModel.resetPassword
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

// Handles the observed values of the reset password screen; caseId selects which one.
class ResetPasswordHandler(private val activity: ResetPasswordActivity, private val caseId: Int) :
    (Any?) -> Unit {
    /**
     * Each branch casts p1 to the type its stream emits, so a value of the wrong type for the
     * chosen caseId fails at the cast; cases 3 and 4 also fail on null, while 1 and 2 accept it.
     */
    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                val resetPasswordResult = p1 as ApiResponse<*>
                // The spinner stays visible only while the response is an EmptyApiResult; any
                // message or error result hides it.
                activity.showProgress(resetPasswordResult is EmptyApiResult)
                when (resetPasswordResult) {
                    is ApiMessageResult -> {
                        // If data is null, the session is saved with an empty api key and a
                        // default HeaderInfo.
                        activity.authHelper.saveSession(
                            (resetPasswordResult.data as LoggedUserRead?)?.apiKey.orEmpty(),
                            (resetPasswordResult.data as LoggedUserRead?)?.headerInfo ?: HeaderInfo()
                        )
                        with(activity) {
                            // login runs only after saveSession, so it sees the newly stored key.
                            viewModel.login(lazyHelper.value)
                        }
                    }
                    is ApiErrorResult -> {
                        activity.navigateToActivity(AuthActivity::class.java, true)
                    }
                }
            }
            1 -> {
                val username = p1 as String?
                with(activity.binding) {
                    userName.editText?.run {
                        // The text is not rewritten while the user is typing in the field, which
                        // keeps the cursor in place and stops the echo from case 3 from
                        // overwriting input; otherwise the cursor goes to the end, or to 0 when
                        // the value is null.
                        if (!hasFocus()) {
                            setText(username)
                            setSelection(username?.length ?: 0)
                        }
                    }
                    // The field error is cleared only once the field is no longer listed as
                    // missing.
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

                        // Posting only when the text differs avoids re-emitting an unchanged
                        // value; postValue is asynchronous, so nameInput.value may still hold the
                        // previous text for a short time.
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

                        // Same guard as the username branch, applied to the password input and the
                        // "password" missing-field entry.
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
                        // Only HTTP 201 counts as sent; any other status inside a message result
                        // picks a "not sent" string.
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
                                // The placeholder is replaced by the bold username and the result
                                // is parsed as HTML; a resource without the placeholder is shown
                                // unchanged.
                                text = responseStringBuilder.replace(
                                    tokenInsertString,
                                    "<b>$username</b>"
                                ).fromHtml()

                                hideSoftKeyboard()
                            }

                            val resetToken =
                                (resetPasswordRequestResult.data as ResetPasswordRequestResponse?)?.confirmationToken.orEmpty()
                            // The token is posted only when it changed, so observers of
                            // resetPassToken are not re-triggered with the same value.
                            if (resetToken != viewModel.resetPassToken.value) {
                                viewModel.resetPassToken.postValue(resetToken)
                            }

                            binding.newPassword.show()

                            // Case id 7 has no branch of its own and reaches the else branch
                            // below.
                            viewModel.socialSignInResult.observe(this, LiveDataObserver(ResetPasswordHandler(this@with, 7), 13))

                            binding.submitButton.setOnClickListener(ResetPasswordClickListener(this@with, 0))

                            viewModel.resetState.observe(this, LiveDataObserver(ResetPasswordHandler(activity, 0), 13))
                        }
                    }

                    is ApiErrorResult -> with(activity) {
                        val errorResponse = resetPasswordRequestResult.error
                        val msgs = resetPasswordRequestResult.items
                        // Item keys take precedence over child errors; each "username" key sets
                        // the field error, and every other key shows the generic error once per
                        // key.
                        if (msgs != null) {
                            for (msg in msgs) when (msg) {
                                "username" -> {
                                    with(getString(R.string.msg_enter_valid_email_or_number)) {
                                        binding.userName.error = this
                                    }
                                }
                                else -> showGenericError()
                            }
                        } else if (errorResponse != null && !errorResponse.children.isNullOrEmpty()) {
                            // Only the first child error under "username_or_email" is used; a null
                            // message clears the field error.
                            with(errorResponse.getChildError("username_or_email", 0)?.message) {
                                binding.userName.error = this
                            }
                        } else {
                            // A toast appears only when there is a non-empty first error message;
                            // otherwise nothing is shown.
                            with(errorResponse?.firstErrorMessage.orEmpty()) {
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
            6 -> {
                val requestResetPassResult = p1 as ApiResponse<*>

                when (requestResetPassResult) {
                    is ApiMessageResult -> with(activity) {
                        Toast.makeText(this, getString(R.string.account_pwd_change_succes), Toast.LENGTH_SHORT).show()

                        // The caller receives RESULT_OK with an empty Intent before the activity
                        // closes.
                        setResult(Activity.RESULT_OK, Intent())
                        finish()
                    }
                    is ApiErrorResult -> with(activity) {
                        showGenericError()
                    }
                }
            }
            else -> {
                val resetPasswordResult = p1 as ApiResponse<*>
                activity.showProgress(resetPasswordResult is EmptyApiResult)
                when (resetPasswordResult) {
                    is ApiMessageResult -> {
                        with(activity.viewModel) {
                            // If either input is null or blank, the branch returns without
                            // launching the reset.
                            if (nameInput.value.isNullOrBlank() || passwordInput.value.isNullOrBlank()) return@with

                            // resetPassword is a suspend call, so it runs in viewModelScope and is
                            // cancelled when the view model is cleared.
                            viewModelScope.launch { resetPassword() }
                        }
                    }
                    is ApiErrorResult -> with(activity) {
                        val errorResponse = resetPasswordResult.error
                        val msgs = resetPasswordResult.items
                        if (msgs != null) {
                            // Error handling mirrors case 5, except that "password" keys and child
                            // errors go to newPassword.
                            for (msg in msgs) when (msg) {
                                "password" -> {
                                    with(getString(R.string.account_password_6_characters)) {
                                        binding.newPassword.error = this
                                    }
                                }
                                else -> showGenericError()
                            }
                        } else if (errorResponse != null && !errorResponse.children.isNullOrEmpty()) {
                            with(errorResponse.getChildError("password", 0)?.message) {
                                binding.newPassword.error = this
                            }
                        } else {
                            // As in case 5, a toast appears only when the first error message is
                            // non-empty.
                            with(errorResponse?.firstErrorMessage.orEmpty()) {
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
        }
    }
}
