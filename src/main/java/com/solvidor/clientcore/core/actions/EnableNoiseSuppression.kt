/*
 * Media event that carries only an id, compared by value as a data class.
 */
package com.solvidor.clientcore.core.actions

internal data class EnableNoiseSuppression(
    override val id: String
) : MediaEvent
