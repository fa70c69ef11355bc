/*
 * Runs one of three account requests chosen by caseIndex. It reads the typed inputs from
 * ResetPasswordViewModel, builds a request body and hands the deferred API call to
 * ResponseHandler, with a ResultForwarder that routes the answer to a LiveData. The password
 * change and reset branches post a loading state first, while the sign-in does not. Every branch
 * turns a null input into an empty string before sending.
 */
package ro.cyvivan.app.modules.common.auth.viewModel

import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.entity.api.PasswordResetRequest
import ro.cyvivan.app.entity.api.UserRegistrationRequest
import ro.cyvivan.app.entity.openapi.PasswordChangeRequest
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

// caseIndex picks the account request: 0 sign-in with the entered password, 1 password change,
// otherwise password reset.
internal class AccountActionLambda(
    private val caseIndex: Int,
    private val viewModel: ResetPasswordViewModel
) {
    /**
     * Each branch reports on a different LiveData: sign-in on resetState, password change on
     * socialSignInResult, reset on signUpResult.
     */
    suspend operator fun invoke() {
        when (caseIndex) {
            0 -> {
                // No loading state is posted for the sign-in, only the error in the catch.
                try {
                    viewModel.cache
                    // The name input, not the email input, is what goes into the email field of
                    // the sign-in body.
                    val fullName = viewModel.nameInput.value ?: ""
                    val password = viewModel.passwordInput.value ?: ""
                    // A failed cast or a throwing call here falls into the catch below, so the
                    // sign-in error still reaches resetState.
                    val service = JobsApiClient.instance.getApi() as ApiService
                    val loginInput = UserRegistrationRequest(
                        email = fullName,
                        password = password,
                        walletType = null,
                        referralCode = null
                    )
                    val deferred = service.authenticateOpenApi(loginInput)
                    // ResultForwarder mode 2 hands the sign-in to resetState, 0 the password change
                    // to socialSignInResult and 1 the reset request to signUpResult.
                    ResponseHandler(deferred, ResultForwarder(viewModel, 2))
                } catch (_: Exception) {
                    viewModel.resetState.postValue(
                        ApiErrorResult(null, null, null, arrayListOf(""), 7)
                    )
                }
            }

            1 -> {
                val liveData = viewModel.socialSignInResult
                ModuleUtils.postLoadingState(liveData, Unit)
                viewModel.cache
                val email = viewModel.emailInput.value ?: ""
                val token = viewModel.passwordInput.value ?: ""
                val service = JobsApiClient.instance.getApi() as ApiService
                // The email input is sent as confirmationToken and the password input as password.
                val input = PasswordChangeRequest(
                    confirmationToken = email,
                    password = token
                )
                val deferred = service.changePasswordOpenApi(input)
                // Only the hand-off to ResponseHandler is guarded here. An exception from the cast
                // or from changePasswordOpenApi above leaves invoke uncaught, and
                // socialSignInResult keeps the loading state.
                try {
                    ResponseHandler(deferred, ResultForwarder(viewModel, 0))
                } catch (_: Exception) {
                    liveData.postValue(
                        ApiErrorResult(null, null, null, arrayListOf(""), 7)
                    )
                }
            }

            else -> {
                val liveData = viewModel.signUpResult
                ModuleUtils.postLoadingState(liveData, Unit)
                viewModel.cache
                val email = viewModel.nameInput.value ?: ""
                val service = JobsApiClient.instance.getApi() as ApiService
                // Only the name input is sent, as the single value of PasswordResetRequest. As in
                // the change branch, a failure before the try escapes invoke after the loading
                // state has been posted.
                val deferred = service.requestPasswordReset(PasswordResetRequest(email))
                try {
                    ResponseHandler(deferred, ResultForwarder(viewModel, 1))
                } catch (_: Exception) {
                    liveData.postValue(
                        ApiErrorResult(null, null, null, arrayListOf(""), 7)
                    )
                }
            }
        }
    }
}
