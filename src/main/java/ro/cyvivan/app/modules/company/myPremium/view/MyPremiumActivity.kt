/*
 * Shows the company's premium subscription screen. onCreate inflates the layout, then sends each
 * PremiumViewModel LiveData value and each button click to a new MyPremiumCallback of a fixed
 * kind. The upgrade button opens the subscription list through the launcher registered at
 * construction, which routes its result.
 */
package ro.cyvivan.app.modules.company.myPremium.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.ScreenResultCallbacks
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import ro.cyvivan.androidapp.databinding.ActivityMyPremiumBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.company.myPremium.viewmodel.PremiumViewModel
import ro.cyvivan.app.modules.company.subscription.view.SubscriptionListActivity

class MyPremiumActivity : BaseNavActivity() {

    lateinit var binding: ActivityMyPremiumBinding
    /**
     * Created on first access and scoped to the activity, so it survives configuration changes
     * such as rotation.
     */
    val viewModel: PremiumViewModel by viewModels()

    public fun showToast(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Must be registered while the activity is constructed, as the Activity Result API requires.
     * The subscription list's result goes to androidx.activity.compose.ScreenResultCallbacks kind
     * 19.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ScreenResultCallbacks(this, 19) as ActivityResultCallback<ActivityResult>)

    /** The signed-in session, whose user type a bought subscription sets. */
    fun session() = authManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned before any observer is attached, because the lateinit binding throws if it is
        // read before assignment.
        binding = ActivityMyPremiumBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        viewModel.run {
            // The activity is the lifecycle owner, so values arrive only while it is at least
            // started, and observation ends when it is destroyed.
            premiumData.observe(this@MyPremiumActivity, Observer(::onPremiumData))
            closeResult.observe(this@MyPremiumActivity, Observer(::onCloseResultsResponse))
            saveResult.observe(this@MyPremiumActivity, Observer(::onSaveResultsResponse))
            loadState.observe(this@MyPremiumActivity, Observer(::onLoadState))
            errorState.observe(this@MyPremiumActivity, Observer(::onError))
        }

        binding.run {
            upgradeSubscription.setSafeOnClickListener(::onUpgradeSubscription)
            cancelSubscription.setSafeOnClickListener(::onCancelSubscription)
            closeCancelSubscription.setSafeOnClickListener(::onCloseCancelSubscription)
        }
    }

    /**
     * Each handler builds a fresh callback whose kind picks the response: 0 premium data, 1 close
     * result, 2 save result, 3 load state, 4 error, 6 cancel click, 7 close-cancel click.
     */
    private fun onLoadState(it: Any?) {
        MyPremiumCallback(this, 3)(it)
    }

    private fun onError(it: Any?) {
        MyPremiumCallback(this, 4)(it)
    }

    private fun onPremiumData(it: Any?) {
        MyPremiumCallback(this, 0)(it)
    }

    private fun onCloseResultsResponse(it: Any?) {
        MyPremiumCallback(this, 1)(it)
    }

    private fun onSaveResultsResponse(it: Any?) {
        MyPremiumCallback(this, 2)(it)
    }

    private fun onUpgradeSubscription(it: View) {
        // The subscription list's result goes to resultLauncher's callback, not to
        // onActivityResult.
        resultLauncher.launch(Intent(this, SubscriptionListActivity::class.java))
    }

    private fun onCloseCancelSubscription(it: View) {
        MyPremiumCallback(this, 7)(it)
    }

    private fun onCancelSubscription(it: View) {
        MyPremiumCallback(this, 6)(it)
    }
}
