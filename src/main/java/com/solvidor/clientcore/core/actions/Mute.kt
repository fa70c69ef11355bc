/*
 * Holds the id of a mute media event, with no other data.
 */
package com.solvidor.clientcore.core.actions

data class Mute(
    override val id: String
) : MediaEvent
