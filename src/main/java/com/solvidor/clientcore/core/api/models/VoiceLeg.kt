package com.solvidor.clientcore.core.api.models

/**
 * A voice leg.
 * @param id The ID of the leg. */
data class VoiceLeg(val id: String)
