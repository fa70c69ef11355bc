package ro.cyvivan.app.modules.company.myJobList.view

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.ViewModelProvider
import ro.cyvivan.app.modules.company.jobListFilter.view.JobListFilterActivity
import ro.cyvivan.app.modules.company.myJobList.viewmodel.MyJobListViewModel

/**
 * The results of the screens the job list opens ([kind] tells the launcher): an order handed back
 * becomes the list's order, cities its location filter; any completed screen reloads the list
 * with the filters as they now are.
 */
class ActivityResultHandler(private val activity: MyJobListActivity, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val viewModel = ViewModelProvider(activity)[MyJobListViewModel::class.java]
        val data = result.data
        data?.getStringArrayListExtra(JobListFilterActivity.OPTION_LOCATION)?.let { viewModel.filters.location = it }
        data?.getStringExtra(JobListFilterActivity.OPTION_SORT)?.let { viewModel.filters.sort = it }
        viewModel.filtersChanged.tryEmit(Unit)
        viewModel.reload()
    }
}
