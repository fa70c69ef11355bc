package ro.cyvivan.app.modules

import ro.cyvivan.app.modules.common.auth.helper.AuthHelper

/** Lazy service providers. */
class ServiceFactory(val host: BaseNavActivity, val kind: Int) : () -> Any? {

    /**
     * Kinds 0 to 3 run actions and return Unit, kinds 4 to 8 return a service, and every higher
     * kind returns NetworkConnectivity. Kinds 0 (sign out) and 6 are built; the others wait in
     * src/pending (ServiceFactory.kt there) with the screens and helpers they use.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> { AuthHelper.startFlow(host.authHelper, 3); Unit }
        6 -> AuthHelper(host)
        // The other kinds wait in src/pending (ServiceFactory.kt there).
        else -> null
    }
}
