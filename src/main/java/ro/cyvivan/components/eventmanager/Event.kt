package ro.cyvivan.components.eventmanager

/**
 * payload is null for events sent through EventBus.post, and for those published with an id only.
 */
data class Event(
    val eventId: String,
    val payload: Any?
) {
    constructor(eventId: String) : this(eventId, null)
}
