package ro.cyvivan.app.modules

import com.google.firebase.analytics.FirebaseAnalytics
import ro.cyvivan.app.components.helpers.DeviceIdHelper
import ro.cyvivan.app.components.helpers.RegIdPushTokenRegisterHelper
import ro.cyvivan.app.modules.common.auth.helper.AuthHelper
import ro.cyvivan.app.modules.common.jobDetail.view.ProviderFunction
import ro.cyvivan.app.modules.company.billingInfo.view.BillingInfoDialog
import ro.cyvivan.components.network.NetworkConnectivity
import ro.cyvivan.components.network.api.interceptor.ResponseStatusInterceptor

/** Lazy service providers. */
class ServiceFactory(val host: BaseNavActivity, val kind: Int) : () -> Any? {

    /**
     * Kinds 0 to 3 run actions and return Unit, kinds 4 to 8 return a service, and every higher
     * kind returns NetworkConnectivity. Kind 1 waits in src/pending (ServiceFactory.kt there)
     * with the settings and company view models it uses.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> { AuthHelper.startFlow(host.authHelper, 3); Unit }
        1 -> throw IllegalStateException("kind $kind is not in the build")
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
        4 -> RegIdPushTokenRegisterHelper(host.dataStoreManager)
        5 -> DeviceIdHelper(host.dataStoreManager)
        6 -> AuthHelper(host)
        7 -> ResponseStatusInterceptor(host)
        8 -> FirebaseAnalytics.getInstance(host)
        else -> NetworkConnectivity(host)
    }
}
