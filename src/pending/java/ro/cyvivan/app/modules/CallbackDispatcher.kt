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

// The remainder of CallbackDispatcher (src/main/java): kinds 1, 2 and 4 are built there; these
// wait here (the push token's answer, the request state, the settings and exit buttons, the
// analytics user properties).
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
            // Kinds 1 and 2 (the menus' classes) are in src/main/java (same path).
            3 -> {
                host.onRequestStateChanged(p1 as ApiResponse)
            }
            // Kind 4 (the billing data saved) is in src/main/java (same path).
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
                org.hamcrest.TimberLog.d(arrayOfNulls<Any>(0))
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
