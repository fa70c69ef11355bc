/*
 * Career level filter screen state: the levels, plus loading and error flags.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.viewModel.filters

data class CareerLevelsFilterUiState(
    val careerLevelList: List<CareerLevel> = emptyList(),
    val isLoading: Boolean = false,
    val hasError: Boolean = false
)
