/*
 * Holds the resume videos screen state: the loaded videos, a loading flag, a total count and an
 * optional error message.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.state

import ro.cyvivan.app.entity.openapi.InterviewVideoItem

data class ResumeVideosUiState(
    val videos: List<InterviewVideoItem> = emptyList(),
    val isLoading: Boolean = false,
    val total: Int = 0,
    val error: String? = null
)
