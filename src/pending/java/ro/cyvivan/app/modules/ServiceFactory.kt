package ro.cyvivan.app.modules

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ro.cyvivan.app.modules.common.auth.helper.AuthHelper
import ro.cyvivan.app.modules.common.jobDetail.view.ProviderFunction
import ro.cyvivan.app.modules.company.billingInfo.view.BillingInfoDialog

// The remainder of ServiceFactory (src/main/java): the kinds whose helpers and screens are not in
// the build yet (the billing-info dialog, the settings/company view models, the billing sign-in).
// Kinds 0 and 4 and up are built there.

/** Lazy service providers. */
class ServiceFactoryPending(val host: BaseNavActivity, val kind: Int) : () -> Any? {

    /**
     * Kinds 0 to 3 run actions and return Unit, kinds 4 to 8 return a service, and every higher
     * kind returns NetworkConnectivity.
     */
    override fun invoke(): Any? = when (kind) {
        1 -> {
            host.settingsViewModel.reloadSettings()
            // This collects for the activity's lifecycle scope, and each non-null company updates
            // the employer.
            host.lifecycleScope.launch {
                host.companyViewModel.company.collect { c ->
                    if (c != null) host.mainViewModel.setEmployer(c)
                }
            }
            host.snackbar?.dismiss()
            Unit
        }
        2 -> {
            // Open the billing info dialog
            BillingInfoDialog(
                host,
                CallbackDispatcher(host, 4),
                ProviderFunction(9),
                ServiceFactory(host, 3)
            ).show()
            Unit
        }
        3 -> { AuthHelper.startFlow(host.authHelper, 1); Unit }
        else -> null
    }
}
