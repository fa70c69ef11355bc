/*
 * Holds a fixed warning text that a logger builds only when it emits the message.
 */
package com.solvidor.clientcore.core.api

internal object UnexpectedMediaTransitionMessage: () -> String {
    override fun invoke() = "Unexpected Media Connection Transition during setup"
}
