package com.solvidor.clientcore.core.api.models

/**
 * Internal model for an event state body.
 */
data class EventStateBody(val eventId: Int)
