package ro.cyvivan.app.modules.candidate.cvworth.ui

import android.view.View

class CvWorthStatsNavigationHandler(
    activity: CvWorthStatsActivity,
    mode: Int,
) : Function1<View, Unit> {

    private val mode = mode
    private val activity = activity

    override fun invoke(view: View) {
        val mode = this.mode
        val activity = this.activity
        // Mode 1 opens the CV editor; the add-job modes (0 and the others) wait in src/pending
        // (same path) for the company's add-job screen.
        when (mode) {
            1 -> {
                activity.openEditCv()
            }
            else -> throw IllegalStateException("mode $mode is not in the build")
        }
    }
}
