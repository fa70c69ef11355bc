package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.state

/**
 * isLoading defaults to true, so a new state starts out loading.
 */
data class BulkApplyUiState(
    val isLoading: Boolean = true,
    val error: String? = null,
    val jobs: List<JobRowUiState>,
    val canApply: Boolean
)
