/*
 * Routes the wallet screen's single-argument callbacks to one of eleven behaviours, selected by
 * the constructor's kind: kinds 0 to 9 each have a branch, and any other kind falls into the
 * last-name branch. Text-field kinds write the new text into viewModel.company and clear that
 * field's error. The dialog kinds build further handlers of this same class (kinds 5 and 6), so
 * the filter and phone results come back through invoke. Each branch casts value to the type it
 * expects, so a mismatched or null value throws at the cast.
 */
package ro.cyvivan.app.modules.common.wallet.view

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ro.cyvivan.app.entity.Phone
import ro.cyvivan.app.entity.PhoneCountry
import ro.cyvivan.app.entity.openapi.OrderTransactionFilter
import ro.cyvivan.app.entity.openapi.PhoneCompatibilityHelper
import ro.cyvivan.app.modules.common.device.helper.LazyValueFactory
import ro.cyvivan.app.modules.common.phoneDialog.view.PhoneDialog
import ro.cyvivan.app.modules.common.wallet.filter.view.WalletFilterDialog
import ro.cyvivan.app.modules.common.wallet.viewmodel.WalletCoroutine
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

class WalletActionHandler(
    private val activity: WalletActivity,
    private val kind: Int
) : (Any?) -> Unit {
    /**
     * The cast in each branch is the only check on value; the caller must pass a String, View,
     * OrderTransactionFilter, PhoneCompatibilityHelper or ApiResponse to match the kind.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // identifier changed
                val newValue = value as String
                activity.viewModel.company.identifier = newValue
                // Clearing the error as soon as the text changes removes the validation message
                // while the user is correcting the field.
                activity.binding.tilIdentifier.error = null
            }

            1 -> {
                // company name changed
                val newValue = value as String
                activity.viewModel.company.companyName = newValue
                activity.binding.tilCompanyName.error = null
            }

            2 -> {
                // registration number changed
                val newValue = value as String
                // Unlike the other text kinds, this branch leaves any error on the field in place.
                activity.viewModel.company.registrationNumber = newValue
            }

            3 -> {
                // filter button click
                value as View
                // The dialog receives the current filter, the selected tab, and the owner and
                // service-type lists, and reports the chosen filter to a kind-5 handler, which
                // lands in the branch below.
                val dialog = WalletFilterDialog(
                    activity,
                    activity.viewModel.filter,
                    activity.selectedTab,
                    activity.viewModel.owners,
                    activity.viewModel.serviceTypes,
                    WalletActionHandler(activity, 5)
                )
                dialog.show()
                return
            }

            4 -> {
                // opens the phone dialog
                value as View
                // The phone dialog reports its result to a kind-6 handler, which rebuilds
                // company.phone in the branch below.
                val phoneSet = WalletActionHandler(
                    activity = activity,
                    kind = 6
                )
                val dialogContext = LazyValueFactory(activity, 14)
                val dialog = PhoneDialog(activity, phoneSet, dialogContext)
                dialog.show()
            }

            5 -> {
                // filter value changed
                value as OrderTransactionFilter
                activity.viewModel.filter = value
                // Paging is reset before reloading so the new filter starts from the first page
                // rather than appending to results fetched under the old one.
                activity.viewModel.resetPaging()
                // Tabs 2 and 4 reload transactions, tab 3 refreshes orders and tab 5 loads orders;
                // on any other tab the filter is only stored, with no request.
                when (activity.selectedTab) {
                    2,
                    4 -> activity.viewModel.loadTransactions()

                    3 -> activity.viewModel.refreshOrders()
                    5 -> activity.viewModel.loadOrders()
                }
            }

            6 -> {
                // phone change
                value as PhoneCompatibilityHelper
                // Builds a Phone from the dialog's country code and number, then
                // refreshCompanyPhone redraws it from the updated company.
                activity.viewModel.company.phone =
                    Phone(PhoneCountry(value.countryCode), value.phoneNumber)
                activity.viewModel.company.phone
                activity.refreshCompanyPhone()
            }

            7 -> {
                // marks the request as started and runs it on the IO dispatcher
                value as View
                val walletViewModel = activity.viewModel
                // extraState is set to an empty result before the coroutine starts, so observers
                // see the request begin before any IO work runs.
                walletViewModel.extraState.value = EmptyApiResult()
                walletViewModel.viewModelScope.launch(
                    Dispatchers.IO,
                    block = WalletCoroutine(walletViewModel, null, 6)
                )
            }

            8 -> {
                // request state change
                value as ApiResponse<*>
                // Hands the response straight to the activity, which decides how to show its
                // state.
                activity.onRequestStateChanged(value)
            }

            9 -> {
                // first name changed
                val newValue = value as String
                activity.viewModel.company.firstName = newValue
                activity.binding.tilFirstName.error = null
            }

            else -> {
                // last name changed
                val newValue = value as String
                // Any kind outside 0 to 9 reaches this branch and expects a String.
                activity.viewModel.company.lastName = newValue
                activity.binding.tilLastName.error = null
            }
        }
    }
}
