/*
 * One function object that serves as a LiveData observer or a click handler on the premium screen,
 * with caseId, fixed at construction, choosing the behaviour. Cases 0, 2, 3 and 4 expect an
 * ApiResponse and switch the activity's progress indicator for the loading, success and error
 * variants. Case 1 expects a nullable Subscription and fills the subscription views, while case 5,
 * case 6 and the else branch cast the value to a View. Case 0 writes planName and searchText on
 * the view model and case 1 reads them, so the subscription text reflects the last stats result
 * that case 0 handled. A value of the wrong type for the caseId fails with a ClassCastException.
 */
package ro.cyvivan.app.modules.company.myPremium.view

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function1
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.entity.openapi.Subscription
import ro.cyvivan.app.entity.openapi.SubscriptionStatsResponse
import ro.cyvivan.app.entity.openapi.SubscriptionUpgrade
import ro.cyvivan.app.modules.common.jobDetail.view.ProviderFunction
import ro.cyvivan.app.modules.common.util.DialogUtils
import ro.cyvivan.app.modules.company.myPremium.viewmodel.PremiumCloseJob
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

// Observers and click listeners of the premium screen, selected by caseId.
class MyPremiumCallback(
    val activity: MyPremiumActivity,
    val caseId: Int,
) : Function1<Any?, Unit> {
    /**
     * Any caseId other than 0 to 6, negative ones included, takes the else branch.
     */
    override fun invoke(p1: Any?) {
        when (caseId) {
            // Stats result: the loading variant shows progress, success copies fields into the
            // view model, and an error picks a dialog or a message.
            0 -> {
                val response = p1 as ApiResponse<*>
                when (response) {
                    is ro.cyvivan.components.network.api.EmptyApiResult ->
                        activity.showProgress(true)
                    is ro.cyvivan.components.network.api.ApiMessageResult -> {
                        activity.showProgress(false)
                        // A null payload leaves planName null, sets searchText to the empty string
                        // and pushes null into closeResult. setValue must run on the main thread,
                        // where LiveData delivers observer callbacks.
                        val stats = response.data as SubscriptionStatsResponse?
                        activity.viewModel.planName = stats?.closeRequestDate
                        activity.viewModel.searchText = stats?.nextInvoiceDay ?: ""
                        activity.viewModel.closeResult
                            .setValue(stats?.currentPackage)
                    }
                    is ro.cyvivan.components.network.api.ApiErrorResult -> {
                        activity.showProgress(false)
                        // Only the first matching branch runs. A 404 shows the maintenance dialog
                        // and no toast, even when an error message exists. Otherwise a toast
                        // appears only for a non-empty first message, and a null or empty one
                        // shows nothing.
                        when {
                            response.statusCode == 404 ->
                                DialogUtils.showOkDialog(
                                    activity, null,
                                    activity.getString(R.string.payment_service_maintenance),
                                    { ProviderFunction(7)() }
                                )
                            response.error
                                ?.firstErrorMessage
                                ?.isEmpty() == false ->
                                activity.showToast(response.error?.firstErrorMessage)
                        }
                    }
                }
            }
            // Subscription result: null shows the maintenance dialog, and a subscription whose
            // packageId is null or empty changes nothing.
            1 -> {
                val response = p1 as Subscription?
                if (response != null) {
                    if (response.packageId.isNullOrEmpty().not()) {
                        activity.binding.labelSubscription.setVisible(true)
                        activity.binding.subscriptionWrapper.setVisible(true)
                        activity.binding.locationInput.setText(response.mainTitle)
                        activity.binding.searchInput.setText(response.title)
                        // Builds the label, the stored invoice day and one line per benefit. With
                        // searchText 15 and benefits A and B, the text is the label, a colon, a
                        // space and 15, then a blank line, then A and B each followed by a
                        // newline. Null benefits leave only the header and the blank line.
                        activity.binding.emptyView.setText(StringBuilder().apply {
                            append(activity.getString(R.string.account_offer_label_next_invoice))
                            append(": ")
                            append(activity.viewModel.searchText)
                            append("\n\n")
                            response.benefits?.forEach {
                                append(it)
                                append("\n")
                            }
                        }.toString())
                        // Exactly one of the two cancel controls is visible: the plain cancel
                        // button while planName is null or empty, the close-cancel control once
                        // planName has a value.
                        activity.binding.cancelSubscription.setVisible(activity.viewModel.planName.isNullOrEmpty())
                        activity.binding.closeCancelSubscription.setVisible(
                            activity.viewModel.planName.isNullOrEmpty().not()
                        )
                        // errorState uses postValue, which LiveData accepts from any thread and
                        // applies later on the main thread. The job then runs on the IO dispatcher
                        // with kind 2 against this view model.
                        with(activity.viewModel) {
                            errorState.postValue(EmptyApiResult())
                            viewModelScope.launch(Dispatchers.IO) { PremiumCloseJob(2, this@with).execute() }
                        }
                    }
                } else {
                    DialogUtils.showOkDialog(
                        activity, null,
                        activity.getString(R.string.payment_service_maintenance),
                        { ProviderFunction(7)() }
                    )
                }
            }
            // Success hides progress, shows a toast only for a non-empty message, then calls
            // loadPremium so the screen reloads its premium data.
            2 -> {
                val response = p1 as ApiResponse<*>
                when (response) {
                    is ro.cyvivan.components.network.api.EmptyApiResult ->
                        activity.showProgress(true)
                    is ro.cyvivan.components.network.api.ApiMessageResult -> {
                        activity.showProgress(false)
                        response.message.isNullOrEmpty()
                            .not()
                            .takeIf { other -> other }
                            ?.let {
                                activity.showToast(response.message)
                            }
                        activity.viewModel.loadPremium()
                    }
                    is ro.cyvivan.components.network.api.ApiErrorResult -> {
                        // An error only hides progress and shows a toast for a non-empty first
                        // message. No reload follows, and any other variant is ignored.
                        activity.showProgress(false)
                        response.error?.firstErrorMessage.isNullOrEmpty()
                            .not()
                            .takeIf { other -> other }
                            ?.let {
                                activity.showToast(
                                    response.error?.firstErrorMessage
                                )
                            }
                    }
                    else -> {}
                }
            }
            // Handles its result exactly as case 2 does: progress, an optional toast, and a reload
            // on success.
            3 -> {
                val response = p1 as ApiResponse<*>
                when (response) {
                    is ro.cyvivan.components.network.api.EmptyApiResult ->
                        activity.showProgress(true)
                    is ro.cyvivan.components.network.api.ApiMessageResult -> {
                        activity.showProgress(false)
                        response.message.isNullOrEmpty()
                            .not()
                            .takeIf { other -> other }
                            ?.let {
                                activity.showToast(response.message)
                            }
                        activity.viewModel.loadPremium()
                    }
                    is ro.cyvivan.components.network.api.ApiErrorResult -> {
                        activity.showProgress(false)
                        response.error?.firstErrorMessage.isNullOrEmpty()
                            .not()
                            .takeIf { other -> other }
                            ?.let {
                                activity.showToast(
                                    response.error?.firstErrorMessage
                                )
                            }
                    }
                    else -> {}
                }
            }
            // Upgrade options: progress is on only for the loading variant, so both success and
            // error turn it off.
            4 -> {
                val response = p1 as ApiResponse<*>
                activity.showProgress(response is EmptyApiResult)
                (response as? ro.cyvivan.components.network.api.ApiMessageResult)?.let {
                    // The upgrade button is shown only when the payload has a non-empty
                    // upgradePackages list. A null payload or a null list gives null, which does
                    // not equal true, and hides it. An error result leaves the button as it was.
                    activity.binding.upgradeSubscription.setVisible(
                        (it
                            .data as SubscriptionUpgrade?)?.upgradePackages
                            ?.isNullOrEmpty()
                            ?.not() == true
                    )
                }
            }
            // Click handler that shows the maintenance dialog, whose OK action calls
            // ProviderFunction(7).
            5 -> {
                val v = p1 as View
                DialogUtils.showOkDialog(
                    activity,
                    null,
                    activity.getString(R.string.payment_service_maintenance),
                    { ProviderFunction(7)() }
                )
            }
            // Click handler: saveResult is set to the loading variant at once, before the job
            // starts, so observers see loading before any result the job posts. setValue is
            // allowed here because clicks arrive on the main thread.
            6 -> {
                val v = p1 as View
                with(activity.viewModel) {
                    saveResult.setValue(EmptyApiResult())
                    viewModelScope.launch(Dispatchers.IO) { PremiumCloseJob(0, this@with).execute() }
                }
            }
            else -> {
                // Any other caseId is a click handler that sets loadState to loading, then starts
                // job kind 3 on the IO dispatcher, following the same order as case 6.
                val v = p1 as View
                with(activity.viewModel) {
                    loadState.setValue(EmptyApiResult())
                    viewModelScope.launch(Dispatchers.IO) { PremiumCloseJob(3, this@with).execute() }
                }
            }
        }
    }
}
