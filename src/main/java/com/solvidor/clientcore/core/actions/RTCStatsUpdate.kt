package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.reducers.call.RTCStats

/**
 * The media's latest quality figures for the call [id].
 */
data class RTCStatsUpdate(override val id: String, val stats: RTCStats) : MediaEvent
