/*
 * Pairs a MyJobCard with an Int statusId in one MyJobsActionMarker action; both fields decide
 * equality.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions

import ro.cyvivan.app.entity.openapi.MyJobCard

data class OpenFolder(
    val job: MyJobCard,
    val statusId: Int
) : MyJobsActionMarker
