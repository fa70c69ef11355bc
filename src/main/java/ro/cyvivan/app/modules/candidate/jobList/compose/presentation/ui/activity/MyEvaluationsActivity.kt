/*
 * Lists jobs through EvaluationsJobListViewModel, which getViewModel hands to BaseJobListActivity
 * as a PagedJobListViewModel.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.EvaluationsJobListViewModel
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.PagedJobListViewModel

@AndroidEntryPoint
class MyEvaluationsActivity : BaseJobListActivity() {
    private val viewModel: EvaluationsJobListViewModel by viewModels()

    override fun getViewModel(): PagedJobListViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate on every creation, recreation included, so the list is
        // reset each time the activity is built.
        viewModel.resetJobList(false)
    }
}
