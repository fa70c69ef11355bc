package ro.cyvivan.app.modules.company.profile.helper

import android.app.Activity
import android.content.Intent
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.modules.common.auth.view.AuthActivity
import ro.cyvivan.app.modules.common.jobDetail.view.ProviderFunction

class AuthHelper(val activity: Activity) {

    private val authManager by lazy(ProviderFunction(21))

    /**
     * The callback runs only for an authenticated user; otherwise it never runs and the sign-in
     * screen opens instead.
     */
    fun runIfAuthenticated(workplaceSlug: String, action: String, callback: () -> Unit) {
        if ((authManager as AuthManager).isAuthenticated()) {
            callback()
        } else {
            val i = Intent(activity, AuthActivity::class.java)
            // Without a slug the auth screen opens with no extras.
            if (workplaceSlug.isNotEmpty()) {
                i.putExtra("slug", workplaceSlug)
                i.putExtra("trigger_action", action)
                i.putExtra("selected_tab", "sign_in")
            }
            activity.startActivity(i)
        }
    }
}
