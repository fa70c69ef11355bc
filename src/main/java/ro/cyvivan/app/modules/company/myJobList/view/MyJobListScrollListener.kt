/*
 * On each scroll event, if the list cannot scroll further down, asks the activity's
 * MyJobListViewModel for the next page. That method returns at once while a load runs or after the
 * last page.
 */
package ro.cyvivan.app.modules.company.myJobList.view

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ro.cyvivan.app.modules.company.myJobList.viewmodel.MyJobListViewModel

/** At the end of the job list, the next page. */
class MyJobListScrollListener(private val activity: MyJobListActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!recyclerView.canScrollVertically(1)) ViewModelProvider(activity)[MyJobListViewModel::class.java].loadNextPage()
    }
}
