package ro.cyvivan.app.modules.common.wallet.view

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResult
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.launch
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.WalletActivityBinding
import ro.cyvivan.app.components.auth.Role
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.components.extensions.show
import ro.cyvivan.app.entity.company.Company
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.modules.BaseActivity
import ro.cyvivan.app.modules.WalletViewModel as HeaderWalletViewModel
import ro.cyvivan.app.modules.common.wallet.adapter.OrderListAdapter
import ro.cyvivan.app.modules.common.wallet.adapter.TransactionListAdapter
import ro.cyvivan.app.modules.common.wallet.adapter.WalletOperationListAdapter
import ro.cyvivan.app.modules.common.wallet.viewmodel.WalletViewModel
import ro.cyvivan.components.network.api.ApiError
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * The wallet, begun from the account menu, the restricted-access screen and the CV screen's
 * unpaid-order notice. A candidate's personal wallet shows what earns and spends credits (tabs 0
 * and 1), its transactions (2) and orders (3); a company's business wallet its transactions (4),
 * orders (5) and billing data (6). The balance, lists and forms follow the view model's flows
 * (WalletFlowCollector, WalletStateHandler); the tab listeners load each tab.
 */
class WalletActivity : BaseActivity() {
    val viewModel by ViewModelLazy(
        WalletViewModel::class,
        ViewModelStoreGetter(this, 0) as () -> ViewModelStore,
        ViewModelFactoryGetter(this),
        ViewModelStoreGetter(this, 1) as () -> CreationExtras,
    )

    /** The header info of the wallet type (its credits), fetched by loadWallet. */
    val moduleViewModel: HeaderWalletViewModel by viewModels()

