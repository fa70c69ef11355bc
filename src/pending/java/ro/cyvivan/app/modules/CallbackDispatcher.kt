package ro.cyvivan.app.modules

import android.content.Intent
import android.provider.Settings
import ro.cyvivan.app.components.extensions.createIntent
import ro.cyvivan.app.entity.UserEventProperties
import ro.cyvivan.app.modules.company.addJob.view.AddEditJobActivity
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.activity.MyJobsActivity
import ro.cyvivan.app.modules.company.myPremium.view.MyPremiumActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListActivity
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.ApiResponse

/** Dispatches callbacks of the host activity by kind. */
class CallbackDispatcher(val host: BaseNavActivity, val kind: Int) : (Any?) -> Any? {

    /**
     * Kind picks the branch and fixes the type p1 must have; a wrong type throws
     * ClassCastException. This always returns Unit.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Push token registration result
                val response = p1 as ApiResponse
                // A failed registration clears the stored token data, a message result marks it as
                // sent, and any other result is ignored.
                when (response) {
                    is ApiErrorResult -> {
                        host.regIdPushTokenRegisterHelper.deleteDataFromStorage()
                    }
                    is ApiMessageResult -> {
                        host.regIdPushTokenRegisterHelper.setSentToAPI()
                    }
                    else -> { }
                }
            }
            1 -> {
                val cls = p1 as Class<*>
                // Classes not listed here are ignored.
                when (cls) {
                    TalentListActivity::class.java -> host.navigateToActivity(TalentListActivity::class.java, finish = false)
                    MyJobsActivity::class.java     -> host.navigateToActivity(MyJobsActivity::class.java, finish = false)
                    // Adding a job goes through the business flow first; the class is remembered
                    // so kind 4 can open it afterwards.
                    AddEditJobActivity::class.java -> {
                        host.mainViewModel.pendingClass = AddEditJobActivity::class.java
                        host.mainViewModel.openFlow("business")
                    }
                }
            }
            2 -> {
                val cls = p1 as Class<*>
                when (cls) {
                    // Premium also needs the business flow first, while any other class opens
                    // directly.
                    MyPremiumActivity::class.java -> {
                        host.mainViewModel.pendingClass = cls
                        host.mainViewModel.openFlow("business")
                    }
                    else -> {
                        // Timber log
                        org.hamcrest.g.j(arrayOfNulls<Any>(0))
                        host.navigateToActivity(cls, finish = false)
                    }
                }
            }
            3 -> {
                host.onRequestStateChanged(p1 as ApiResponse)
            }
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
            5 -> { // Open device settings
                host.dialog?.dismiss(); host.dialog = null
                host.startActivity(Intent(Settings.ACTION_SETTINGS))
            }
            6 -> { // Exit the app
                host.dialog?.dismiss(); host.dialog = null
                host.finishAffinity()
            }
            else -> { // Set Firebase user properties
                // Every kind outside 0 to 6 lands here and expects UserEventProperties.
                val profile = p1 as UserEventProperties
                // Timber log
                org.hamcrest.g.j(arrayOfNulls<Any>(0))
                host.firebaseAnalytics.setUserProperty("account_id", profile.accountId.toString())
                host.firebaseAnalytics.setUserProperty("gender", profile.gender ?: "")
                host.firebaseAnalytics.setUserProperty("age", profile.age ?: "")
                host.firebaseAnalytics.setUserProperty("city", profile.city ?: "")
                host.firebaseAnalytics.setUserProperty("career_level", profile.careerLevel ?: "")
                // List properties are joined with commas, and a null list passes null, which
                // clears the property; null scalars are sent as empty strings instead.
                host.firebaseAnalytics.setUserProperty("experience_domains", profile.experienceDomains?.joinToString(","))
                host.firebaseAnalytics.setUserProperty("spoken_languages", profile.spokenLanguages?.joinToString(","))
                host.firebaseAnalytics.setUserProperty("skills", profile.skills?.joinToString(","))
                host.firebaseAnalytics.setUserProperty("most_recent_domain", profile.mostRecentDomain ?: "")
            }
        }
        return Unit
    }
}
