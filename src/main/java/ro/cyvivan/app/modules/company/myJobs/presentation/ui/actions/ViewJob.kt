/*
 * Wraps one MyJobCard as a MyJobsActionMarker action; as a data class, equality follows the card.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions

import ro.cyvivan.app.entity.openapi.MyJobCard

data class ViewJob(
    val job: MyJobCard
) : MyJobsActionMarker
