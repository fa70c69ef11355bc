/*
 * Immutable snapshot of the stories screen; every field has a default, so StoriesUiState() is the
 * empty, idle starting state with no error.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.state

import ro.cyvivan.app.entity.openapi.ResumeDataForList

data class StoriesUiState(
    val stories: List<ResumeDataForList> = emptyList(),
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val hasLoadedInitially: Boolean = false,
    val total: Int = 0,
    val canAddInterview: Boolean = false,
    val error: String? = null
)
