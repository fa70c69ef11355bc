package ro.cyvivan.app.components.helpers

import android.app.Activity
import android.content.Intent
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity

class RedirectHelper {

    private val authManager: AuthManager by lazy {
        AuthManager.get()
    }

    /**
     * FreshJobsActivity is the default destination for getDefaultIntent.
     */
    fun getDefaultActivity(): Class<out BaseNavActivity> {
        return FreshJobsActivity::class.java
    }

    fun getDefaultIntent(activity: Activity): Intent {
        return Intent(activity, getDefaultActivity())
    }

    // isTalentContext waits in src/pending (RedirectHelper.kt there) until the company lists and the wallet compile.
}
