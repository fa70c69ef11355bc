package ro.cyvivan.app.modules.company.resumeList.presentation.ui.state

import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.app.entity.openapi.SavedResumeSearch

/**
 * No field has a default, so every construction must supply all ten values; copy() changes only
 * the ones named.
 */
data class ResumeListUiState(
  val isLoading: Boolean,
  val isLocationLoading: Boolean,
  val isRefreshing: Boolean,
  val hasLoadedInitially: Boolean,
  val resumeList: List<Any>,
  val total: Int,
  val filters: CvFilter,
  val applicationStats: List<Any>?,
  val searchAlerts: List<Any>?,
  val savedResumeSearch: SavedResumeSearch?
)
