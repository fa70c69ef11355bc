/*
 * Routes an Event to one of 16 TrackingEvent handlers, chosen by the id given at construction,
 * covering apply-flow steps, employer job actions, notifications, device tokens, and saved or
 * alert job lists. invoke casts the argument to Event and passes it, with the stored
 * FirebaseAnalytics, to that handler, returning its result.
 */
package ro.cyvivan.app.components.event;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.functions.Function1;

import ro.cyvivan.components.eventmanager.Event;

public final class TrackingEventTertiaryDispatcher implements Function1 {
    // Selects which tracking handler this instance forwards events to.
    public final int handlerId;
    public final FirebaseAnalytics analytics;

    /**
     * Ids 0 to 14 map to named cases; 15 and every other value, including negatives, go to
     * jobListSearchAlert.
     */
    public TrackingEventTertiaryDispatcher(FirebaseAnalytics firebaseAnalytics, int i) {
        this.handlerId = i;
        this.analytics = firebaseAnalytics;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A non-Event argument fails the cast with ClassCastException in whichever branch is
        // taken.
        switch (this.handlerId) {
            case 0:
                return TrackingEvent.applyFlowInterview(this.analytics, (Event) obj);
            case 1:
                return TrackingEvent.applyFlowLanguages(this.analytics, (Event) obj);
            case 2:
                return TrackingEvent.applyFlowBulk(this.analytics, (Event) obj);
            case 3:
                return TrackingEvent.myJobsActionEditJob(this.analytics, (Event) obj);
            case 4:
                return TrackingEvent.myJobsActionViewJob(this.analytics, (Event) obj);
            case 5:
                return TrackingEvent.myJobsActionActivateJob(this.analytics, (Event) obj);
            case 6:
                return TrackingEvent.myJobsActionSuspendJob(this.analytics, (Event) obj);
            case 7:
                return TrackingEvent.notifReceived(this.analytics, (Event) obj);
            case 8:
                return TrackingEvent.myJobsActionArchiveJob(this.analytics, (Event) obj);
            case 9:
                return TrackingEvent.jobListAppliedSimilar(this.analytics, (Event) obj);
            case 10:
                return TrackingEvent.myJobsActionUnarchiveJob(this.analytics, (Event) obj);
            case 11:
                return TrackingEvent.myJobsActionOpenFolder(this.analytics, (Event) obj);
            case 12:
                return TrackingEvent.notifOpened(this.analytics, (Event) obj);
            case 13:
                return TrackingEvent.newDeviceToken(this.analytics, (Event) obj);
            case 14:
                return TrackingEvent.jobListSaved(this.analytics, (Event) obj);
            default:
                return TrackingEvent.jobListSearchAlert(this.analytics, (Event) obj);
        }
    }
}
