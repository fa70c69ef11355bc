/*
 * Wraps one QueryResultItem as a MyJobsUiAction; equality and hashCode follow that item.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions

import ro.cyvivan.app.entity.openapi.QueryResultItem

data class SearchItemClick(
    val result: QueryResultItem
): MyJobsUiAction
