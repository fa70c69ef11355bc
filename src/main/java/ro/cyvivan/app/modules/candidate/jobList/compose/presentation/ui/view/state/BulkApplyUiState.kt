/*
 * State for bulk apply; loading defaults to true and error to null.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.state

import ro.cyvivan.app.entity.JobData

data class BulkApplyUiState(
    val isLoading: Boolean = true,
    val error: String? = null,
    val jobs: List<JobData>,
    val canApply: Boolean
)
