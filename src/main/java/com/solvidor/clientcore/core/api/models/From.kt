package com.solvidor.clientcore.core.api.models

import com.solvidor.clientcore.core.actions.Embedded

/**
 * Describes the origin of an event.
 */
interface From {
    /**
     * An event that the service itself sent, from no member.
     */
    object System : From


    companion object {

        /**
         * Transforms a [Embedded] object into a correct subtype of [From] interface.
         */
        internal operator fun invoke(embedded: Embedded?): From = embedded?.from_user?.let {
            // Without from_user the result is System, even if from_member is set. The member id
            // may be null.
            EmbeddedInfo(embedded.from_member?.id, it.toUser())
        } ?: System

    }

}
