/*
 * Measures how long a job detail stays open and reports it on the EventBus. startTracking must run
 * first, because it sets the shared job and start time that stopTracking reads.
 */
package ro.cyvivan.app.components.helpers

import ro.cyvivan.app.entity.TrackingParams
import ro.cyvivan.app.entity.openapi.JobDetail
import ro.cyvivan.components.eventmanager.Event
import ro.cyvivan.components.eventmanager.EventBus

object JobDetailTrackingHelper {
    private var trackingParams = TrackingParams()
    var job = JobDetail()

    fun startTracking(job: JobDetail) {
        this.job = job

        trackingParams = TrackingParams(job = job)
        trackingParams.timestamp = System.currentTimeMillis()
    }

    /**
     * A pending job-detail deep link sends the params with its request params, then clears the
     * link; otherwise the job carries the time.
     */
    fun stopTracking(jobDetailEventName: String) {
        val helper = DeepLinkHelper
        val deepLinkUrl = helper.getDeepLinkJobDetail()

        if (deepLinkUrl.isNotBlank()) {
            trackingParams.extraParams = helper.extractRequestParams(deepLinkUrl)
            // timestamp changes from start time to duration, e.g. 5000 after five seconds.
            trackingParams.timestamp = System.currentTimeMillis() - trackingParams.timestamp
            helper.setDeepLinkJobDetail("")

            EventBus.dispatch(Event(jobDetailEventName, trackingParams))
        } else {
            job.timeSpentOn = System.currentTimeMillis() - trackingParams.timestamp
            EventBus.dispatch(Event(jobDetailEventName, job))
        }
    }
}
