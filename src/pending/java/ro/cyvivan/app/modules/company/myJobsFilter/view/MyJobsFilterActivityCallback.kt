/*
 * Dispatches job-filter screen events by kind. Kind 0 shows the chosen cities in the title row,
 * kind 1 shows the sort name in the subtitle row, and kinds 2 and 3 open the location and sort
 * pickers. Any other kind returns RESULT_OK and closes the screen.
 */
package ro.cyvivan.app.modules.company.myJobsFilter.view

import android.app.Activity
import android.content.Intent
import android.view.View
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.modules.company.resumeListFilter.compose.presentation.ui.view.activity.LocationSearchActivity

class MyJobsFilterActivityCallback(private val activity : MyJobsFilterActivity, private val kind : Int) : Function1<Any?, Unit> {
	override fun invoke(param : Any?) : Unit = when(kind) {
		0 -> run {
			val it = param as ArrayList<*>
			// An empty list shows the generic choose label instead of a blank row. For example,
			// two cities show as "A, B".
			activity.binding.titleView.optionsView.text = if (it.isNotEmpty()) it.joinToString(", ") else activity.getString(R.string.global_label_choose)
		}
		1 -> run {
			val it = param as String
			activity.binding.subtitleView.optionsView.text = it
		}
		2 -> run {
			val it = param as View
			activity.filterResultLauncher.launch(Intent(activity, LocationSearchActivity::class.java).apply {
				putExtra("search_type", "company_job")
			})
		}
		3 -> run {
			val it = param as View
			activity.sortResultLauncher.launch(Intent(activity, SortFilterActivity::class.java))
		}
		else -> run {
			val it = param as View
			// The result is set before finish so the caller receives RESULT_OK.
			activity.setResult(Activity.RESULT_OK)
			activity.finish()
		}
	}
}
