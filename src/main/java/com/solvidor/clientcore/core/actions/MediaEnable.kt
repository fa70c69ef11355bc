/*
 * Internal media event; each omitted localMedia gets a newly constructed MediaTransport.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.conversation.MediaTransport

internal data class MediaEnable(override val id: String, val localMedia: MediaTransport = MediaTransport()) : MediaEvent
