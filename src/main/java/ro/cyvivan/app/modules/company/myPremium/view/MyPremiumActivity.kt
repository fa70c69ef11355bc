package ro.cyvivan.app.modules.company.myPremium.view

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import ro.cyvivan.androidapp.databinding.ActivityMyPremiumBinding
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.company.myPremium.viewmodel.PremiumViewModel

class MyPremiumActivity : BaseNavActivity() {

    lateinit var binding: ActivityMyPremiumBinding
    val viewModel: PremiumViewModel by viewModels()

    public fun showToast(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Must be registered while the activity is constructed, as the Activity Result API requires.
     * Results are ignored.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is assigned before any observer or click listener can reach it.
        binding = ActivityMyPremiumBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        // Observers are bound to this activity's lifecycle, so they fire only while it is at least
        // started and are removed when it is destroyed.
        viewModel.run {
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

    private fun onLoadState(it: Any?) {
        MyPremiumCallback(this, 3)(it)
    }

    /**
     * Only non-null messages produce a toast. A null error is ignored.
     */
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
        MyPremiumCallback(this, 5)(it)
    }

    private fun onCloseCancelSubscription(it: View) {
        MyPremiumCallback(this, 7)(it)
    }

    private fun onCancelSubscription(it: View) {
        MyPremiumCallback(this, 6)(it)
    }
}
