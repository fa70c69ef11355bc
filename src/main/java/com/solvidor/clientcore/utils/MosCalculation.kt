/*
 * Estimates audio call quality as a mean opinion score from received-audio jitter and packet loss,
 * through an R-factor that is held at 1 or above and then mapped to MOS by a cubic.
 */
package com.solvidor.clientcore.utils

import com.solvidor.clientcore.core.reducers.call.RTCStats

internal class MosCalculation {
    companion object {
        fun calculateMos(stats: RTCStats): Double {
            val jitter = stats.audioRecvJitter
            val packetsLost = stats.audioRecvPacketsLost
            val packetsReceived = stats.audioRecvPackets

            val totalPackets = packetsReceived + packetsLost
            // Loss is a percentage: 90 received and 10 lost gives 10.0. With no packets it is 0.
            val fractionLost = if (totalPackets > 0) packetsLost.toDouble() / totalPackets * 100 else 0.0

            var effectiveLatency = jitter * 2 + 100.0 + 10.0 /* encoding + decoding time */

            // For example, jitter 20 and 10% loss give a latency of 150 and R = 93.2 - 3.75 - 25 =
            // 64.45, so MOS is about 3.33. From 160 up, latency counts four times as much per
            // unit.
            var rFactor: Double = if (effectiveLatency < 160.0) {
                93.2 - effectiveLatency / 40.0 - fractionLost * 2.5
            } else {
                effectiveLatency -= 120
                93.2 - effectiveLatency / 10.0 - fractionLost * 2.5
            }

            if (rFactor < 1.0) {
                rFactor = 1.0
            }

            val mos = 1 + 0.035 * rFactor + rFactor * (rFactor - 60) * (100 - rFactor) * 7.0E-6

            return mos
        }
    }
}