    /** An unpaid order's checkout; a paid order loads the orders again (androidx.activity.compose.ScreenResultCallbacks 16). */
    val checkoutLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),
        androidx.activity.compose.ScreenResultCallbacks(this, 16) as ActivityResultCallback<ActivityResult>)

    lateinit var binding: WalletActivityBinding

    val earnListAdapter = WalletOperationListAdapter()
    val spendListAdapter = WalletOperationListAdapter()
    val userTransactionListAdapter = TransactionListAdapter()
    val employerTransactionListAdapter = TransactionListAdapter()
    val userOrderListAdapter = OrderListAdapter()
    val employerOrderListAdapter = OrderListAdapter()

    /** The id of the selected tab (0-3 personal, 4-6 business). */
    var selectedTab = 0

    /** The balance shows on the transaction and order tabs. */
    val walletState: Int get() = selectedTab

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = WalletActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        setTitle(R.string.wallet_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.rvEarnList.adapter = earnListAdapter
        binding.rvSpendList.adapter = spendListAdapter
        binding.userTransactionsList.adapter = userTransactionListAdapter
        binding.transactionsList.adapter = employerTransactionListAdapter
        binding.userOrdersList.adapter = userOrderListAdapter
        binding.employerOrdersList.adapter = employerOrderListAdapter
        listOf(R.string.wallet_tab_earn, R.string.wallet_tab_spend, R.string.wallet_tab_transactions, R.string.wallet_tab_orders)
            .forEachIndexed { id, text -> binding.tabLayoutPersonal.addTab(binding.tabLayoutPersonal.newTab().setId(id).setText(text)) }
        listOf(R.string.wallet_tab_transactions, R.string.wallet_tab_orders, R.string.wallet_tab_billing)
            .forEachIndexed { i, text -> binding.tabLayoutBusiness.addTab(binding.tabLayoutBusiness.newTab().setId(4 + i).setText(text)) }
        binding.tabLayoutPersonal.addOnTabSelectedListener(WalletTabChangeListener(this))
        binding.tabLayoutBusiness.addOnTabSelectedListener(WalletTabSwitchListener(this))
        binding.swipeRefreshEmployerTransactions.setOnRefreshListener(WalletRefreshListener(this, 0))
        binding.swipeRefreshUserTransactions.setOnRefreshListener(WalletRefreshListener(this, 1))
        binding.swipeRefreshUserOrders.setOnRefreshListener(WalletRefreshListener(this, 2))
        binding.swipeRefreshEmployerOrders.setOnRefreshListener(WalletRefreshListener(this, 3))
        binding.transactionsList.addOnScrollListener(WalletOrdersScrollListener(this))
        binding.employerOrdersList.addOnScrollListener(WalletTransactionsScrollListener(this))
        binding.userTransactionsList.addOnScrollListener(WalletLoadNextListener(this))
        binding.userOrdersList.addOnScrollListener(WalletLoadPreviousListener(this))
        binding.btnSaveBilling.setSafeOnClickListener(WalletActionHandler(this, 7))
        binding.btnFilter.setSafeOnClickListener(WalletActionHandler(this, 3))
        binding.tvPhone.setSafeOnClickListener(WalletActionHandler(this, 4))
        binding.tilIdentifier.editText?.doAfterTextChanged { WalletActionHandler(this, 0)(it.toString()) }
        binding.tilCompanyName.editText?.doAfterTextChanged { WalletActionHandler(this, 1)(it.toString()) }
        binding.tilRegistrationNumber.editText?.doAfterTextChanged { WalletActionHandler(this, 2)(it.toString()) }
        binding.tilFirstName.editText?.doAfterTextChanged { WalletActionHandler(this, 9)(it.toString()) }
        binding.tilLastName.editText?.doAfterTextChanged { WalletActionHandler(this, 10)(it.toString()) }
        for (case in 0..10) lifecycleScope.launch { WalletFlowCollector(this@WalletActivity, case).collect() }
        moduleViewModel.statusLiveData.observe(this) { result ->
            if (result is ApiMessageResult) viewModel.balance.value = (result.data as HeaderInfo).walletCredits ?: 0.0
        }
        val business = authManager.hasRole(Role.COMPANY)
        // The business wallet opens on its transactions (tab 4, already selected: no listener runs).
        if (business) {
            selectedTab = 4
            updateListForTab(this, 4)
        }
        viewModel.switchWalletType(if (business) "business" else "personal")
    }

    fun showError(error: ApiError?) {
        val message = error?.getFirstErrorMessage()
        Toast.makeText(this, if (message.isNullOrEmpty()) getString(R.string.msg_something_wrong) else message, Toast.LENGTH_LONG).show()
    }

    /** Hides the empty-list notice. */
    fun resetViews() {
        binding.tvNoResultTitle.hide()
        binding.tvNoResultDescription.hide()
    }

    fun showBalance(amount: Double, visible: Boolean) {
        binding.tvBalance.text = getString(R.string.wallet_balance, amount)
        binding.tvBalance.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** The company's billing data into the form. */
    fun setCompany(company: Company) {
        viewModel.company = company
        binding.tilIdentifier.editText?.setText(company.identifier.orEmpty())
        binding.tilCompanyName.editText?.setText(company.companyName.orEmpty())
        binding.tilRegistrationNumber.editText?.setText(company.registrationNumber.orEmpty())
        binding.tilFirstName.editText?.setText(company.firstName.orEmpty())
        binding.tilLastName.editText?.setText(company.lastName.orEmpty())
        refreshCompanyPhone()
    }

    fun refreshCompanyPhone() {
        binding.tvPhone.text = if (viewModel.company.phone?.number.isNullOrEmpty()) "" else viewModel.fullPhoneNumber
    }

    /** A request's state: its progress. */
    fun onRequestStateChanged(value: ApiResponse<*>) = setLoading(value is EmptyApiResult)

    /** The partner app when installed, otherwise its store page. */
    fun openAppOrStore(packageName: String) {
        val launch = packageManager.getLaunchIntentForPackage(packageName)
        try {
            startActivity(launch ?: Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}

/** Shows the list of the selected personal tab (0 earn, 1 spend, 2 transactions, 3 orders) and hides the others. */
fun updateTabViews(activity: WalletActivity) {
    val b = activity.binding
    activity.resetViews()
    listOf(b.rvEarnList, b.rvSpendList, b.swipeRefreshUserTransactions, b.swipeRefreshUserOrders)
        .forEachIndexed { tab, view -> if (tab == activity.selectedTab) view.show() else view.hide() }
    if (activity.selectedTab < 2) b.neuroAboutWrapper.show() else b.neuroAboutWrapper.hide()
    // The filter (WalletFilterDialog) serves the transactions and orders.
    if (activity.selectedTab in 2..3) b.btnFilter.show() else b.btnFilter.hide()
}

/** Shows the list or form of the selected business tab (4 transactions, 5 orders, 6 billing data). */
fun updateListForTab(activity: WalletActivity, tab: Int) {
    val b = activity.binding
    activity.resetViews()
    listOf(b.swipeRefreshEmployerTransactions, b.swipeRefreshEmployerOrders, b.billingInfoLayout)
        .forEachIndexed { i, view -> if (4 + i == tab) view.show() else view.hide() }
    if (tab in 4..5) b.btnFilter.show() else b.btnFilter.hide()
}
