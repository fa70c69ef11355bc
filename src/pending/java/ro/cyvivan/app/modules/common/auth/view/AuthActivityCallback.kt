/*
 * Handles the auth screen's other event codes the same way: one AuthActivityCallbackPending per
 * (activity, type), invoked with one optional parameter and dispatched inside with(activity). The
 * branches start Google, Facebook and LinkedIn sign-in and store the sessions from their answers.
 * They also push the typed email and password into the login view model and move on to navigation.
 * Any type without its own branch falls to the final else and opens ResetPasswordActivity.
 */
package ro.cyvivan.app.modules.common.auth.view

// The remainder of AuthActivityCallback (src/main/java): the types but 4, 5, 6, 10, 11 and 13, which
// call members no file holds (getSettingsViewModel, launchCollectorCoroutine, startJobAction,
// getMainViewModel, the AuthTabs/AuthSignInButton views).

import android.content.Intent
import android.os.Build
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.facebook.login.LoginManager
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.auth.CustomCredentialManager
import ro.cyvivan.app.components.helpers.PermissionsHelper
import ro.cyvivan.app.components.storage.AppStorage
import ro.cyvivan.app.entity.api.AuthResponse
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.entity.openapi.LoggedUserRead
import ro.cyvivan.app.modules.common.auth.oauth2connect.linkedin.LinkedInConnectActivity
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

