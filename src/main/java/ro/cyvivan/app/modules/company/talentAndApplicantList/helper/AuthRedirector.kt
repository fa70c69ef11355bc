/*
 * Runs an action only when the user is signed in; otherwise it opens the sign-in screen in a new
 * task. It adds the user slug and the intended action to that screen only when a slug is given.
 */
package ro.cyvivan.app.modules.company.talentAndApplicantList.helper

import android.app.Activity
import android.content.Intent
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.modules.common.auth.view.AuthActivity

class AuthRedirector(private val activity: Activity) {
    private val authManager by lazy { AuthManager.get() }

    fun requireAuth(userSlug: String, action: String, callback: () -> Unit) {
        if (this.authManager.isAuthenticated) {
            callback()
        }
        else {
            val intent = Intent(this.activity, AuthActivity::class.java)

            // Both extras are skipped when the slug is empty, so an action is sent only together
            // with a slug.
            if (userSlug.isNotEmpty()) {
                intent.putExtra("user_slug", userSlug)
                intent.putExtra("user_action", action)
            }

            // These flags clear the current task's activity stack, and this branch never invokes
            // the callback.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            this@AuthRedirector.activity.startActivity(intent)
        }
    }
}
