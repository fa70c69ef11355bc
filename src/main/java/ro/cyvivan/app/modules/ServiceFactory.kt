package ro.cyvivan.app.modules

import com.google.firebase.analytics.FirebaseAnalytics
import ro.cyvivan.app.components.helpers.DeviceIdHelper
import ro.cyvivan.app.components.helpers.RegIdPushTokenRegisterHelper
import ro.cyvivan.app.modules.common.auth.helper.AuthHelper
import ro.cyvivan.components.network.NetworkConnectivity
import ro.cyvivan.components.network.api.interceptor.ResponseStatusInterceptor

/** Lazy service providers. */
class ServiceFactory(val host: BaseNavActivity, val kind: Int) : () -> Any? {

    /**
     * Kinds 0 to 3 run actions and return Unit, kinds 4 to 8 return a service, and every higher
     * kind returns NetworkConnectivity. Kinds 1 to 3 wait in src/pending (ServiceFactory.kt
     * there) with the screens and view models they use.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> { AuthHelper.startFlow(host.authHelper, 3); Unit }
        1, 2, 3 -> throw IllegalStateException("kind $kind is not in the build")
        4 -> RegIdPushTokenRegisterHelper(host.dataStoreManager)
        5 -> DeviceIdHelper(host.dataStoreManager)
        6 -> AuthHelper(host)
        7 -> ResponseStatusInterceptor(host)
        8 -> FirebaseAnalytics.getInstance(host)
        else -> NetworkConnectivity(host)
    }
}
