/*
 * Shows jobs similar to one job, identified by a slug passed in the intent. It hides the search
 * wrapper and divider, sets the title, and starts the fetch during view setup.
 */
package ro.cyvivan.app.modules.candidate.jobList.view

import androidx.lifecycle.ViewModelProvider
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.modules.candidate.jobList.viewmodel.BaseJobListViewModel
import ro.cyvivan.app.modules.candidate.jobList.viewmodel.SimilarJobsViewModel

class SimilarJobDataListActivity : BaseSimilarListActivity() {

    private val viewModel by lazy {
        ViewModelProvider(this)[SimilarJobsViewModel::class.java]
    }

    override val toolbarLayoutResId: Int = R.layout.toolbar

    override fun setupViews() {
        super.setupViews()
        binding.searchWrapper.hide()
        binding.divider.hide()
        title = getString(R.string.job_label_custom_similar_jobs)

        // Without the extra, nothing is fetched. A null value becomes an empty slug and still
        // triggers a fetch.
        if (intent.hasExtra("job_slug")) {
            viewModel.jobSlug = intent.getStringExtra("job_slug") ?: ""
            viewModel.fetchJobs(initialFetch = false)
        }


    }

    override fun provideViewModel(): BaseJobListViewModel {
        return viewModel
    }
}
