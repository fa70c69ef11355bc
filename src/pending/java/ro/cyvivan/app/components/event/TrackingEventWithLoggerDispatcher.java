/*
 * Dispatches an Event to one of seven TrackingEvent handlers for login, job apply, remove and
 * save, sign-up, and CV creation or editing. Unlike the sibling dispatchers, it also stores an l
 * instance and passes it as the middle argument of each call, between the FirebaseAnalytics object
 * and the Event.
 */
package ro.cyvivan.app.components.event;

import com.facebook.appevents.l;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.functions.Function1;

import ro.cyvivan.components.eventmanager.Event;

public final class TrackingEventWithLoggerDispatcher implements Function1 {
    // Selects which tracking handler this instance forwards events to.
    public final int handlerId;
    public final FirebaseAnalytics analytics;
    public final l logger;

    /**
     * The parameter order (analytics, then l, then id) differs from the field order. Ids 0 to 5
     * pick named cases, and any other id reaches editCv.
     */
    public TrackingEventWithLoggerDispatcher(FirebaseAnalytics firebaseAnalytics, l lVar, int i) {
        this.handlerId = i;
        this.analytics = firebaseAnalytics;
        this.logger = lVar;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.handlerId) {
            case 0:
                return TrackingEvent.login(this.analytics, this.logger, (Event) obj);
            case 1:
                return TrackingEvent.jobApply(this.analytics, this.logger, (Event) obj);
            case 2:
                return TrackingEvent.jobRemove(this.analytics, this.logger, (Event) obj);
            case 3:
                return TrackingEvent.jobSave(this.analytics, this.logger, (Event) obj);
            case 4:
                return TrackingEvent.signUp(this.analytics, this.logger, (Event) obj);
            case 5:
                return TrackingEvent.newCv(this.analytics, this.logger, (Event) obj);
            default:
                return TrackingEvent.editCv(this.analytics, this.logger, (Event) obj);
        }
    }
}
