package ro.cyvivan.app.modules.common.auth.viewModel

import kotlinx.serialization.internal.u
import ro.cyvivan.app.entity.api.UserRegistrationRequest
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

// caseIndex 0 collects the job search flow, otherwise the email request is sent.
internal class RegistrationLambda(private val caseIndex: Int, private val viewModel: LoginViewModel) {
    suspend operator fun invoke() {
        when (caseIndex) {
            0 -> {
                // Saving the job search the guest came from waits in src/pending
                // (RegistrationLambda.kt there) until the job search repository takes its form.
            }

            else -> {
                val liveData = viewModel.emailLoginState
                ModuleUtils.postLoadingState(liveData, Unit)
                try {
                    viewModel.cache
                    // Missing input is sent as empty strings rather than rejected here.
                    val email = viewModel.username.value as String? ?: ""
                    val password = viewModel.password.value as String? ?: ""
                    val service = JobsApiClient.instance.getApi() as ApiService
                    val loginInput = UserRegistrationRequest(
                        email = email,
                        password = password,
                        walletType = null,
                        referralCode = null
                    )
                    val deferred = service.authenticateOpenApi(loginInput)
                    // Tag 3 marks this as the email login for LoginResultHandler.
                    u(deferred, LoginResultHandler(deferred, viewModel, 3))
                } catch (_: Exception) {
                    // Unlike the social logins, this error carries a form list holding one empty
                    // string.
                    liveData.postValue(ApiErrorResult(null, null, null, arrayListOf(""), 7))
                }
            }
        }
    }
}