class AuthActivityCallbackPending(
    val activity: AuthActivity,
    val type: Int
) : (Any?) -> Unit {

    override fun invoke(parameter: Any?) {
        with(activity) {
            when (type) {
                // Only success matters here: an ApiMessageResult triggers submitSignIn. Errors and
                // empty results are ignored, and unlike most branches, progress is not touched.
                0 -> (parameter as ApiResponse<*>).let {
                    when (it) {
                        is ApiMessageResult -> {
                            submitSignIn()
                        }

                        else -> Unit
                    }
                }

                1 -> {
                    startJobAction(binding.AuthSignInButton.isChecked)
                }


                // Both success and error re-run observeAuthState, so this branch does not tell the
                // outcomes apart. Only EmptyApiResult or other subtypes skip it.
                2 -> (parameter as ApiResponse<*>).let {
                    when (it) {
                        is ApiMessageResult -> {
                            observeAuthState()
                        }

                        is ApiErrorResult -> {
                            observeAuthState()
                        }

                        else -> Unit
                    }
                }

                // Starts two independent coroutines: fetchCvState on the settings view model's
                // scope and the collector on the activity's lifecycleScope. Neither waits for the
                // other, so the order in which they finish is not fixed.
                3 -> {
                    val settingsViewModel = getSettingsViewModel()
                    settingsViewModel.viewModelScope.launch {
                        settingsViewModel.fetchCvState()
                    }
                    lifecycleScope.launch {
                        launchCollectorCoroutine()
                    }
                }

                // 4 (the CV picker) and 10 (the easy apply's answer) are built: src/main/java, same path.

                7 -> (parameter as ApiResponse<*>).let {
                    // On success, a null apiKey or headerInfo is replaced by a default before
                    // saveSession. observeAuthState runs even when data itself is null and nothing
                    // was saved.
                    showProgress(it is EmptyApiResult)
                    when (it) {
                        is ApiMessageResult -> {
                            (it.data as LoggedUserRead?)?.let { user ->
                                authHelper.saveSession(user.apiKey ?: "", user.headerInfo ?: HeaderInfo())
                            }
                            observeAuthState()
                        }

                        is ApiErrorResult -> {
                            val response = it.error
                            showToast(response?.firstErrorMessage)
                        }

                        else -> Unit
                    }
                }

                // AuthResponse carries the key and the account, and the HeaderInfo is rebuilt from
                // the account. The Google client is signed out on both success and error, so the
                // next Google attempt starts without a cached account.
                8 -> (parameter as ApiResponse<*>).let {
                    showProgress(it is EmptyApiResult)
                    when (it) {
                        is ApiMessageResult -> {
                            (it.data as AuthResponse?)?.let { data ->
                                authHelper.saveSession(data.apiKey, HeaderInfo(data.account))
                            }
                            googleSignInClient.value.signOut()
                            observeAuthState()
                        }

                        is ApiErrorResult -> {
                            googleSignInClient.value.signOut()
                            val response = it.error
                            showToast(response?.firstErrorMessage)
                        }

                        else -> Unit
                    }
                }

                // LinkedIn answer, handled like type 7, with the same null defaults before
                // saveSession.
                9 -> (parameter as ApiResponse<*>).let {
                    showProgress(it is EmptyApiResult)
                    when (it) {
                        is ApiMessageResult -> {
                            (it.data as LoggedUserRead?)?.let { linkedInUser ->
                                authHelper.saveSession(linkedInUser.apiKey ?: "", linkedInUser.headerInfo ?: HeaderInfo())
                            }
                            observeAuthState()
                        }

                        is ApiErrorResult -> {
                            val response = it.error
                            showToast(response?.firstErrorMessage)
                        }

                        else -> Unit
                    }
                }

                // Passes the whole response, EmptyApiResult included, to onRequestStateChanged,
                // with no progress handling here.
                12 -> (parameter as ApiResponse<*>).let {
                    onRequestStateChanged(it)
                }

                14 -> {
                    // The Google sign-in result comes back through sessionResultLauncher, not
                    // through this callback.
                    val signInIntent = googleSignInClient.value.signInIntent
                    sessionResultLauncher.launch(signInIntent)
                }

                // The cast here is nullable, and null is not an EmptyApiResult, so progress is
                // hidden. Every outcome, success or not, ends in forwardToNavigation.
                15 -> (parameter as ApiResponse<*>?).let {
                    showProgress(it is EmptyApiResult)
                    when (it) {
                        is ApiMessageResult -> {
                            forwardToNavigation()
                        }

                        else -> {
                            forwardToNavigation()
                        }
                    }
                }

                16 -> {
                    com.bumptech.glide.manager.l.g(application, null)
                    // Clears any previous Facebook session before starting a new login
                    LoginManager.getInstance().logOut()
                    // Asks Facebook for the email and user_location permissions. The result goes
                    // to whatever facebookLoginLauncher was registered with.
                    facebookLoginLauncher.launch(arrayListOf("email", "user_location"))
                }

                17 -> {
                    // LinkedIn connect runs as its own activity, and its result returns through
                    // profileResultLauncher.
                    val intent = Intent(activity, LinkedInConnectActivity::class.java)
                    profileResultLauncher.launch(intent)
                }

                18 -> {
                    // This branch needs a non-null String, so a null parameter throws at the cast.
                    // Only a changed email is posted, and "username" is removed from missingFields
                    // first. postValue applies the value later on the main thread, so
                    // username.value can still hold the old text right after this call.
                    val newEmail = parameter as String
                    val loginViewModel = getLoginViewModel()
                    with(loginViewModel) {
                        if (newEmail != username.value) {
                            if(missingFields.contains("username"))
                                missingFields.remove("username")
                            username.postValue(newEmail)
                        }
                    }
                }

                19 -> {
                    // Mirrors type 18 for the password, removing "password" from missingFields.
                    val newPassword = parameter as String
                    val loginViewModel = getLoginViewModel()
                    with(loginViewModel) {
                        if (newPassword != password.value) {
                            if(missingFields.contains("password"))
                                missingFields.remove("password")
                            password.postValue(newPassword)
                        }
                    }
                }

                20 -> {
                    submitSignIn()
                }

                else -> {
                    // Fallback for every type without its own branch. It opens
                    // ResetPasswordActivity through settingsResultLauncher and ignores parameter.
                    settingsResultLauncher.launch(Intent(this, ResetPasswordActivity::class.java))
                }
            }
        }
    }

}
