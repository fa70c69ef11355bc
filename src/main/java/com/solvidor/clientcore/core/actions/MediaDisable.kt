/*
 * Media event that holds only an id and carries no other payload.
 */
package com.solvidor.clientcore.core.actions

data class MediaDisable(override val id: String) : MediaEvent
