package ro.cyvivan.app.modules.common.auth.viewModel

import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.entity.api.UserRegistrationRequest
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.FetchJobPageLambda
import ro.cyvivan.app.modules.candidate.jobList.compose.data.repository.JobSearchFilterRepository
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.EmptyApiResult
import ro.cyvivan.components.network.api.JobsApiClient

// caseIndex 0 collects the job search flow, otherwise the email request is sent.
internal class RegistrationLambda(private val caseIndex: Int, private val viewModel: LoginViewModel) {
    suspend operator fun invoke() {
        when (caseIndex) {
            0 -> {
                val jobSearchFilterRepository = JobSearchFilterRepository()
                val pendingSourceOnboarding = viewModel.pendingSource
                // Creates the alert of the job search pendingSource (isAdmin 0); the null is the
                // suspend lambda's completion.
                val request = FetchJobPageLambda(
                    0,
                    pendingSourceOnboarding,
                    null
                )
                val responseFlow = jobSearchFilterRepository.safeApiCall(request)
                // collect suspends until the flow completes. The answer, success or error (not the
                // loading state before it), moves AuthActivity on through accountState.
                responseFlow.collect { if (it !is EmptyApiResult) viewModel.accountState.postValue(it) }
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
                    ResponseHandler(deferred, LoginResultHandler(deferred, viewModel, 3))
                } catch (_: Exception) {
                    // Unlike the social logins, this error carries a form list holding one empty
                    // string.
                    liveData.postValue(ApiErrorResult(null, null, null, arrayListOf(""), 7))
                }
            }
        }
    }
}
