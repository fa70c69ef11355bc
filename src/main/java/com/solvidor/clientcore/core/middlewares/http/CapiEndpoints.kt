/*
 * A sealed set of HTTP endpoint paths.
 */
package com.solvidor.clientcore.core.middlewares.http

internal sealed class CapiEndpoints(): HttpEndpoints {
    data class Metrics(val version: String = "v2"): CapiEndpoints() {
        /**
         * With the default version, this gives "/v2/rtc/metrics".
         */
        override fun url() = "/$version/rtc/metrics"
    }
}
