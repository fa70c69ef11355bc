/*
 * Routes events to handlers by event ID. subscribe adds a handler to a per-ID list in a map,
 * unsubscribe removes it from the named IDs or from every list, and publishEvent calls each
 * handler listed under the event's ID in subscription order. publishEvents builds an Event for
 * each bare ID, passing null as the second argument, and publishes them in the order given.
 */
package ro.cyvivan.app.components.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ro.cyvivan.components.eventmanager.Event;

public class EventDispatcher {
    /**
     * A list is created on the first subscribe for an ID and is never removed, so after
     * unsubscribing an ID can map to an empty list.
     */
    private HashMap<String, List<EventHandler>> handlers = new HashMap<>();

    public void subscribe(EventHandler handler, String ... eventIds) {
        if (eventIds.length < 1) {
            throw new IllegalArgumentException("At least one event ID has to be specified");
        }

        for (String eventId : eventIds) {
            if (! handlers.containsKey(eventId)) {
                handlers.put(eventId, new ArrayList<EventHandler>());
            }

            // Duplicates are not checked: subscribing one handler twice to an ID calls it twice
            // per publish, and a single unsubscribe removes only the first occurrence.
            handlers.get(eventId).add(handler);
        }
    }

    public void unsubscribe(EventHandler handler, String ... eventIds) {
        // With no IDs, the handler is removed from every ID's list.
        if (eventIds.length == 0) {
            for (List<EventHandler> handlerList : handlers.values()) {
                handlerList.remove(handler);
            }
        } else {
            for (String eventId : eventIds) {
                if (handlers.containsKey(eventId)) {
                    handlers.get(eventId).remove(handler);
                }
            }
        }
    }

    public void publishEvent(Event event) {
        // Publishing an ID with no subscribers does nothing.
        if (handlers.containsKey(event.getEventId())) {
            for (EventHandler subscriber : handlers.get(event.getEventId())) {
                subscriber.handleEvent(event);
            }
        }
    }

    public void publishEvents(String ... eventIds) {
        for (String eventId : eventIds) {
            publishEvent(new Event(eventId, null));
        }
    }
}
