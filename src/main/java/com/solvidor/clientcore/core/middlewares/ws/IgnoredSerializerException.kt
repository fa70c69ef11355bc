package com.solvidor.clientcore.core.middlewares.ws

/**
 * Thrown for a socket event of a type the SDK does not handle: it is skipped, not an error.
 */
internal class IgnoredSerializerException(type: String) : Exception("Ignored socket event type: $type")
