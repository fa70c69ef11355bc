package ro.cyvivan.app.modules

import ro.cyvivan.app.components.extensions.createIntent
import ro.cyvivan.app.modules.company.addJob.view.AddEditJobActivity
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.activity.MyJobsActivity
import ro.cyvivan.app.modules.company.myPremium.view.MyPremiumActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListActivity

/**
 * Dispatches callbacks of the host activity by kind: 1 and 2 the class the employer and profile
 * menus report (a new job and premium through the main view model's business flow, whose gate is
 * LaunchCollectorCoroutine 1), 4 the billing data saved (from BillingInfoDialog). The first-commit
 * file's other kinds (the push token, the request state, the settings and exit buttons, the user
 * properties) wait in src/pending/java (same path).
 */
class CallbackDispatcher(val host: BaseNavActivity, val kind: Int) : (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            1 -> {
                val cls = p1 as Class<*>
                // Classes not listed here are ignored.
                when (cls) {
                    TalentListActivity::class.java -> host.navigateToActivity(TalentListActivity::class.java, finish = false)
                    MyJobsActivity::class.java     -> host.navigateToActivity(MyJobsActivity::class.java, finish = false)
                    // Adding a job goes through the business flow first; the class is remembered
                    // so kind 4 can open it afterwards.
                    AddEditJobActivity::class.java -> {
                        host.mainViewModel.walletClass = AddEditJobActivity::class.java
                        host.mainViewModel.selectType("business")
                    }
                }
            }
            2 -> {
                val cls = p1 as Class<*>
                when (cls) {
                    // Premium also needs the business flow first, while any other class opens
                    // directly.
                    MyPremiumActivity::class.java -> {
                        host.mainViewModel.walletClass = cls
                        host.mainViewModel.selectType("business")
                    }
                    else -> {
                        // Timber log
                        org.hamcrest.TimberLog.d(arrayOfNulls<Any>(0))
                        host.navigateToActivity(cls, finish = false)
                    }
                }
            }
            4 -> { // Company updated: continue to the pending screen
                // Pending is cleared before navigating so a later company update doesn't reopen
                // the screen; null or any other class does nothing.
                val pending = host.mainViewModel.walletClass
                when (pending) {
                    AddEditJobActivity::class.java -> {
                        host.mainViewModel.walletClass = null
                        val intent = host.createIntent(AddEditJobActivity::class.java)
                        host.startActivity(intent)
                    }
                    MyPremiumActivity::class.java -> {
                        host.mainViewModel.walletClass = null
                        host.navigateToActivity(MyPremiumActivity::class.java, finish = false)
                    }
                }
            }
            else -> throw IllegalStateException("kind $kind is not in the build")
        }
        return Unit
    }
}
