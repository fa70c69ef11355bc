/*
 * A MediaEvent data class whose equality rests solely on id.
 */
package com.solvidor.clientcore.core.actions

data class DisableNoiseSuppression(override val id: String): MediaEvent
