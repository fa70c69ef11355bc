/*
 * Turns a view click into CvWorthStatsActivity.onJobSearchClicked for the JobSearch fixed at
 * construction, and fits wherever a (View) -> Unit listener is expected.
 */
package ro.cyvivan.app.modules.candidate.cvworth.ui

import android.view.View
import ro.cyvivan.app.entity.candidate.JobSearch

class CvWorthStatsClickHandler(
    activity: CvWorthStatsActivity,
    search: JobSearch,
    mode: Int,
) : Function1<View, Unit> {

    private val mode = mode
    private val activity = activity
    private val search = search

    override fun invoke(view: View) {
        val mode = this.mode
        val search = this.search
        val activity = this.activity
        // All three branches make the same call, so mode never changes the outcome.
        when (mode) {
            0 -> {
                activity.onJobSearchClicked(search)
            }
            1 -> {
                activity.onJobSearchClicked(search)
            }
            else -> {
                activity.onJobSearchClicked(search)
            }
        }
    }
}
