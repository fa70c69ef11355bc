package ro.cyvivan.app.modules.common.auth.viewModel

import kotlinx.serialization.internal.u
import ro.cyvivan.app.entity.api.PasswordResetRequest
import ro.cyvivan.app.entity.api.UserRegistrationRequest
import ro.cyvivan.app.entity.openapi.PasswordChangeRequest
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.candidate.jobList.filters.view.CallbackDispatcher
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

// caseIndex picks the account request: 0 registration, 1 password change, otherwise password reset.
internal class AccountActionLambda(
    private val caseIndex: Int,
    private val viewModel: SignUpViewModel2
) {
    /**
     * Each branch reports on a different LiveData: registration on resetState, password change on
     * socialSignInResult, reset on signUpResult.
     */
    suspend operator fun invoke() {
        when (caseIndex) {
            0 -> {
                // No loading state is posted for registration, only the error in the catch.
                try {
                    viewModel.cache
                    val fullName = viewModel.nameInput.value ?: ""
                    val password = viewModel.passwordInput.value ?: ""
                    val service = JobsApiClient.instance.getApi() as ApiService
                    val loginInput = UserRegistrationRequest(
                        email = fullName,
                        fullName = password,
                        language = null,
                        mobilePhone = null
                    )
                    val deferred = service.authenticateOpenApi(loginInput)
                    // ResultForwarder index 0 handles registration and 1 the reset request.
                    u(deferred, ResultForwarder(viewModel, 0))
                } catch (_: Exception) {
                    viewModel.resetState.postValue(
                        ApiErrorResult(
                            form = arrayListOf("")
                        )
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
                val input = PasswordChangeRequest(
                    emailAddress = email,
                    authorizationToken = token
                )
                // The request is created outside the try, so only the dispatch below is covered by
                // the catch, whose error includes a form list with one empty string.
                val deferred = service.changePasswordOpenApi(input)
                try {
                    u(deferred, CallbackDispatcher(6, deferred, viewModel))
                } catch (_: Exception) {
                    liveData.postValue(
                        ApiErrorResult(
                            form = arrayListOf("")
                        )
                    )
                }
            }
            // The reset request (else) is built: src/main/java, same path.
        }
    }
}
