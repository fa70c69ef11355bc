/*
 * Measures how long a resume is viewed: startTracking stores its id, name and start time in shared
 * state, and stopTracking sends the elapsed time as an event on the EventBus.
 */
package ro.cyvivan.app.components.helpers

import ro.cyvivan.app.entity.TrackedItem
import ro.cyvivan.app.entity.company.ResumeData
import ro.cyvivan.components.eventmanager.Event
import ro.cyvivan.components.eventmanager.EventBus

object CvViewTrackingHelper {

    private var objectToTrack: TrackedItem = TrackedItem()

    fun startTracking(resumeData: ResumeData) {
        objectToTrack = TrackedItem(
            resumeData.id ?: 0,
            resumeData.privateInformation?.name ?: "",
            System.currentTimeMillis()
        )
    }

    fun stopTracking()
    {
        val objectTracked = ResumeData()
        objectTracked.id = objectToTrack.id
        // The name is set only when privateInformation is non-null; otherwise the assignment is
        // skipped.
        objectTracked.privateInformation?.name = objectToTrack.name
        objectTracked.timeSpentOn = System.currentTimeMillis() - objectToTrack.timestamp
        EventBus.dispatch(Event("employer_cv_detail", objectTracked))
    }
}
