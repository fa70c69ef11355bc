/*
 * An InternalError whose message carries the status code, 500 by default.
 */
package com.solvidor.clientcore.core.api.errors

class ServiceNotAvailable internal constructor(statusCode: Int = 500) : InternalError(
    "internal:error:service_no_available",
    "ServiceNotAvailable:$statusCode"
)
