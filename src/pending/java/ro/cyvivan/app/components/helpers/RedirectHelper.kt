package ro.cyvivan.app.components.helpers

// The remainder of RedirectHelper (src/main/java): the member that names screens not in the build
// yet (the company lists, MyJobsActivity, WalletActivity). It moves back when they compile.

import android.app.Activity
import ro.cyvivan.app.modules.common.wallet.view.WalletActivity
import ro.cyvivan.app.modules.company.myJobs.presentation.ui.activity.MyJobsActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.ApplicantListActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.LikesListActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.SuggestedListActivity
import ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity.TalentListActivity
import kotlin.reflect.KClass

class RedirectHelperPending {
    /**
     * True for every activity class except the six listed. For example, FreshJobsActivity gives
     * true and TalentListActivity gives false.
     */
    fun isTalentContext(activityClass: KClass<out Activity>) : Boolean =
        activityClass != TalentListActivity::class
                && activityClass != ApplicantListActivity::class
                && activityClass != SuggestedListActivity::class
                && activityClass != LikesListActivity::class
                && activityClass != MyJobsActivity::class
                && activityClass != WalletActivity::class
}
