/*
 * Runs one of three phone-number API calls as a suspend function, chosen by kind, and reports on
 * one of the view model's LiveData streams. A loading state is posted first. The response then
 * goes to ResponseHandler along with a follow-up object built from the view model. Any failure
 * other than cancellation posts an ApiErrorResult to the same stream.
 */
package ro.cyvivan.app.modules.common.phoneDialog.viewModel

import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.entity.openapi.PhoneNumberClaimCodeWrite
import ro.cyvivan.app.entity.openapi.PhoneNumberWrite
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.app.modules.common.notificationsPermission.activity.ActionDispatcher
import ro.cyvivan.app.repository.mvvm.MvvmBaseRepository
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.JobsApiClient
import kotlin.coroutines.cancellation.CancellationException

class PhoneNumberSubmitCoroutine(private val kind: Int, private val viewModel: PhoneDialogViewModel) {
    suspend operator fun invoke() {
        // Kind 0 uses stateLive, kind 1 uses errorLive, and any other value, such as 2, uses
        // resultLive; this one stream gets both the loading state and any error result.
        val liveData = when (kind) {
            0 -> viewModel.stateLive
            1 -> viewModel.errorLive
            else -> viewModel.resultLive
        }
        ModuleUtils.postLoadingState(liveData)
        try {
            when (kind) {
                0 -> {
                    // Kind 0 sends the country code and the phone number, while the last branch
                    // sends only the country code.
                    val response = JobsApiClient.instance.getApi().confirmPhoneNumber(
                        PhoneNumberClaimCodeWrite(PhoneNumberWrite(viewModel.countryCode), viewModel.phoneNumber)
                    )
                    ResponseHandler(response, ActionDispatcher(viewModel, 1))
                }
                1 -> {
                    // Resolving the repository fails into the error branch when it is missing
                    viewModel.lazyService.value as MvvmBaseRepository
                    val response = JobsApiClient.instance.getApi().getPhoneNumber()
                    ResponseHandler(response, PhoneNumberResultPoster(viewModel, response, 0))
                }
                else -> {
                    // Resolving the repository fails into the error branch when it is missing
                    viewModel.lazyService.value as MvvmBaseRepository
                    val response = JobsApiClient.instance.getApi().verifyPhoneNumber(PhoneNumberWrite(viewModel.countryCode))
                    ResponseHandler(response, PhoneNumberResultPoster(viewModel, response, 2))
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the coroutine still stops it; otherwise the Exception
            // branch below would catch it and post an error.
            throw e
        } catch (e: Exception) {
            // Any other exception, including a failed repository cast, ends as an ApiErrorResult on the
            // LiveData chosen for this kind.
            liveData.postValue(ApiErrorResult())
        }
    }
}
