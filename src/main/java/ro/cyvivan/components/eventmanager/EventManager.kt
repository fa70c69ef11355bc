package ro.cyvivan.components.eventmanager

/** The 7.13 screens' tracking: an event is posted on the event bus, whose subscribers log it. */
object EventManager {
    fun trackEvent(eventId: String) = EventBus.post(eventId)
}
