/*
 * Signs in with a token from Facebook, Google or LinkedIn. Each branch posts a loading state on
 * that provider's LiveData, calls the API and hands the deferred answer to ResponseHandler, with a
 * LoginResultHandler whose mode (0, 1 or 2) matches the branch. Facebook and LinkedIn share
 * loginWithSocial and differ only in the SocialLoginType sent, while Google passes the raw token
 * to loginWithGoogle. The email sign-in in RegistrationLambda uses mode 3 of the same handler.
 */
package ro.cyvivan.app.modules.common.auth.viewModel

import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.entity.openapi.SocialLoginInputWrite
import ro.cyvivan.app.entity.openapi.SocialLoginType
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient

// caseIndex picks the provider: 0 Facebook, 1 Google, otherwise LinkedIn.
internal class SocialLoginLambda(
    private val caseIndex: Int,
    private val viewModel: LoginViewModel,
    private val token: String
) {
    suspend operator fun invoke() {
        when (caseIndex) {
            0 -> {
                val liveData = viewModel.facebookLoginState
                ModuleUtils.postLoadingState(liveData, Unit)
                // The try covers the cast and the API call as well as the hand-off, so any
                // exception there replaces the loading state with an error.
                try {
                    viewModel.cache
                    val service = JobsApiClient.instance.getApi() as ApiService
                    val deferred = service.loginWithSocial(
                        SocialLoginInputWrite(
                            accessToken = token,
                            type = SocialLoginType.FACEBOOK.type
                        )
                    )
                    ResponseHandler(deferred, LoginResultHandler(deferred, viewModel, 0))
                } catch (_: Exception) {
                    // Unlike the errors in AccountActionLambda, these carry a null message list
                    // and 15, and all three providers post the same value.
                    liveData.postValue(ApiErrorResult(null, null, null, null, 15))
                }
            }

            1 -> {
                val liveData = viewModel.googleLoginState
                ModuleUtils.postLoadingState(liveData, Unit)
                try {
                    viewModel.cache
                    val service = JobsApiClient.instance.getApi() as ApiService
                    // The token goes out on its own here, with no SocialLoginType wrapper.
                    val deferred = service.loginWithGoogle(token)
                    ResponseHandler(deferred, LoginResultHandler(deferred, viewModel, 1))
                } catch (_: Exception) {
                    liveData.postValue(ApiErrorResult(null, null, null, null, 15))
                }
            }

            else -> {
                val liveData = viewModel.linkedinLoginState
                ModuleUtils.postLoadingState(liveData, Unit)
                try {
                    viewModel.cache
                    val service = JobsApiClient.instance.getApi() as ApiService
                    val deferred = service.loginWithSocial(
                        SocialLoginInputWrite(
                            accessToken = token,
                            type = SocialLoginType.LINKEDIN.type
                        )
                    )
                    ResponseHandler(deferred, LoginResultHandler(deferred, viewModel, 2))
                } catch (_: Exception) {
                    liveData.postValue(ApiErrorResult(null, null, null, null, 15))
                }
            }
        }
    }
}
