/*
 * Immutable state of the resume list screen: loading, location-loading and refreshing flags, the
 * loaded resumes with their total, the active filters, and optional stats, alerts and saved
 * search; as a data class, an update means a copy with changed fields.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.state

import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.app.entity.openapi.SavedResumeSearch

data class ResumeListUiState(
  val isLoading: Boolean,
  val isLocationLoading: Boolean,
  val isRefreshing: Boolean,
  val hasLoadedInitially: Boolean,
  val resumeList: List<ro.cyvivan.app.entity.openapi.ResumeDataForList>,
  val total: Int,
  val filters: CvFilter,
  val applicationStats: List<ro.cyvivan.app.entity.openapi.JobApplicationStatsItem>?,
  val searchAlerts: List<Any>?,
  val savedResumeSearch: SavedResumeSearch?
)
