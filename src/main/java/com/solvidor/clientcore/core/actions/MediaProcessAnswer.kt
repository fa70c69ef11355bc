/*
 * Same fields as MediaAnswer, but data class equality keeps the two types distinct.
 */
package com.solvidor.clientcore.core.actions

data class MediaProcessAnswer(override val id: String, val sdp: String) : MediaEvent
