package ro.cyvivan.app.components.event;

/**
 * Called synchronously by EventDispatcher for each published event this handler subscribed to.
 */
public interface EventHandler {
    public void handleEvent(Event event);
}
