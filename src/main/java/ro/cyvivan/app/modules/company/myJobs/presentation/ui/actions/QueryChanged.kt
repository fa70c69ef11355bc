/*
 * Carries the query string as a MyJobsUiAction; two instances are equal when their strings match.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions

data class QueryChanged(
    val query: String
): MyJobsUiAction
