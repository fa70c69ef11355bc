/*
 * Shows the saved jobs list. Hilt supplies SavedJobListViewModel, and getViewModel exposes it so
 * the base class's shared handlers act on it.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.PagedJobListViewModel
import ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.SavedJobListViewModel

@AndroidEntryPoint
class SavedJobsActivity : BaseJobListActivity() {

    private val viewModel: SavedJobListViewModel by viewModels()

    override fun getViewModel(): PagedJobListViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The load starts only after super.onCreate has run.
        viewModel.load(false)
    }
}
