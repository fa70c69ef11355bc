/*
 * Lists three session failure reasons: expired token, closed transport, ping timeout.
 */
package com.solvidor.clientcore.core.api

import com.solvidor.clientcore.utils.CustomExportEnum

@CustomExportEnum
internal enum class SessionErrorReason {
    TokenExpired,
    TransportClosed,
    PingTimeout,
}
