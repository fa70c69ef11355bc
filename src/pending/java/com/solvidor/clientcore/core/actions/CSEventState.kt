/*
 * Receives five maps keyed by member id, one per delivery state, filled by kotlinx deserialization
 * from snake_case keys. A missing key leaves its map null, and private setters make
 * deserialization the only writer. memberStatus then joins the maps per member.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.EventState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class CSEventState {

    @SerialName("seen_by")
    var seenBy: Map<String, String>? = null
        private set

    @SerialName("delivered_to")
    var deliveredTo: Map<String, String>? = null
        private set

    @SerialName("submitted_to")
    var submittedTo: Map<String, String>? = null
        private set

    @SerialName("rejected_by")
    var rejectedBy: Map<String, String>? = null
        private set

    @SerialName("undeliverable_to")
    var undeliverableTo: Map<String, String>? = null
        private set

    // Merges the per-state maps into one EventState for every member found in any of them
    val memberStatus: Map<String, EventState> get() {
        // The set keeps each id once even if it appears in several maps; null maps add nothing.
        val userIds = mutableSetOf<String>().apply {
            addAll(seenBy?.keys ?: setOf())
            addAll(deliveredTo?.keys ?: setOf())
            addAll(submittedTo?.keys ?: setOf())
            addAll(rejectedBy?.keys ?: setOf())
            addAll(undeliverableTo?.keys ?: setOf())
        }

        // For example, seen_by {a: x} and delivered_to {b: y} give a with seen x, b with delivered
        // y, and every other state null.
        return userIds.associateWith { userId ->
            EventState(
                seenBy?.get(userId),
                deliveredTo?.get(userId),
                submittedTo?.get(userId),
                rejectedBy?.get(userId),
                undeliverableTo?.get(userId)
            )
        }
    }
}
