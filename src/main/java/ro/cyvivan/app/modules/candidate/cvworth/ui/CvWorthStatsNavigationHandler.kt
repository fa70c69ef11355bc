package ro.cyvivan.app.modules.candidate.cvworth.ui

import android.view.View
import ro.cyvivan.app.modules.company.addJob.view.AddEditJobActivity

class CvWorthStatsNavigationHandler(
    activity: CvWorthStatsActivity,
    mode: Int,
) : Function1<View, Unit> {

    private val mode = mode
    private val activity = activity

    override fun invoke(view: View) {
        val mode = this.mode
        val activity = this.activity
        // Mode 0 and every value other than 1 run the same business flow. walletClass and
        // currentType are assigned before selectType, so both are already set when it runs.
        when (mode) {
            0 -> {
                // "Add job" button
                activity.navigationHelper.walletClass = AddEditJobActivity::class.java
                val helper = activity.navigationHelper
                helper.currentType = "business"
                activity.navigationHelper.selectType("business")
            }
            1 -> {
                activity.openEditCv()
            }
            else -> {
                // create job pressed
                activity.navigationHelper.walletClass = AddEditJobActivity::class.java
                val helper = activity.navigationHelper
                helper.currentType = "business"
                activity.navigationHelper.selectType("business")
            }
        }
    }
}
