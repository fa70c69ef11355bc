/*
 * Sets up the rejected-jobs list screen by filling in the base list activity's resource ids and
 * flags. It supplies a RejectedJobsViewModel and hides the search wrapper and the logo. onCreate
 * runs the base setup first and then passes the view model to AppliedJobsViewModelUtil.
 */
package ro.cyvivan.app.modules.candidate.jobList.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.modules.candidate.jobList.viewmodel.AppliedJobsViewModelUtil
import ro.cyvivan.app.modules.candidate.jobList.viewmodel.BaseJobListViewModel
import ro.cyvivan.app.modules.candidate.jobList.viewmodel.RejectedJobsViewModel

class RejectedJobDataListActivity : BaseRejectedListActivity() {

    /**
     * Lazy, so it is created on first use after the activity exists. ViewModelProvider keeps the
     * same instance across configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[RejectedJobsViewModel::class.java]
    }

    override val headerTextResId = rejectedHeaderTextResId
    override val emptyLayoutIconResId: Int = R.drawable.ic_no_results
    override val emptyLayoutTitleResId: Int = R.string.jobs_no_rejected_jobs
    override val emptyLayoutMessageResId: Int = R.string.jobs_no_rejected_jobs_extra_text
    override val emptyLayoutActionTextResId: Int = R.string.msg_search_and_mark_jobs
    override val emptyLayoutActionIconResId: Int = R.drawable.baseline_search_24
    override val emptyLayoutEditCVTextResId: Int = R.string.msg_edit_your_cv
    override val emptyLayoutEditCVIconResId: Int = R.drawable.baseline_edit_profile
    override val showsSearch: Boolean = true
    override val showsFilter: Boolean = true
    override val toolbarLayoutResId: Int = R.layout.toolbar

    override fun setupViews() {
        // The base setup runs first, so the hides act on views it has already prepared.
        super.setupViews()
        binding.searchWrapper.hide()
        binding.bjLogo.hide()
    }

    override fun provideViewModel(): BaseJobListViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs after super.onCreate and creates the lazy view model if it has not been used
        // yet.
        AppliedJobsViewModelUtil.initialize(viewModel)
    }
}
