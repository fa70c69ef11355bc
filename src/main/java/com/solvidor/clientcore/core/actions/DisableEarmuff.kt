/*
 * A MediaEvent value type holding only its required id.
 */
package com.solvidor.clientcore.core.actions

data class DisableEarmuff(override val id: String): MediaEvent
