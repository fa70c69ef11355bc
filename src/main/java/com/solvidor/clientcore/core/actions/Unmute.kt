/*
 * Unmute is a MediaEvent whose only data is its id, so equality compares that id alone.
 */
package com.solvidor.clientcore.core.actions

internal data class Unmute(override val id: String) : MediaEvent
