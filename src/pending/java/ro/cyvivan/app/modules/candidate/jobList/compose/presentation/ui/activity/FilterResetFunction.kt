/*
 * A () -> Unit whose mode, set at construction, picks what it does. Mode 0 does nothing, and any
 * other mode resets the list's filters to their defaults.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity

import kotlinx.coroutines.flow.update

class FilterResetFunction(
    private val activity: BaseJobsActivity,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            // The referenced function does nothing for this mode.
            0 -> Unit
            else -> {
                // In any non-zero mode, the activity must be a BaseJobListActivity or this cast
                // throws.
                val viewModel = (activity as BaseJobListActivity).getViewModel()
                viewModel.getFilterHelper().clearFilters()
                val defaultFilters = viewModel.getFilterHelper().defaultFilters()
                // The defaults are written into the saved filters state, so anything collecting
                // that state sees them.
                viewModel.getSavedFiltersState().update { defaultFilters }
            }
        }
    }
}
