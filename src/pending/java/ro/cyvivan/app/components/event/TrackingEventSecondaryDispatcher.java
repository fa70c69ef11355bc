/*
 * Forwards Event objects through the Kotlin Function1 interface to a second range of TrackingEvent
 * handlers, covering deep links, job lists, password reset, employer CV search, interviews and the
 * apply flow. Construction fixes both the FirebaseAnalytics instance and an integer id. invoke
 * switches on that id, casts its argument to Event and returns whatever the chosen static method
 * returns. The same id numbers select different handlers here than in TrackingEventDispatcher, so
 * an id only has meaning together with the class it is given to.
 */
package ro.cyvivan.app.components.event;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.functions.Function1;

import ro.cyvivan.components.eventmanager.Event;

public final class TrackingEventSecondaryDispatcher implements Function1 {
    // Selects which tracking handler this instance forwards events to.
    public final int handlerId;
    /**
     * Handed unchanged as the first argument of each forwarded call.
     */
    public final FirebaseAnalytics analytics;

    /**
     * The id is not validated here. Ids 0 to 28 select a named case, and any other value, such as
     * 29 or 100, is routed to applyFlowExperience.
     */
    public TrackingEventSecondaryDispatcher(FirebaseAnalytics firebaseAnalytics, int i) {
        this.handlerId = i;
        this.analytics = firebaseAnalytics;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast to Event happens inside the chosen branch, so a wrong argument type fails with
        // ClassCastException only after the id has been matched.
        switch (this.handlerId) {
            case 0:
                return TrackingEvent.deepLinkAllJobs(this.analytics, (Event) obj);
            case 1:
                return TrackingEvent.jobListRecommended(this.analytics, (Event) obj);
            case 2:
                return TrackingEvent.deepLinkMessages(this.analytics, (Event) obj);
            case 3:
                return TrackingEvent.resetPasswordStarted(this.analytics, (Event) obj);
            case 4:
                return TrackingEvent.deepLinkConversation(this.analytics, (Event) obj);
            case 5:
                return TrackingEvent.deepLinkTalentSearch(this.analytics, (Event) obj);
            case 6:
                return TrackingEvent.deepLinkTalentDetail(this.analytics, (Event) obj);
            case 7:
                return TrackingEvent.deepLinkApplicantDetail(this.analytics, (Event) obj);
            case 8:
                return TrackingEvent.jobListAll(this.analytics, (Event) obj);
            case 9:
                return TrackingEvent.deepLinkSalaries(this.analytics, (Event) obj);
            case 10:
                return TrackingEvent.deepLinkCvWorthResult(this.analytics, (Event) obj);
            case 11:
                return TrackingEvent.noConnectionDialog(this.analytics, (Event) obj);
            case 12:
                return TrackingEvent.accsettingsDlData(this.analytics, (Event) obj);
            case 13:
                return TrackingEvent.appsNonRegJobDetail(this.analytics, (Event) obj);
            case 14:
                return TrackingEvent.guestJobfeedAuthDropoff(this.analytics, (Event) obj);
            case 15:
                return TrackingEvent.resetPasswordDone(this.analytics, (Event) obj);
            case 16:
                return TrackingEvent.employerCvDetail(this.analytics, (Event) obj);
            case 17:
                return TrackingEvent.employerCvsearchListOpened(this.analytics, (Event) obj);
            case 18:
                return TrackingEvent.employerCvsearchFilterUsed(this.analytics, (Event) obj);
            case 19:
                return TrackingEvent.jobListApplied(this.analytics, (Event) obj);
            case 20:
                return TrackingEvent.sendEventParams(this.analytics, (Event) obj);
            case 21:
                return TrackingEvent.userPropertiesData(this.analytics, (Event) obj);
            case 22:
                return TrackingEvent.subscriptionError(this.analytics, (Event) obj);
            case 23:
                return TrackingEvent.interviewAnswer(this.analytics, (Event) obj);
            case 24:
                return TrackingEvent.viewedInterview(this.analytics, (Event) obj);
            case 25:
                return TrackingEvent.jobDetailBiaEvaluate(this.analytics, (Event) obj);
            case 26:
                return TrackingEvent.applyFlowPersonalData(this.analytics, (Event) obj);
            case 27:
                return TrackingEvent.applyFlowEducation(this.analytics, (Event) obj);
            case 28:
                return TrackingEvent.jobListRejected(this.analytics, (Event) obj);
            // Also the fallback for unknown ids, so an invalid id records apply-flow experience
            // data rather than raising an error.
            default:
                return TrackingEvent.applyFlowExperience(this.analytics, (Event) obj);
        }
    }
}
