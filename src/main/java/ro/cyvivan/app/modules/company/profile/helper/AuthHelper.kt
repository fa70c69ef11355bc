package ro.cyvivan.app.modules.company.profile.helper

import android.app.Activity
import android.content.Intent
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.modules.common.auth.view.AuthActivity

/**
 * The employer profile's sign-in gate (follow, claim). The first commit's lazy provider (a shrunk
 * ProviderFunction case) is pointed at AuthManager.get().
 */
class AuthHelper(val activity: Activity) {

    private val authManager by lazy { AuthManager.get() }

    /**
     * The callback runs only for an authenticated user; otherwise it never runs and the sign-in
     * screen opens instead.
     */
    fun runIfAuthenticated(workplaceSlug: String, action: String, callback: () -> Unit) {
        if (authManager.isAuthenticated) {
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
