/*
 * Turns each job list side effect into a UI action: a snackbar through SnackbarController, a
 * refresh or reset of the view model's job list, starting the bulk apply screen, or a Play Billing
 * purchase. A hire guarantee purchase takes two steps. HireGuaranteeCheckSuccess stores callbacks,
 * the product ID and a code on the activity's billing manager, connects the billing client if
 * needed and queries product details. The launch callback then hands a BillingLaunchPurchase
 * effect to the view model, and when that effect reaches this collector the billing flow opens for
 * the matching loaded product.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.flow.FlowCollector
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.compose.util.SnackbarController
import ro.cyvivan.app.components.compose.util.SnackbarEvent
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.components.extensions.createIntent
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.HireGuaranteeCheckSuccess
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.HireGuaranteePurchaseFailure
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.JobListSideEffect
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.ShowErrorEffect
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.ShowFilterSheetEffect
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.ShowHireGuaranteeEffect
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.ShowMessage
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.SimilarJobsLoaded
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.BillingLaunchPurchase
import ro.cyvivan.app.modules.common.billing.helper.PurchaseCallbacks

/**
 * Collects job list side effects and turns them into snackbars, navigation and billing actions.
 * (The bulk apply screen's effects have their own SideEffectCollector.)
 */
class JobListSideEffectCollector(private val activity: BaseJobListActivity) : FlowCollector<JobListSideEffect> {
    override suspend fun emit(value: JobListSideEffect) {
        when (value) {
            is ShowMessage -> {
                SnackbarController.sendEvent(
                    SnackbarEvent(
                        message = value.message
                    )
                )
            }
            is ShowFilterSheetEffect -> {
                // Shows a fixed, untranslated text rather than a string resource, then refreshes
                // the jobs with false passed to refreshJobs.
                SnackbarController.sendEvent(
                    SnackbarEvent(
                        message = UiText.DynamicString("Purchase successful")
                    )
                )
                activity.getViewModel().refreshJobs(false)
            }
            is ShowErrorEffect -> {
                SnackbarController.sendEvent(
                    SnackbarEvent(
                        message = UiText.StringResource(R.string.job_search_alert_subscribe_success)
                    )
                )
            }
            is ShowHireGuaranteeEffect -> {
                SnackbarController.sendEvent(
                    SnackbarEvent(
                        message = UiText.StringResource(R.string.admin_job_alert_deleted)
                    )
                )
            }
            is SimilarJobsLoaded -> {
                // Bulk apply opens only when at least one similar job exists; a count of zero or
                // less does nothing.
                if (value.count > 0) {
                    // Open bulk apply for the job's similar jobs
                    val intent = activity.createIntent(BulkApplyActivity::class.java)
                    // The slug goes under the plain string key job_slug, so whichever screen reads
                    // it must use the same key.
                    intent.putExtra("job_slug", value.jobSlug)
                    activity.startActivity(intent)
                }
            }
            is HireGuaranteeCheckSuccess -> {
                val authManager = activity.authManager
                // Header info is stored before any branch, so it is updated whether or not a
                // purchase follows.
                authManager.updateHeaderInfo(value.headerInfo)
                    if (value.withPurchase){
                        // A purchase starts only when withPurchase is true and hireGuaranteeActive
                        // is false or null; if the guarantee is already active nothing else
                        // happens, and if withPurchase is false the job list is reset instead.
                        if (value.headerInfo.hireGuaranteeActive != true) {
                            // Setup callbacks that represent UI-level decisions
                            val successCallback: () -> Unit = {
                                activity.getViewModel().refreshJobs(false)
                            }
                            // Wraps the billing error message in a HireGuaranteePurchaseFailure
                            // effect for the view model; the matching branch at the end of this
                            // when shows such effects as a snackbar.
                            val failureCallback: (String) -> Unit = { message ->
                                activity.getViewModel().handleSideEffect(HireGuaranteePurchaseFailure(UiText.DynamicString(message)))
                            }
                            val launchPurchaseCallback: () -> Unit = {
                                activity.getViewModel().handleSideEffect(BillingLaunchPurchase("bestjobs_neuro_90_credit_package_oct2025_1_hire_guarantee"))
                            }

                            // Remember the pending purchase, then run it once the billing client is connected
                            val billingNeuroPaymentManager = activity.lazyValue.value
                            // The callbacks, product ID and code are all set before onReady can
                            // run, so they are in place on both connection paths below.
                            billingNeuroPaymentManager.pendingPurchase =
                                PurchaseCallbacks(successCallback, failureCallback, launchPurchaseCallback)
                            billingNeuroPaymentManager.productId = "bestjobs_neuro_90_credit_package_oct2025_1_hire_guarantee"
                            billingNeuroPaymentManager.pendingCode = 90
                            val onReady: () -> Unit = {
                                billingNeuroPaymentManager.queryProductDetails(failureCallback, launchPurchaseCallback)
                            }
                            val billingClient = billingNeuroPaymentManager.billingClient
                            // If the client is already connected, the product query runs at once;
                            // otherwise it runs from the setup callback.
                            if (billingClient.isReady) {
                                onReady()
                            } else {
                                billingClient.startConnection(object : BillingClientStateListener {
                                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                                        // Only an OK setup result starts the query; any other
                                        // response code, or a disconnect, leaves the stored
                                        // pending purchase unused and shows the user nothing.
                                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                            onReady()
                                        }
                                    }

                                    override fun onBillingServiceDisconnected() = Unit
                                })
                            }
                        }
                    } else {
                    // Reached when no purchase was asked for; the job list is reset with false
                    // passed to resetJobList.
                    activity.getViewModel().resetJobList(false)
                }
            }
            is BillingLaunchPurchase -> {
                // Find the specific product details for the hire guarantee package.

                val billingNeuroPaymentManager = activity.lazyValue.value

                // Searches the manager's current product list by ID, which must equal the
                // productId set in the hire guarantee branch above.
                val productDetails = billingNeuroPaymentManager.products.value.find {
                    it.productId == "bestjobs_neuro_90_credit_package_oct2025_1_hire_guarantee"
                }
                // If no product matches, a generic error snackbar is shown and emit returns
                // without starting billing.
                if (productDetails == null) {
                    SnackbarController.sendEvent(SnackbarEvent(UiText.StringResource(R.string.msg_something_wrong)))
                    return
                }
                org.hamcrest.TimberLog.d()
                // Build the parameters required to launch the billing flow.
                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
                )
                // With a single product details entry, the flow offers exactly one product.
                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()

                // The activity hosts the billing screen; the purchase outcome is not handled in
                // this branch.
                billingNeuroPaymentManager.billingClient.launchBillingFlow(activity, billingFlowParams)
            }
            is HireGuaranteePurchaseFailure -> {
                // Shows failure messages, including billing errors passed in through the failure
                // callback above, as a snackbar.
                SnackbarController.sendEvent(
                    SnackbarEvent(
                        message = value.message
                    )
                )
            }
        }
    }
}
