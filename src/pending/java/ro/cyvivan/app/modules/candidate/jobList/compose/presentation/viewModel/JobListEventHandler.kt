/*
 * Callback object usable wherever a (Any?) -> Unit is expected; the kind fixed at construction
 * decides how the single argument is cast and which JobListViewModel state change or side effect
 * it triggers.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel

import com.android.billingclient.api.l
import kotlinx.coroutines.flow.update
import ro.cyvivan.app.components.compose.util.UiText
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.BillingLaunchPurchase
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect.HireGuaranteePurchaseFailure
import ro.cyvivan.app.modules.candidate.jobList.dataSource.JobListSource

class JobListEventHandler(val viewModel: JobListViewModel, val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Kind 0 needs a non-null Boolean; isRefreshing is cleared whether loading turns on or
            // off, and the same flag is copied into JobListSource.isLoading.
            0 -> (p1 as Boolean).also { loading ->
                viewModel.uiState.update {
                    it.copy(isLoading = loading, isRefreshing = false)
                }
                JobListSource.isLoading = loading
            }

            // Kind 1 wraps the String as a dynamic UiText inside a HireGuaranteePurchaseFailure
            // side effect.
            1 -> (p1 as String).also { message ->
                viewModel.handleSideEffect(
                    HireGuaranteePurchaseFailure(
                        UiText.DynamicString(
                            message
                        )
                    )
                )
            }

            else -> (p1 as l).also {
                // Any other kind only casts the argument to l and never uses its value; a null or
                // other type makes the cast throw before the side effect is sent.
                viewModel.handleSideEffect(
                    BillingLaunchPurchase()
                )
            }
        }
    }
}
