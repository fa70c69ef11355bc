/*
 * EventDispatcher calls this once for each matching subscription.
 */
package ro.cyvivan.app.components.event;

import ro.cyvivan.components.eventmanager.Event;

public interface EventHandler {
    public void handleEvent(Event event);
}
