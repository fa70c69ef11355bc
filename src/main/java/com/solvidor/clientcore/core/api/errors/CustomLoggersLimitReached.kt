/*
 * Builds an InternalError whose message reports the provided logger count against a limit, 10 by
 * default.
 */
package com.solvidor.clientcore.core.api.errors

class CustomLoggersLimitReached(amountProvided: Int, limit: Int = 10) : InternalError(
    "internal:error:custom_loggers_limit_exceeded",
    "Exceeded Max number of Custom Client Loggers. " +
            "Provided: $amountProvided, Limit: $limit"
)
