package com.solvidor.clientcore.core.api.errors

/**
 * A value the SDK needs was missing.
 */
class UnexpectedNullValue internal constructor() : InternalError(
    "internal:error:unexpected_null_value",
    "Unexpected null value"
)
