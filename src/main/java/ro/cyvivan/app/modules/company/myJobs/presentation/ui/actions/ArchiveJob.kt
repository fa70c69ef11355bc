/*
 * Wraps one MyJobCard as a MyJobsActionMarker action; equality and hashCode follow that card.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions

import ro.cyvivan.app.entity.openapi.MyJobCard

data class ArchiveJob(
    val job: MyJobCard
) : MyJobsActionMarker
