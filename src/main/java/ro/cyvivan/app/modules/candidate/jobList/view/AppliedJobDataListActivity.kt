/*
 * Shows the list of jobs the user has applied to by plugging applied-job specifics into
 * BaseJobListActivity: empty-state and prompt resources, a standard toolbar, and an
 * AppliedJobsViewModel handed to the base through provideViewModel. It also hides two extra
 * wrappers whenever the base hides its own, and passes the view model to
 * AppliedJobsViewModelUtil.init once the base onCreate has run.
 */
package ro.cyvivan.app.modules.candidate.jobList.view

import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.modules.candidate.jobList.viewmodel.AppliedJobsViewModel
import ro.cyvivan.app.modules.candidate.jobList.viewmodel.AppliedJobsViewModelUtil
import ro.cyvivan.app.modules.candidate.jobList.viewmodel.BaseJobListViewModel

/**
 * Activity for displaying a list of jobs that the user has applied to
 * @see AppliedJobsViewModel
 */
class AppliedJobDataListActivity : BaseJobListActivity() {

    /**
     * Resolved lazily on first access, so this activity receives the same ViewModel instance each
     * time, and that instance outlives configuration changes.
     */
    private val viewModel: AppliedJobsViewModel by lazy {
        ViewModelProvider(this)[AppliedJobsViewModel::class.java]
    }

    @DrawableRes
    override val emptyIconRes: Int = R.drawable.ic_no_applications

    @StringRes
    override val emptyTitleRes: Int = R.string.jobs_no_applications_title

    @StringRes
    override fun getEmptySubtitleRes(): Int = R.string.jobs_no_applications_subtitle

    @StringRes
    override fun getSearchMessageRes(): Int = R.string.msg_search_and_apply_to_jobs

    @DrawableRes
    override fun getSearchIconRes(): Int = R.drawable.baseline_search_24

    @StringRes
    override fun getEditMessageRes(): Int = R.string.msg_edit_your_cv

    @DrawableRes
    override fun getEditIconRes(): Int = R.drawable.baseline_edit_profile

    @StringRes
    override fun getNoHeaderRes(): Int = 0

    /**
     * Returns the single lazy instance, so the base class and this class share one view model.
     */
    override fun provideViewModel(): BaseJobListViewModel {
        return viewModel
    }

    override fun isToolbarEnabled(): Boolean = true

    @LayoutRes
    override fun getToolbarLayoutRes(): Int = R.layout.toolbar

    /**
     * The base wrappers are hidden first, and then the search and alert wrappers are hidden too.
     */
    override fun hideWrappers() {
        super.hideWrappers()
        binding.apply {
            searchWrapper.hide()
            llAlertWrapper.hide()
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only after super.onCreate has returned.
        AppliedJobsViewModelUtil.init(viewModel)
    }
}
