/*
 * Shows the similar jobs list. Like the saved jobs list, it calls load(false) on create. Its
 * loadJobs also passes the job_slug extra to the view model before fetching.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.PagedJobListViewModel
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.SimilarJobListViewModel

@AndroidEntryPoint
class SimilarJobsActivity : BaseJobListActivity() {

    override fun loadJobs() {
        // super.loadJobs already calls fetchJobs. With a non-blank slug, fetchJobs therefore runs
        // a second time, now with jobSlug set. A missing or blank slug leaves only the first
        // fetch.
        super.loadJobs()
        intent.getStringExtra("job_slug")?.let {
            if (it.isNotBlank()) {
                viewModel.jobSlug = it
                viewModel.fetchJobs()
            }
        }
    }

    private val viewModel: SimilarJobListViewModel by viewModels()

    override fun getViewModel(): PagedJobListViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.load(false)
    }
}
