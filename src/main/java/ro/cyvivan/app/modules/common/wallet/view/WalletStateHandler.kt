/*
 * Turns each value from the wallet screen's observed streams into updates on a WalletActivity: the
 * loading indicator, toasts, list adapters, input-field errors, which tabs and lists are visible,
 * and fields on its view models. Each handler is fixed to one stage number when built, and every
 * invoke call casts its input to the type that stage expects, so a value of another type throws
 * ClassCastException. Across the ApiResponse stages, EmptyApiResult means loading,
 * ApiMessageResult means success with data and a message, and ApiErrorResult goes to showError or
 * field errors. Stage 8 writes WalletOperationItem lists into earnState or spendState, the same
 * item type that stages 1 and 2 hand to the earn and spend adapters.
 */
package ro.cyvivan.app.modules.common.wallet.view

import android.widget.Toast
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.setVisible
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.entity.WalletOperationItem
import ro.cyvivan.app.entity.WalletOperations
import ro.cyvivan.app.entity.company.Company
import ro.cyvivan.app.entity.company.IdentifierCheckResponse
import ro.cyvivan.app.entity.openapi.OrderListItem
import ro.cyvivan.app.entity.openapi.TransactionListItem
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

// Reacts to the wallet screen's state streams; [stage] selects which stream the input comes from.
class WalletStateHandler(
    private val stage: Int,
    private val walletActivity: WalletActivity
) {
    /**
     * Replaced on every invoke call with the latest value received.
     */
    private var input: Any? = null

    /**
     * Being an operator, the handler can be called like a function, as handler(value), so it can
     * be passed straight to an observer. Stages 0 to 8 have their own branches, and every other
     * stage number falls into the final else branch, which handles order pages.
     */
    operator fun invoke(input: Any?) {
        this.input = input
        when (stage) {
            0 -> {
                // Because of erasure, the cast only checks that input is an ApiResponse, not its
                // type argument; after it, the is checks below narrow input to the result subtype.
                input as ApiResponse<Company>

                // The loading state is on only while the response is EmptyApiResult; a message or
                // error result turns it off.
                walletActivity.setLoading(input is EmptyApiResult)

                if (input is ApiMessageResult) {
                    val message = input.message
                    // A toast appears only for a message with at least one non-blank character.
                    if (!message.isNullOrBlank() && message.isNotEmpty()) {
                        Toast.makeText(walletActivity, message, Toast.LENGTH_SHORT).show()
                    }

                    // Null data falls back to an empty Company, so setCompany always receives an
                    // object; the error branch below also resets to an empty Company.
                    val company = input.data as Company? ?: Company()
                    walletActivity.setCompany(company)
                } else if (input is ApiErrorResult) {
                    walletActivity.setCompany(Company())
                }
            }
            1 -> {
                input as ArrayList<WalletOperationItem>

                // Each item is copied before submitting, so the adapter's diff compares new
                // instances against those it already holds. Items changed in place would otherwise
                // look identical and not redraw.
                val newList = input.map { it.copy() }
                walletActivity.earnListAdapter.submitList(newList, null)
            }
            2 -> {
                input as ArrayList<WalletOperationItem>

                val newList = input.map { it.copy() }
                walletActivity.spendListAdapter.submitList(newList, null)
            }
            3 -> {
                input as String

                // Stage 3 input is the text shown in the wallet info view.
                walletActivity.binding.tvWalletInfo.setText(input)
            }
            4 -> {
                input as ApiResponse<*>

                walletActivity.setLoading(input is EmptyApiResult)

                if (input is ApiMessageResult) {
                    // A null or empty message is replaced by the msg_succes resource string, so a
                    // success toast still appears when the server sends no text.
                    val message =
                        input.message.takeUnless { it.isNullOrEmpty() }
                            ?: walletActivity.getString(R.string.msg_succes)

                    if (message.isNotEmpty()) {
                        Toast.makeText(walletActivity, message, Toast.LENGTH_SHORT).show()
                    }
                } else if (input is ApiErrorResult) {
                    val error = input.error

                    // The general error display is used only when the error names no field path,
                    // or when error is null; errors tied to a field are shown on that field's
                    // input layout instead.
                    if (error?.getFirstErrorPath() == null) {
                        walletActivity.showError(error)
                    }

                    // let is called without ?., so it runs even when error is null. It then
                    // receives null and clears the field error. Each of the four fields gets
                    // either its current message or null, which removes errors left over from an
                    // earlier attempt.
                    error?.getErrorMessageWithPath("identifier").let {
                        if (!it.isNullOrEmpty()) {
                            walletActivity.binding.tilIdentifier.error = it
                        } else {
                            walletActivity.binding.tilIdentifier.error = null
                        }
                    }

                    error?.getErrorMessageWithPath("firstName").let {
                        if (!it.isNullOrEmpty()) {
                            walletActivity.binding.tilFirstName.error = it
                        } else {
                            walletActivity.binding.tilFirstName.error = null
                        }
                    }

                    error?.getErrorMessageWithPath("lastName").let {
                        if (!it.isNullOrEmpty()) {
                            walletActivity.binding.tilLastName.error = it
                        } else {
                            walletActivity.binding.tilLastName.error = null
                        }
                    }

                    error?.getErrorMessageWithPath("companyName").let {
                        if (!it.isNullOrEmpty()) {
                            walletActivity.binding.tilCompanyName.error = it
                        } else {
                            walletActivity.binding.tilCompanyName.error = null
                        }
                    }
                }
            }
            5 -> {
                input as String

                // Stage 5 input is the wallet type; strings other than "business" and "personal"
                // skip this block and the last when below.
                when (input) {
                    "business" -> {
                        walletActivity.resetViews()

                        walletActivity.binding.neuroAboutWrapper.hide()
                        walletActivity.binding.tabLayoutPersonal.hide()
                        walletActivity.binding.tabLayoutBusiness.show()
                        walletActivity.binding.rvEarnList.hide()
                        walletActivity.binding.rvSpendList.hide()
                        walletActivity.binding.swipeRefreshUserTransactions.hide()
                        walletActivity.binding.swipeRefreshUserOrders.hide()
                        walletActivity.binding.swipeRefreshEmployerTransactions.show()
                    }
                    "personal" -> {
                        walletActivity.resetViews()

                        walletActivity.binding.tabLayoutBusiness.hide()
                        walletActivity.binding.tabLayoutPersonal.show()

                        // Switching to personal resets the category to "earn" before
                        // loadInitialIfEmpty runs, so the first load targets the earn list.
                        walletActivity.viewModel.category = "earn"
                        walletActivity.viewModel.loadInitialIfEmpty()

                        walletActivity.binding.rvEarnList.show()
                        walletActivity.binding.neuroAboutWrapper.show()

                        walletActivity.binding.swipeRefreshEmployerTransactions.hide()
                        walletActivity.binding.swipeRefreshEmployerOrders.hide()
                        walletActivity.binding.billingInfoLayout.hide()
                    }
                }

                // The tab selected here follows viewModel.walletTypeState.value, not input, so the
                // two can disagree if the state has not yet caught up.
                when (walletActivity.viewModel.walletTypeState.value) {
                    "business" -> {
                        walletActivity.binding.tabLayoutBusiness.getTabAt(0)?.select()

                    }
                    "personal" -> {
                        walletActivity.binding.tabLayoutPersonal.getTabAt(0)?.select()

                    }
                }

                // Only the personal type stores the current type on moduleViewModel and calls
                // loadWallet with it; business triggers no load here.
                when (input) {
                    "business" -> {
                    }
                    "personal" -> {
                        walletActivity.moduleViewModel.currentType = input

                        walletActivity.moduleViewModel.loadWallet(input)
                    }
                }
            }
            6 -> {
                input as ApiResponse<IdentifierCheckResponse>

                if (input is ApiMessageResult) {
                    // Each company field falls back to an empty string when data or that field is
                    // null, so a lookup with no match clears the earlier values rather than
                    // keeping them.
                    walletActivity.viewModel.company.locationName = (input.data as IdentifierCheckResponse?)?.address ?: ""
                    walletActivity.viewModel.company.name = (input.data as IdentifierCheckResponse?)?.name ?: ""
                    walletActivity.viewModel.company.registrationNumber = (input.data as IdentifierCheckResponse?)?.registrationNumber ?: ""

                } else if (input is ApiErrorResult) {
                    // On error the company fields keep their earlier values.
                    walletActivity.showError(input.error)
                }
            }
            7 -> {
                input as ApiResponse<ArrayList<WalletOperationItem>>

                // Stage 7 handles pages of transactions; the same loading flag drives both the
                // activity's indicator and viewModel.loading.
                val loading = input is EmptyApiResult

                walletActivity.setLoading(loading)

                when {
                    loading -> {
                        walletActivity.viewModel.loading = true
                    }
                    input is ApiMessageResult -> {
                        walletActivity.viewModel.loading = false

                        // Emptiness is judged by viewModel.transactions, not by the response data,
                        // so the no-result texts follow the view model's accumulated list.
                        if (walletActivity.viewModel.transactions.isEmpty()) {
                            walletActivity.binding.tvNoResultTitle.show()
                            walletActivity.binding.tvNoResultDescription.show()
                        } else {
                            walletActivity.resetViews()
                        }

                        // Only walletType "business" uses the employer views; any other value,
                        // null included, uses the user views.
                        when (walletActivity.viewModel.walletType) {
                            "business" -> {
                                walletActivity.binding.swipeRefreshEmployerTransactions.isRefreshing =
                                    false

                                walletActivity.binding.swipeRefreshEmployerTransactions.setVisible(
                                    !walletActivity.viewModel.transactions.isEmpty()
                                )

                                // toList gives the adapter its own list. Null data becomes a null
                                // submission, which clears the adapter's list.
                                walletActivity.employerTransactionListAdapter.submitList((input.data as List<TransactionListItem>?)?.toList(), null)
                            }
                            else -> {
                                walletActivity.binding.swipeRefreshUserTransactions.isRefreshing =
                                    false
                                walletActivity.binding.swipeRefreshUserTransactions.setVisible(
                                    !walletActivity.viewModel.transactions.isEmpty()
                                )

                                walletActivity.userTransactionListAdapter.submitList((input.data as List<TransactionListItem>?)?.toList(), null)
                            }
                        }
                    }
                    input is ApiErrorResult -> {
                        walletActivity.viewModel.loading = false
                        // Both refresh spinners are stopped, because it is not checked here which
                        // wallet type made the request.
                        walletActivity.binding.swipeRefreshEmployerTransactions.isRefreshing =
                            false
                        walletActivity.binding.swipeRefreshUserTransactions.isRefreshing =
                            false

                        walletActivity.showError(input.error)
                    }
                    else -> {
                        walletActivity.viewModel.loading = false
                        walletActivity.binding.swipeRefreshEmployerTransactions.isRefreshing =
                            false
                        walletActivity.binding.swipeRefreshUserTransactions.isRefreshing =
                            false
                    }
                }
            }
            8 -> {
                // Stage 8 handles the wallet summary; its items go to the list named by
                // viewModel.category.
                input as ApiResponse<WalletOperations>

                val loading = input is EmptyApiResult

                walletActivity.setLoading(loading)

                when {
                    loading -> {
                        walletActivity.viewModel.loading = true
                    }
                    input is ApiMessageResult -> {
                        walletActivity.viewModel.loading = false

                        // Null data leaves searchText and both list states unchanged.
                        val walletOperations = input.data as WalletOperations?

                        walletOperations?.also { wallet ->
                            walletActivity.viewModel.searchText.value = wallet.about ?: ""

                            // Only "earn" and "spend" are handled; any other category updates
                            // searchText but neither list. For example, with category "spend" and
                            // items null, spendState becomes an empty list.
                            when (walletActivity.viewModel.category) {
                                "earn" -> {
                                    walletActivity.viewModel.earnState.value =
                                        wallet.items ?: arrayListOf<WalletOperationItem>()
                                }
                                "spend" -> {
                                    walletActivity.viewModel.spendState.value =
                                        wallet.items ?: arrayListOf<WalletOperationItem>()
                                }
                            }
                        }
                    }
                    // An error leaves the lists as they were and only hands the error to
                    // showError.
                    input is ApiErrorResult -> {
                        walletActivity.viewModel.loading = false

                        walletActivity.showError(input.error)
                    }
                }
            }
            else -> {
                // Here the response data is read as a list of OrderListItem when it is submitted
                // below.
                input as ApiResponse<ArrayList<WalletOperationItem>>

                val loading = input is EmptyApiResult

                walletActivity.setLoading(loading)

                when {
                    loading -> {
                        walletActivity.viewModel.loading = true
                    }
                    input is ApiMessageResult -> {
                        walletActivity.viewModel.loading = false

                        // Emptiness follows viewModel.orders, in the same way the transaction
                        // branch uses viewModel.transactions.
                        if (walletActivity.viewModel.orders.isEmpty()) {
                            walletActivity.binding.tvNoResultTitle.show()
                            walletActivity.binding.tvNoResultDescription.show()
                        } else {
                            walletActivity.resetViews()
                        }

                        // walletType "business" selects the employer order views; every other
                        // value uses the user order views.
                        when (walletActivity.viewModel.walletType) {
                            "business" -> {
                                walletActivity.binding.swipeRefreshEmployerOrders.isRefreshing =
                                    false

                                walletActivity.binding.swipeRefreshEmployerOrders.setVisible(
                                    !walletActivity.viewModel.orders.isEmpty()
                                )

                                // toList hands the adapter its own list; null data clears what it
                                // shows.
                                walletActivity.employerOrderListAdapter.submitList((input.data as List<OrderListItem>?)?.toList(), null)
                            }
                            else -> {
                                walletActivity.binding.swipeRefreshUserOrders.isRefreshing =
                                    false
                                walletActivity.binding.swipeRefreshUserOrders.setVisible(
                                    !walletActivity.viewModel.orders.isEmpty()
                                )

                                walletActivity.userOrderListAdapter.submitList((input.data as List<OrderListItem>?)?.toList(), null)
                            }
                        }
                    }
                    input is ApiErrorResult -> {
                        walletActivity.viewModel.loading = false
                        // Both order spinners are stopped whatever the wallet type, so neither is
                        // left spinning after a failed request.
                        walletActivity.binding.swipeRefreshEmployerOrders.isRefreshing =
                            false
                        walletActivity.binding.swipeRefreshUserOrders.isRefreshing =
                            false

                        walletActivity.showError(input.error)
                    }
                    else -> {
                        // Other response subtypes end loading and the spinners without touching
                        // the lists.
                        walletActivity.viewModel.loading = false
                        walletActivity.binding.swipeRefreshEmployerOrders.isRefreshing =
                            false
                        walletActivity.binding.swipeRefreshUserOrders.isRefreshing =
                            false
                    }
                }
            }
        }
    }
}
