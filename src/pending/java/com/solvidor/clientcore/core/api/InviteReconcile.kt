/*
 * Internal call event holding a single call id; as a data class, it compares by value.
 */
package com.solvidor.clientcore.core.api

internal data class InviteReconcile(val callId: String): CallEvent
