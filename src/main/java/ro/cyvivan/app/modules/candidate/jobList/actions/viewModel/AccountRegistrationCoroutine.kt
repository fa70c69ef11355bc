/*
 * Runs one of two network calls from a suspend function, chosen by kind, which the public
 * constructors fix. The CandidateJobDataViewModel constructor sets kind 0, which favorites or
 * unfavorites a job. The LoginViewModel constructor sets kind 1, which registers an account. Each
 * path passes the API call to ResponseHandler with a handler bound to its view model, and an
 * exception is caught and posted as an ApiErrorResult to that view model's LiveData.
 */
package ro.cyvivan.app.modules.candidate.jobList.actions.viewModel

import ro.cyvivan.components.network.api.JobsApiClient

import androidx.lifecycle.ViewModel
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.entity.api.UserRegistrationRequest
import ro.cyvivan.app.entity.openapi.WalletType
import ro.cyvivan.app.modules.common.auth.viewModel.LoginResultHandler
import ro.cyvivan.app.modules.common.auth.viewModel.LoginViewModel
import ro.cyvivan.components.network.api.ApiClient
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.EmptyApiResult
import timber.log.Timber

/**
 * Because the primary constructor is private, kind always matches the concrete view model type, so
 * the casts in run succeed.
 */
class AccountRegistrationCoroutine private constructor(
    val kind: Int,
    val viewModel: ViewModel,
    val business: Boolean,
    val identifier: String?,
) {
    constructor(business: Boolean, viewModel: CandidateJobDataViewModel, jobId: String?) :
            this(0, viewModel, business, jobId)

    constructor(viewModel: LoginViewModel, business: Boolean, jobSlug: String?) :
            this(kind = 1, viewModel, business, jobSlug)

    suspend fun run() {
        when (kind) {
            0 -> {
                val incomingViewModel = viewModel as CandidateJobDataViewModel
                try {
                    val authorization = incomingViewModel.registrationToken
                    // When business is true, unfavoriteJob is called; when it is false,
                    // favoriteJob is called. A null identifier is sent as an empty string, and
                    // registrationToken is passed as the authorization.
                    val call = if (business) JobsApiClient.instance.getApi().unfavoriteJob(identifier ?: "", authorization)
                    else JobsApiClient.instance.getApi().favoriteJob(identifier ?: "", authorization)
                    ResponseHandler(call, CandidateJobDataActionsEventForwarder(incomingViewModel, 1))
                } catch (e: Exception) { // error in one of the API endpoints
                    // The exception is not logged on this path; only the error result reaches
                    // applyResult.
                    incomingViewModel.applyResult.postValue(ApiErrorResult())
                }
            }
            else -> {
                val incomingViewModel = viewModel as LoginViewModel
                // This is posted before any field is read, so observers see a pending state even
                // if building the request throws.
                incomingViewModel.signUpState.postValue(EmptyApiResult())
                try {
                    // A null username or password becomes an empty string instead of failing the
                    // cast.
                    val username = incomingViewModel.username.value as String? ?: ""
                    val password = incomingViewModel.password.value as String? ?: ""
                    val wallet = if (business) WalletType.BUSINESS.type else WalletType.PERSONAL.type
                    // The identifier, which was given to the constructor as jobSlug, is sent as
                    // referralCode.
                    val registerRequest = UserRegistrationRequest(
                        email = username,
                        password = password,
                        walletType = wallet,
                        referralCode = identifier,
                    )
                    val call = JobsApiClient.instance.getApi().registerOpenApi(registerRequest)
                    ResponseHandler(call, LoginResultHandler(call, incomingViewModel, 4))
                } catch (e: Exception) { // error in one of the API endpoints
                    Timber.w("Error occurred in registerAccount(): ${e.message}")
                    incomingViewModel.signUpState.postValue(ApiErrorResult(null, null, null, arrayListOf(""), 7))
                }
            }
        }
    }
}
