package ro.cyvivan.app.modules.common.auth.viewModel

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.components.auth.CustomCredentialManager
import ro.cyvivan.app.modules.candidate.editCv.viewmodel.ViewModelCoroutine
import ro.cyvivan.app.modules.candidate.jobList.actions.viewModel.AccountRegistrationCoroutine

// The actions of AuthActivity's LoginViewModel, each run through the request class that holds it.

fun LoginViewModel.setSignInUsername(value: String) {
    if (value != username.value) {
        missingFields.remove("username")
        username.value = value
    }
}

fun LoginViewModel.setSignInPassword(value: String) {
    if (value != password.value) {
        missingFields.remove("password")
        password.value = value
    }
}

/** POST v1/openapi_authenticate with the entered email and password; the outcome goes to emailLoginState. */
suspend fun LoginViewModel.emailLogin() = RegistrationLambda(1, this).invoke()

/** POST v1/openapi_register; the outcome goes to signUpState. */
suspend fun LoginViewModel.registerNewAccount(business: Boolean, referralCode: String?) =
    AccountRegistrationCoroutine(this, business, referralCode).run()

/** After sign-in from a job search: saves that search, then accountState moves the screen on. */
suspend fun LoginViewModel.saveJobSearch() = RegistrationLambda(0, this).invoke()

/** Offers the credential saved on this device, if any. */
suspend fun LoginViewModel.autoLogin(credentialManager: CustomCredentialManager) =
    CredentialLambda(0, this, credentialManager).invoke()

/** Offers the entered email and password to the device's credential store; either outcome posts resetState. */
suspend fun LoginViewModel.saveLoginCredentials(credentialManager: CustomCredentialManager) =
    CredentialLambda(1, this, credentialManager).invoke()

fun LoginViewModel.facebookLogin(result: CallbackManager.ActivityResultParameters) {
    LoginManager.getInstance().onActivityResult(result.resultCode, result.data, object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            viewModelScope.launch(Dispatchers.IO) { SocialLoginLambda(0, this@facebookLogin, result.accessToken.token).invoke() }
        }

        override fun onCancel() = Unit

        override fun onError(error: FacebookException) = Unit
    })
}

fun LoginViewModel.googleLogin(data: Intent?) {
    val task = GoogleSignIn.getSignedInAccountFromIntent(data)
    if (task.isSuccessful) {
        val code = task.result.serverAuthCode ?: ""
        viewModelScope.launch(Dispatchers.IO) { SocialLoginLambda(1, this@googleLogin, code).invoke() }
    }
}

/** Signs in with the access token that LinkedInConnectActivity returned. */
fun LoginViewModel.linkedinLogin(token: String) {
    viewModelScope.launch(Dispatchers.IO) { SocialLoginLambda(2, this@linkedinLogin, token).invoke() }
}

/** After a password reset: POST v1/openapi_authenticate with the account and its new password; the outcome goes to resetState. */
suspend fun ResetPasswordViewModel.resetPassword() = AccountActionLambda(0, this).invoke()

/** With the new session saved, offers the account's new password to the device's credential store; either outcome posts clearState. */
fun ResetPasswordViewModel.login(credentialManager: CustomCredentialManager) {
    viewModelScope.launch { ViewModelCoroutine(credentialManager, this@login, null, 17).invoke(this) }
}
