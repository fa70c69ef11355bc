/*
 * Shows the applicant list for one job folder on top of BaseListActivity, with the search bar and
 * back button turned on. Setup relabels the search field, turns its search icon into a back arrow,
 * hides the alert strip, sends an analytics event, and forwards the view model's source LiveData
 * to the inherited talentObserver before calling combineObservers. On exit it sets a result only
 * when viewModel.hasChanges is true, echoing three extras from its own start intent so the caller
 * can locate the changed folder and row.
 */
package ro.cyvivan.app.modules.company.talentAndApplicantList.view

import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import ro.cyvivan.androidapp.R
import ro.cyvivan.app.components.extensions.hide
import ro.cyvivan.app.components.extensions.setSafeOnClickListener
import ro.cyvivan.app.modules.company.talentAndApplicantList.viewmodel.ApplicantListViewModel
import ro.cyvivan.components.eventmanager.EventManager

@StabilityInferred(parameters = 0)
class ApplicantListActivity : BaseListActivity() {

    companion object {
        /**
         * Fallback for folder_id when the launching intent has no such extra, so the caller
         * receives 0.
         */
        const val DEFAULT_VALUE = 0
    }

    override val viewModel: ApplicantListViewModel by viewModels()

    override val showSearchBar: Boolean = true

    override val showBackButton: Boolean = true

    override fun setupViews() {
        super.setupViews()

        binding.tilSearch.hint = getString(R.string.header_autocomplete_placeholder_applicants)
        binding.ivSearch.apply {
            setImageResource(R.drawable.ic_arrow_back_24)
            // This calls handleExit() rather than finish() directly, so a result is set from here
            // when hasChanges is true.
            setSafeOnClickListener { handleExit() }
        }
        binding.llAlertWrapper.hide()

        EventManager.send("employer_job_folder_opened")

        // Runs before the source observer is attached and before combineObservers.
        viewModel.resetApplicantListStatusUpdate()
        // Each emission from source is handed to the talentObserver defined in the base class,
        // which does the list rendering.
        viewModel.source.observe(this) { talentObserver.onChanged(it) }
        viewModel.combineObservers()
    }

    override fun handleExit() {
        // When hasChanges is false no result is set, so the caller gets the Activity default of
        // RESULT_CANCELED and an empty intent.
        val resultIntent = Intent()
        if (viewModel.hasChanges) {
            resultIntent.putExtra(
                "folder_id",
                intent.getIntExtra(
                    "folder_id",
                    DEFAULT_VALUE
                )
            )
            resultIntent.putExtra(
                "profile_category",
                intent.getIntExtra(
                    "profile_category",
                    0
                )
            )
            // RecyclerView.NO_POSITION (-1) is the fallback, so a caller that started this screen
            // without a row position gets -1 back.
            resultIntent.putExtra(
                "candidate_applicant_position",
                intent.getIntExtra(
                    "candidate_applicant_position",
                    RecyclerView.NO_POSITION
                )
            )

            setResult(RESULT_OK, resultIntent)
        }
        // finish runs on both branches, with or without a result.
        finish()
    }
}
