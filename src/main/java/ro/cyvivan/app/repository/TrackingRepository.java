/*
 * Sends one tracking event by wrapping it in a single-element list and passing it, with a fixed
 * endpoint URL, to the shared jobs API client's suspend call.
 */
package ro.cyvivan.app.repository;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import ro.cyvivan.app.components.event.trackingMicroservice.TrackEvent;
import ro.cyvivan.components.network.api.JobsApiClient;

public final class TrackingRepository {
    public static Object trackEvent(TrackEvent event, Continuation continuation) {
        return JobsApiClient.instance.getApi().trackEvents("https://tracking.example/event", CollectionsKt.arrayListOf(event), continuation);
    }
}
