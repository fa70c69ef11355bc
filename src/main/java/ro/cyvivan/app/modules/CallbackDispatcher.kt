package ro.cyvivan.app.modules

import ro.cyvivan.app.components.extensions.createIntent
import ro.cyvivan.app.modules.company.addJob.view.AddEditJobActivity
import ro.cyvivan.app.modules.company.myPremium.view.MyPremiumActivity

/**
 * Dispatches callbacks of the host activity by kind. Only kind 4 (the billing data saved, from
 * BillingInfoDialog) is written here; the whole first-commit file waits in src/pending/java (same
 * path) with the kinds that need the main view model's business flow, the settings and the push
 * token helpers.
 */
class CallbackDispatcher(val host: BaseNavActivity, val kind: Int) : (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            4 -> { // Company updated: continue to the pending screen
                // Pending is cleared before navigating so a later company update doesn't reopen
                // the screen; null or any other class does nothing.
                val pending = host.mainViewModel.pendingClass
                when (pending) {
                    AddEditJobActivity::class.java -> {
                        host.mainViewModel.pendingClass = null
                        val intent = host.createIntent(AddEditJobActivity::class.java)
                        host.startActivity(intent)
                    }
                    MyPremiumActivity::class.java -> {
                        host.mainViewModel.pendingClass = null
                        host.navigateToActivity(MyPremiumActivity::class.java, finish = false)
                    }
                }
            }
            else -> throw IllegalStateException("kind $kind is not in the build")
        }
        return Unit
    }
}
