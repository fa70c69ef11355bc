package com.solvidor.clientcore.core.api.errors

/**
 * The service answered that it is unavailable for now; a retry may succeed.
 */
class ServiceTempNotAvailable internal constructor(statusCode: Int = 503) : InternalError(
    "internal:error:service_temp_not_available",
    "ServiceTempNotAvailable:$statusCode"
)
