/*
 * Shows the liked candidates for one job by reusing BaseListActivity with the menu, back button,
 * search field, filter row and alert strip all turned off. Its LikesListViewModel is exposed
 * through the base viewModel property, so the base and this class share one instance. jobSlug is
 * read from the "job_slug" extra before combineObservers runs.
 */
package ro.cyvivan.app.modules.company.talentAndApplicantList.view

import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.modules.company.talentAndApplicantList.viewmodel.BaseListViewModel
import ro.cyvivan.app.modules.company.talentAndApplicantList.viewmodel.LikesListViewModel

@StabilityInferred(parameters = 0)
class LikesListActivity : BaseListActivity() {

    override val titleRes: Int = R.string.company_job_liked_candidates_widget_title

    private val likesListViewModel: LikesListViewModel by viewModels()

    private val layoutRes = R.layout.toolbar

    /**
     * Returns the same by-viewModels instance as likesListViewModel rather than creating a second
     * view model.
     */
    override val viewModel: BaseListViewModel
        get() = likesListViewModel

    override val showMenu: Boolean = false

    override val showBackButton: Boolean = false

    override fun setupViews() {
        super.setupViews()

        binding.searchWrapper.hide()
        binding.rvCvListFilters.hide()
        binding.llAlertWrapper.hide()

        with(likesListViewModel) {
            // Set before combineObservers; a missing extra leaves jobSlug null.
            jobSlug = intent.getStringExtra("job_slug")
            combineObservers()
        }
    }

    override fun getLayoutRes(): Int {
        return layoutRes
    }
}
