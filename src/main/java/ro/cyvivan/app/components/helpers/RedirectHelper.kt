/*
 * Chooses the default landing activity and classifies activity classes. getDefaultActivity and
 * getDefaultIntent both point to FreshJobsActivity. isTalentContext compares a KClass against six
 * list, jobs and wallet activities.
 */
package ro.cyvivan.app.components.helpers

import android.app.Activity
import android.content.Intent
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.modules.BaseNavActivity
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity.FreshJobsActivity
import ro.cyvivan.app.modules.common.wallet.view.WalletActivity
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.activity.MyJobsActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.ApplicantListActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.LikesListActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.SuggestedListActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListActivity
import kotlin.reflect.KClass

class RedirectHelper {

    /**
     * lazy defers AuthManager.get() until first access and reuses that instance afterwards.
     */
    private val authManager: AuthManager by lazy {
        AuthManager.get()
    }

    fun getDefaultActivity(): Class<out BaseNavActivity> {
        return FreshJobsActivity::class.java
    }

    fun getDefaultIntent(activity: Activity): Intent {
        // Builds an explicit intent with the given activity as context; no flags or extras are
        // set.
        return Intent(activity, getDefaultActivity())
    }

    /**
     * Returns true for any activity class outside the six listed, FreshJobsActivity included, and
     * false for those six.
     */
    fun isTalentContext(activityClass: KClass<out Activity>) : Boolean =
        activityClass != TalentListActivity::class
                && activityClass != ApplicantListActivity::class
                && activityClass != SuggestedListActivity::class
                && activityClass != LikesListActivity::class
                && activityClass != MyJobsActivity::class
                && activityClass != WalletActivity::class
}
