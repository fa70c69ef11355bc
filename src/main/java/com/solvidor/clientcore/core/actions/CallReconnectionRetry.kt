/*
 * Media event holding only an id; equal ids make equal events.
 */
package com.solvidor.clientcore.core.actions

internal data class CallReconnectionRetry(override val id: String) : MediaEvent
