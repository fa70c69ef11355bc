/*
 * Internal call event that carries only a call id; as a data class, instances with equal ids are
 * equal.
 */
package com.solvidor.clientcore.core.api

internal data class InviteCleanup(val callId: String): CallEvent
