/*
 * Binds the wallet screen's layout to typed fields. These cover the toolbar and balance, personal
 * and business tab rows, earn and spend lists, four swipe-refresh views each declared beside a
 * list, an empty-result message and the billing form. inflate casts the root to LinearLayout, and
 * construction looks up all twenty-seven fields through v. That lookup throws NullPointerException
 * naming the first missing ID, so the layout must contain every ID, even for parts the screen
 * hides.
 */
package ro.cyvivan.androidapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import ro.cyvivan.androidapp.R

/** Binding of wallet_activity (WalletActivity), under the names its helpers read. */
class WalletActivityBinding private constructor(private val rootView: LinearLayout) : ViewBinding {
    private fun <T : View> v(id: Int): T = rootView.findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    /**
     * The field name differs from its ID, wallet_toolbar, so renaming either one must keep this
     * pairing.
     */
    val toolbar: Toolbar = v(R.id.wallet_toolbar)
    val tvBalance: TextView = v(R.id.tv_balance)
    val btnFilter: Button = v(R.id.btn_filter)
    val tabLayoutPersonal: TabLayout = v(R.id.tab_layout_personal)
    val tabLayoutBusiness: TabLayout = v(R.id.tab_layout_business)
    val neuroAboutWrapper: View = v(R.id.neuro_about_wrapper)
    val tvWalletInfo: TextView = v(R.id.tv_wallet_info)
    val tvNoResultTitle: TextView = v(R.id.tv_no_result_title)
    val tvNoResultDescription: TextView = v(R.id.tv_no_result_description)
    val rvEarnList: RecyclerView = v(R.id.rv_earn_list)
    val rvSpendList: RecyclerView = v(R.id.rv_spend_list)
    /**
     * The refresh views are declared in pairs with the list after each: user transactions, user
     * orders, employer transactions and employer orders.
     */
    val swipeRefreshUserTransactions: SwipeRefreshLayout = v(R.id.swipe_refresh_user_transactions)
    val userTransactionsList: RecyclerView = v(R.id.user_transactions_list)
    val swipeRefreshUserOrders: SwipeRefreshLayout = v(R.id.swipe_refresh_user_orders)
    val userOrdersList: RecyclerView = v(R.id.user_orders_list)
    val swipeRefreshEmployerTransactions: SwipeRefreshLayout = v(R.id.swipe_refresh_employer_transactions)
    /**
     * Named transactionsList, though it is declared with the employer transactions refresh view.
     */
    val transactionsList: RecyclerView = v(R.id.transactions_list)
    val swipeRefreshEmployerOrders: SwipeRefreshLayout = v(R.id.swipe_refresh_employer_orders)
    val employerOrdersList: RecyclerView = v(R.id.employer_orders_list)
    val billingInfoLayout: View = v(R.id.billing_info_layout)
    val tilIdentifier: TextInputLayout = v(R.id.til_identifier)
    val tilCompanyName: TextInputLayout = v(R.id.til_company_name)
    val tilRegistrationNumber: TextInputLayout = v(R.id.til_registration_number)
    val tilFirstName: TextInputLayout = v(R.id.til_first_name)
    val tilLastName: TextInputLayout = v(R.id.til_last_name)
    val tvPhone: TextView = v(R.id.tv_phone)
    val btnSaveBilling: Button = v(R.id.btn_save_billing)

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflated with a null parent, so the root's layout params are dropped and the activity
         * must attach it.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): WalletActivityBinding =
            WalletActivityBinding(inflater.inflate(R.layout.wallet_activity, null, false) as LinearLayout)
    }
}
