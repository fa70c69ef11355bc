package com.solvidor.clientcore.core.api.models

/**
 * Possible values defining the direction of a leg.
 */
enum class LegDirection {
    /**
     * This leg was created due to an outgoing request.
     */
    outbound,

    /**
     * This leg was created due to an incoming request.
     */
    inbound
}
