/*
 * Adapts the static event handlers of TrackingEvent to the Kotlin Function1 interface, so one
 * class can stand in for 30 different single-argument callbacks that take an Event. The caller
 * fixes the handler at construction by passing an integer id together with the FirebaseAnalytics
 * instance. Each invoke casts its argument to Event and forwards it, with the stored analytics
 * object, to the one TrackingEvent method that id selects, returning that method's result
 * unchanged.
 */
package ro.cyvivan.app.components.event;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.functions.Function1;

import ro.cyvivan.components.eventmanager.Event;

public final class TrackingEventDispatcher implements Function1 {
    // Selects which tracking handler this instance forwards events to.
    public final int handlerId;
    /**
     * Passed as the first argument to every forwarded call; apart from this reference and the id,
     * the dispatcher holds no state.
     */
    public final FirebaseAnalytics analytics;

    /**
     * Both fields are final, so an instance's target handler cannot change after construction. The
     * id is not checked here, so an out-of-range value only shows up at invoke time, when it falls
     * to the default branch.
     */
    public TrackingEventDispatcher(FirebaseAnalytics firebaseAnalytics, int i) {
        this.handlerId = i;
        this.analytics = firebaseAnalytics;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each branch casts the argument to Event, so any other non-null type throws
        // ClassCastException before the handler runs, while null is passed through as null.
        switch (this.handlerId) {
            case 0:
                return TrackingEvent.jobListSimilar(this.analytics, (Event) obj);
            case 1:
                return TrackingEvent.jobListCompany(this.analytics, (Event) obj);
            case 2:
                return TrackingEvent.appsNonRegJobfeed(this.analytics, (Event) obj);
            case 3:
                return TrackingEvent.jobDetail(this.analytics, (Event) obj);
            case 4:
                return TrackingEvent.jobDetailCompany(this.analytics, (Event) obj);
            case 5:
                return TrackingEvent.myCvView(this.analytics, (Event) obj);
            case 6:
                return TrackingEvent.myCvPictureClick(this.analytics, (Event) obj);
            case 7:
                return TrackingEvent.myCvPersonalInfoUpdate(this.analytics, (Event) obj);
            case 8:
                return TrackingEvent.myCvExperienceUpdate(this.analytics, (Event) obj);
            case 9:
                return TrackingEvent.signOut401Related(this.analytics, (Event) obj);
            case 10:
                return TrackingEvent.myCvExperienceAdd(this.analytics, (Event) obj);
            case 11:
                return TrackingEvent.myCvExperienceDelete(this.analytics, (Event) obj);
            case 12:
                return TrackingEvent.myCvEducationUpdate(this.analytics, (Event) obj);
            case 13:
                return TrackingEvent.myCvEducationAdd(this.analytics, (Event) obj);
            case 14:
                return TrackingEvent.myCvEducationDelete(this.analytics, (Event) obj);
            case 15:
                return TrackingEvent.myCvSkillsAddFromAutocomplete(this.analytics, (Event) obj);
            case 16:
                return TrackingEvent.candidateSignOut(this.analytics, (Event) obj);
            case 17:
                return TrackingEvent.myCvSkillsAddFromSuggestions(this.analytics, (Event) obj);
            case 18:
                return TrackingEvent.myCvSkillsRemove(this.analytics, (Event) obj);
            case 19:
                return TrackingEvent.myCvAttachmentAdd(this.analytics, (Event) obj);
            case 20:
                return TrackingEvent.myCvAttachmentDelete(this.analytics, (Event) obj);
            case 21:
                return TrackingEvent.appsResetPass(this.analytics, (Event) obj);
            case 22:
                return TrackingEvent.myCvDownloadAsPdf(this.analytics, (Event) obj);
            case 23:
                return TrackingEvent.videoCvPlay(this.analytics, (Event) obj);
            case 24:
                return TrackingEvent.phoneConfirmationResendSms(this.analytics, (Event) obj);
            case 25:
                return TrackingEvent.updateApplicationDisplay(this.analytics, (Event) obj);
            case 26:
                return TrackingEvent.updateApplicationButton(this.analytics, (Event) obj);
            case 27:
                return TrackingEvent.employerSignOut(this.analytics, (Event) obj);
            case 28:
                return TrackingEvent.deepLinkJob(this.analytics, (Event) obj);
            // Catches every id not listed above, not only 29. For example, an id of 35 or -1 also
            // reaches deepLinkWorkplace, so a mistyped id logs a different event instead of
            // failing.
            default:
                return TrackingEvent.deepLinkWorkplace(this.analytics, (Event) obj);
        }
    }
}
