/*
 * Wraps one MyJobCard as a MyJobsActionMarker action; two instances are equal when their cards
 * are.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions

import ro.cyvivan.app.entity.openapi.MyJobCard

data class SuspendJob(
    val job: MyJobCard
) : MyJobsActionMarker
