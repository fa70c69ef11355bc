/*
 * Media event carrying the sdp text of an answer under its id.
 */
package com.solvidor.clientcore.core.actions

data class MediaAnswer(override val id: String, val sdp: String) : MediaEvent
