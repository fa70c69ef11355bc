/*
 * Media event carrying the sdp text of an offer under its id.
 */
package com.solvidor.clientcore.core.actions

data class MediaOffer(override val id: String, val sdp: String) : MediaEvent
