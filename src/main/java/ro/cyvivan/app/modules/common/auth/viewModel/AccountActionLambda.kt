package ro.cyvivan.app.modules.common.auth.viewModel

import kotlinx.serialization.internal.u
import ro.cyvivan.app.entity.api.PasswordResetRequest
import ro.cyvivan.app.modules.ModuleUtils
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
            // Registration (0) and the password change (1) wait in src/pending (same path): the
            // request forms they build (fullName, emailAddress, authorizationToken) and
            // CallbackDispatcher are not in the entities yet.
            0, 1 -> Unit
            else -> {
                val liveData = viewModel.signUpResult
                ModuleUtils.postLoadingState(liveData, Unit)
                viewModel.cache
                // The reset address is read from nameInput; missing input becomes an empty string.
                val email = viewModel.nameInput.value ?: ""
                val service = JobsApiClient.instance.getApi() as ApiService
                // Same structure as the password change: loading first, request outside the try,
                // error with a one-entry form list.
                val deferred = service.requestPasswordReset(PasswordResetRequest(email))
                try {
                    u(deferred, ResultForwarder(viewModel, 1))
                } catch (_: Exception) {
                    liveData.postValue(
                        ApiErrorResult(null, null, null, arrayListOf(""), 7)
                    )
                }
            }
        }
    }
}
