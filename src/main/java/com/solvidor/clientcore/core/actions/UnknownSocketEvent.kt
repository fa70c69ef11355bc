/*
 * Action holding only the raw string of a socket event.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.redux.Actionable

internal data class UnknownSocketEvent(val event: String) : Actionable
