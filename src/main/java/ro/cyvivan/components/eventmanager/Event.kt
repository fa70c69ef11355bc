package ro.cyvivan.components.eventmanager

/**
 * payload is null for events sent through EventBus.post.
 */
data class Event(
    val eventId: String,
    val payload: Any?
)
