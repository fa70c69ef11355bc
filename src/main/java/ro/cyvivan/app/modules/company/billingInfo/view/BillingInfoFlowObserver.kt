/*
 * Selects one of the dialog view model's state flows by an integer type code and passes every
 * value it emits to a new BillingInfoStateHandler built with the same code, while collectLatest
 * cancels any handler call that a newer value overtakes.
 */
package ro.cyvivan.app.modules.company.billingInfo.view

import kotlinx.coroutines.flow.collectLatest

internal const val TYPE_COMPANY = 0
internal const val TYPE_PHONE = 1
internal const val TYPE_PLACE_DETAILS = 2
internal const val TYPE_EMPLOYER_NAME = 3
internal const val TYPE_SAVE = 4

internal class BillingInfoFlowObserver(
    private val dialog: BillingInfoDialog,
    private val type: Int
) {
    suspend operator fun invoke() {
        // Any code other than 0 to 3, including TYPE_SAVE, selects saveState.
        when (type) {
            TYPE_COMPANY -> dialog.viewModel.companyState
            TYPE_PHONE -> dialog.viewModel.phoneState
            TYPE_PLACE_DETAILS -> dialog.viewModel.billingState
            TYPE_EMPLOYER_NAME -> dialog.viewModel.vatState
            else -> dialog.viewModel.saveState
        }.collectLatest {
            BillingInfoStateHandler(dialog, type)(it)
        }
    }
}
