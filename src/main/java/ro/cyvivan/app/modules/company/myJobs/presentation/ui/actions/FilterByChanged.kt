/*
 * Carries a filterBy string as a MyJobsActionMarker action; equal strings give equal actions.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions

data class FilterByChanged(
    val filterBy: String
) : MyJobsActionMarker
