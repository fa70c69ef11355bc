/*
 * A process-wide event bus. subscribe files a handler under each given id in listeners, and post
 * or dispatch calls every handler listed for the event's id, in the order they were added.
 */
package ro.cyvivan.components.eventmanager

object EventBus {
    @JvmField
    val listeners: HashMap<String, ArrayList<(Event) -> Unit>> = HashMap()

    @JvmStatic
    fun post(eventId: String) {
        dispatch(Event(eventId, null))
    }

    fun dispatch(event: Event) {
        val eventId = event.eventId
        if (listeners.containsKey(eventId)) {
            listeners[eventId]?.forEach { it(event) }
        }


    }

    fun subscribe(
        handler: (Event) -> Unit,
        vararg eventIds: String
    ) {
        if (eventIds.isEmpty()) {
            throw IllegalArgumentException("At least one event ID has to be specified");
        }
        eventIds.forEach {

            if (!listeners.containsKey(it)) {
                listeners[it] = ArrayList()
            }
            // Duplicates are kept, so a handler subscribed twice to one id runs twice per event.
            listeners[it]?.add(handler)
        }
    }
}
