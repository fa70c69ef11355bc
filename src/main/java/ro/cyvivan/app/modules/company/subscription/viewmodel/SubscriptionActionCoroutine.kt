/*
 * Runs one of three subscription network calls against the API, picked by kind: 0 chooses a
 * payment type, 1 fetches upgrade packages, and any other value activates a subscription. Each
 * branch reads its inputs from the shared SubscriptionViewModel and passes the response to
 * ResponseHandler with a SubscriptionListResultHandler tagged by the same kind. Each branch
 * catches its own exceptions.
 */
package ro.cyvivan.app.modules.company.subscription.viewmodel

import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.entity.openapi.SubscriptionActivationData
import ro.cyvivan.app.entity.openapi.SubscriptionPaymentRequest
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.api.EmptyApiResult

internal class SubscriptionActionCoroutine(
    private val kind: Int,
    private val viewModel: SubscriptionViewModel
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                // Clears paymentState to an empty result before the request starts, so any earlier
                // outcome is replaced.
                viewModel.paymentState.value = EmptyApiResult()
                try {
                    val service: ApiService = JobsApiClient.instance.getApi()
                    // The numeric id is the text after the last underscore of packageId, so
                    // "pro_12" gives 12. An empty id or a non-numeric tail throws
                    // NumberFormatException, which the catch below handles.
                    val response = service.selectPaymentType(
                        SubscriptionPaymentRequest(
                            viewModel.packageId.substringAfterLast("_").toInt(),
                        ),
                    )
                    ResponseHandler(response, SubscriptionListResultHandler(viewModel, 0))
                } catch (e: Exception) {
                    // Any failure here, from the network or from parsing the id, is reported
                    // through paymentState as ApiErrorResult.
                    viewModel.paymentState.value = ApiErrorResult()
                }
            }
            1 -> {
                try {
                    val service: ApiService = JobsApiClient.instance.getApi()
                    // The key joins packageName and period with an underscore, so the defaults
                    // give "freemium_month".
                    val response = service.getUpgradePackages(
                        "${viewModel.packageName}_${viewModel.period}",
                        1,
                    )
                    ResponseHandler(response, SubscriptionListResultHandler(viewModel, 1))
                } catch (e: Exception) {
                    // Failures go to activationState, the same state loadSubscriptions reset to
                    // empty before launching this call.
                    viewModel.activationState.postValue(ApiErrorResult())
                }
            }
            else -> {
                try {
                    val service: ApiService = JobsApiClient.instance.getApi()
                    // The id is parsed the same way as in the payment branch, with the same
                    // failure on an empty or non-numeric tail.
                    val response = service.activateSubscription(
                        SubscriptionActivationData(
                            viewModel.packageId.substringAfterLast("_").toInt(),
                        ),
                    )
                    ResponseHandler(response, SubscriptionListResultHandler(viewModel, 2))
                } catch (e: Exception) {
                    // Activation failures are only printed, and no LiveData is updated in this
                    // branch.
                    e.printStackTrace()
                }
            }
        }
    }
}
