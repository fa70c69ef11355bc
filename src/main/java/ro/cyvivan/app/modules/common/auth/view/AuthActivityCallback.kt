/*
 * Turns the sign-in screen's events into changes on AuthActivity. Each AuthActivityCallback is
 * bound to one activity and one type code, and is handed out as a plain (Any?) -> Unit, so callers
 * never need to know which branch runs. Network answers arrive as ApiResponse values. An
 * EmptyApiResult keeps the progress indicator on, and any other result turns it off before the
 * code branches on success or error. On success the session is stored through authHelper, then the
 * credentials are saved on the login view model's scope. Errors are mapped onto the email and
 * password fields, or fall back to a toast.
 */
package ro.cyvivan.app.modules.common.auth.view

import android.os.Build
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.CustomCredentialManager
import ro.cyvivan.app.components.helpers.PermissionsHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.openapi.LoggedUserRead
import ro.cyvivan.app.modules.common.auth.viewModel.saveLoginCredentials
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * One callback class serves every event; `type` picks the branch and fixes what `parameter` must
 * be. A mismatched parameter throws ClassCastException at the cast. Built here: 5, the email
 * sign-in's answer, and 6, the sign-up's (the form's missing or refused fields shown on the
 * fields, the session kept and the credential offered to the device's store); 4, the Easy apply
 * tab's button (the CV picker), and 10, that application's answer; 11 and 13, the password and
 * email the view model holds (a credential saved on the device) shown in the form; the other
 * types wait in src/pending (AuthActivityCallback.kt there).
 */
class AuthActivityCallback(
    val activity: AuthActivity,
    val type: Int
) : (Any?) -> Unit {

    /**
     * The body runs inside with(activity), so bare names such as binding, showProgress, authHelper
     * and credentialManager resolve on AuthActivity. The type fixed at construction picks exactly
     * one branch per call, and a type with no branch throws IllegalStateException.
     */
    override fun invoke(parameter: Any?) {
        with(activity) {
            when (type) {
                // showProgress gets true only for an EmptyApiResult, so progress stays visible
                // until a message or error result arrives. EmptyApiResult and any other subtype
                // then reach else -> Unit and change nothing more.
                5 -> (parameter as ApiResponse<*>).let {
                    showProgress(it is EmptyApiResult)
                    when (it) {
                        is ApiMessageResult -> {
                            (it.data as LoggedUserRead?)?.let { user ->
                                authHelper.saveSession(user.apiKey, user.headerInfo)
                            }
                            // saveSession has already finished when this launch starts. launch
                            // returns at once, and saveLoginCredentials runs on viewModelScope,
                            // which is cancelled when that view model is cleared, not when this
                            // callback goes away.
                            val loginViewModel = getLoginViewModel()
                            loginViewModel.viewModelScope.launch {
                                // `credentialManager` is AuthActivity's lazy CustomCredentialManager.
                                loginViewModel.saveLoginCredentials(credentialManager.value as CustomCredentialManager)
                            }
                        }

                        is ApiErrorResult -> {
                            // There are two error shapes: items is a flat list of field names,
                            // while errorInfo carries per-field children. When both are present,
                            // items wins and errorInfo is ignored.
                            val errorInfo = it.error
                            val items = it.items

                            if (items != null) {
                                // Each known name sets its own field error, and each unknown name
                                // calls showGenericError again. A list such as ["x", "y"]
                                // therefore shows the generic error twice.
                                for (item in items) {
                                    when (item) {
                                        "username" -> {
                                            binding.AuthSignInEmailField.error = getString(R.string.msg_enter_valid_email_or_number)
                                        }
                                        "password" -> {
                                            binding.AuthSignInPasswordField.error = getString(R.string.account_password_6_characters)
                                        }
                                        else -> showGenericError()
                                    }
                                }
                            } else if (errorInfo != null) {
                                // With no children there is no field to attach the message to, so
                                // the top-level message is toasted. Otherwise only the first child
                                // error (index 0) of each field is used, and a null result sets
                                // that field's error to null.
                                if (errorInfo.children.isNullOrEmpty()) {
                                    showToast(errorInfo.firstErrorMessage)
                                } else {
                                    // For sign-in the server reports the identifier under
                                    // "username_or_email", while the sign-up branch (type 6) reads
                                    // "email".
                                    errorInfo.getChildError("username_or_email", 0).also { error ->
                                        binding.AuthSignInEmailField.error = error?.message
                                    }
                                    errorInfo.getChildError("plainPassword", 0).also { error ->
                                        binding.AuthSignInPasswordField.error = error?.message
                                    }
                                }
                            } else {
                                showToast(errorInfo?.firstErrorMessage)
                            }
                        }

                        else -> Unit
                    }
                }

                // Sign-up answer, using the same progress, session and error flow as type 5. The
                // differences are the extra storage writes on success and the "email" child key.
                // Errors are still shown on the sign-in email and password fields.
                6 -> (parameter as ApiResponse<*>).let {
                    showProgress(it is EmptyApiResult)
                    when (it) {
                        is ApiMessageResult -> {
                            (it.data as LoggedUserRead?)?.let { user ->
                                authHelper.saveSession(user.apiKey, user.headerInfo)
                            }
                            // The referral code is removed and the sign_up flag is set after
                            // saveSession and before the credential save is launched. In this
                            // class, only this branch writes the flag.
                            AppStorage.remove("JOB_REFERRAL_CODE")
                            AppStorage["sign_up"] = true
                            val loginViewModel = getLoginViewModel()
                            loginViewModel.viewModelScope.launch {
                                loginViewModel.saveLoginCredentials(credentialManager.value as CustomCredentialManager)
                            }
                        }

                        is ApiErrorResult -> {
                            val errorInfo = it.error
                            val items = it.items

                            if (items != null) {
                                for (item in items) {
                                    when (item) {
                                        "username" -> {
                                            binding.AuthSignInEmailField.error = getString(R.string.msg_enter_valid_email_or_number)
                                        }
                                        "password" -> {
                                            binding.AuthSignInPasswordField.error = getString(R.string.account_password_6_characters)
                                        }
                                        else -> showGenericError()
                                    }
                                }
                            } else if (errorInfo != null) {
                                if (errorInfo.children.isNullOrEmpty()) {
                                    showToast(errorInfo.firstErrorMessage)
                                } else {
                                    errorInfo.getChildError("email", 0).also { error ->
                                        binding.AuthSignInEmailField.error = error?.message
                                    }
                                    errorInfo.getChildError("plainPassword", 0).also { error ->
                                        binding.AuthSignInPasswordField.error = error?.message
                                    }
                                }
                            } else {
                                showToast(errorInfo?.firstErrorMessage)
                            }
                        }

                        else -> Unit
                    }
                }

                // The CV picker button ignores parameter. Below API 30 (Build.VERSION_CODES.R) it
                // first asks for the write-external-storage permission through permissionLauncher.
                // From R on it opens the document picker directly with the accepted MIME types.
                4 -> {
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        permissionLauncher.launch(PermissionsHelper.writeExternalStoragePermission)
                    } else {
                        documentPickerLauncher.launch(PermissionsHelper.easyApplyMimeTypes)
                    }
                }

                // Easy apply answer. On success a short toast confirms the application, the stored
                // API key is replaced from the response headers, and loadWallet("personal") is
                // called only after updateApiKey.
                10 -> (parameter as ApiResponse<*>).let {
                    showProgress(it is EmptyApiResult)
                    when (it) {
                        is ApiMessageResult -> {
                            Toast.makeText(activity, getString(R.string.jobs_application_successful_short), Toast.LENGTH_SHORT).show()
                            // The account the CV made: its key is the answer's X-ApiKey header.
                            authManager.updateApiKey(it.response?.get("X-ApiKey") ?: "")
                            mainViewModel.loadWallet("personal")
                        }

                        is ApiErrorResult -> {
                            // On error the message is toasted and the tab bar goes back to tab 0.
                            // selectedTab is assigned first, so the activity's field and the
                            // selected tab agree.
                            val response = it.error
                            showToast(response?.firstErrorMessage)
                            selectedTab = 0
                            binding.AuthTabs.selectTab(binding.AuthTabs.getTabAt(selectedTab))
                        }

                        else -> Unit
                    }
                }

                // Pushes the password held by the view model into the form. The text is written
                // only when the field lacks focus, so it never replaces what the user is typing.
                11 -> {
                    val data = parameter as String?
                    val passwordTextField = binding.AuthSignInPasswordField.editText
                    passwordTextField?.takeIf { !it.hasFocus() }?.let {
                        it.setText(data)
                        // This puts the cursor at the end: "secret1" gives selection 7, and null
                        // gives setText(null) with selection 0.
                        it.setSelection(data?.length ?: 0)
                    }
                    // The field error is cleared unless "password" is still listed in
                    // missingFields, so a required-field error survives this update.
                    if(!getLoginViewModel().missingFields.contains("password"))
                        binding.AuthSignInPasswordField.error = null
                }

                // Mirrors type 11 for the email field, with the error kept while "username" is in
                // missingFields.
                13 -> {
                    val data = parameter as String?
                    val emailTextField = binding.AuthSignInEmailField.editText
                    emailTextField?.takeIf { !it.hasFocus() }?.let {
                        it.setText(data)
                        it.setSelection(data?.length ?: 0)
                    }
                    if(!getLoginViewModel().missingFields.contains("username"))
                        binding.AuthSignInEmailField.error = null
                }

                else -> throw IllegalStateException("type $type is not in the build")
            }
        }
    }

}
