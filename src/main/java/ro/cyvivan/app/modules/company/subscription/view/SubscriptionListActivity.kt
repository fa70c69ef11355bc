/*
 * Lists the upgrade packages a company can choose and sends the picked one to checkout. The view
 * model's activationState drives the screen: an EmptyApiResult shows progress, a message result
 * fills subscriptions, which a second observer pushes into the adapter, and an error result shows
 * a toast. A tapped row goes to the view model, and Continue launches CheckoutActivity with the
 * numeric tail of the view model's packageId.
 */
package ro.cyvivan.app.modules.company.subscription.view

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.ScreenResultCallbacks
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import ro.cyvivan.androidapp.R
import ro.cyvivan.androidapp.databinding.ActivitySubscriptionListBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.entity.openapi.Subscription
import ro.cyvivan.app.entity.openapi.SubscriptionUpgrade
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.common.checkout.view.CheckoutActivity
import ro.cyvivan.app.modules.company.subscription.adapter.SubscriptionAdapter
import ro.cyvivan.app.modules.company.subscription.viewmodel.SubscriptionViewModel
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.EmptyApiResult

/**
 * The packages a company can upgrade to, opened from the premium screen: the view model
 * loads them, a tapped row is selected, and Continue orders the selected one on the checkout,
 * whose paid result (androidx.activity.compose.ScreenResultCallbacks, this screen's kind) closes
 * this screen with it.
 */
class SubscriptionListActivity : BaseNavActivity() {
    /**
     * Built on first access through ViewModelLazy, from the store, factory and creation extras
     * that the three providers return.
     */
    val viewModel by ViewModelLazy(
        SubscriptionViewModel::class,
        SubscriptionListStateProvider(this, 0) as () -> ViewModelStore,
        SubscriptionListFactoryProvider(this) as () -> ViewModelProvider.Factory,
        SubscriptionListStateProvider(this, 1) as () -> CreationExtras,
    )

    lateinit var binding: ActivitySubscriptionListBinding
    val adapter = SubscriptionAdapter()

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the result
     * API requires. The checkout's result goes to ScreenResultCallbacks, with this activity as
     * owner and 20 as kind.
     */
    private val checkoutLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ScreenResultCallbacks(this, 20) as ActivityResultCallback<ActivityResult>)

    override fun isBottomNavEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubscriptionListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(R.string.subscription_title)
        binding.subscriptionList.layoutManager = LinearLayoutManager(this)
        binding.subscriptionList.adapter = adapter
        adapter.itemClickListener = { viewModel.selectPackage(it) }
        // One state both toggles progress and delivers data. Any result other than EmptyApiResult
        // hides the progress, and a result that is neither a message nor an error changes nothing
        // else.
        viewModel.activationState.observe(this, Observer { response ->
            showProgress(response is EmptyApiResult)
            // Null data or null upgradePackages becomes an empty list, so the list is cleared and
            // not left showing old rows.
            when (response) {
                is ApiMessageResult -> viewModel.subscriptions.value =
                    ArrayList((response.data as SubscriptionUpgrade?)?.upgradePackages.orEmpty())
                is ApiErrorResult -> Toast.makeText(this, response.error?.firstErrorMessage
                    ?: getString(R.string.global_something_went_wrong), Toast.LENGTH_SHORT).show()
            }
        })
        viewModel.subscriptions.observe(this, Observer { adapter.submitList(it as List<Subscription>?) })
        binding.btnContinue.setSafeOnClickListener {
            // An empty packageId means no row has been picked yet, so the checkout is not
            // launched.
            if (viewModel.packageId.isEmpty()) {
                Toast.makeText(this, R.string.subscription_choose, Toast.LENGTH_SHORT).show()
            } else {
                // The checkout gets the part after the last underscore as an Int: a packageId of
                // "sub_12" sends 12. A tail that is not a number makes toInt throw.
                checkoutLauncher.launch(Intent(this, CheckoutActivity::class.java)
                    .putExtra("package_id", viewModel.packageId.substringAfterLast("_").toInt()))
            }
        }
    }
}
