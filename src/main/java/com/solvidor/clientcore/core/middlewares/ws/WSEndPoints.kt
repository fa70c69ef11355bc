/*
 * A closed set of endpoint messages, each returning a fixed type string and carrying a version.
 */
package com.solvidor.clientcore.core.middlewares.ws

@Suppress("unused")
internal sealed class WSEndPoints {
    /**
     * The string depends only on the subclass, never on its version value.
     */
    abstract fun type(): String

    data class UpdateToken(
        val version: String = ""
    ) : WSEndPoints() {
        override fun type() = "session:update-token"
    }

    data class Logout(
        val version: String = ""
    ) : WSEndPoints() {
        override fun type() = "session:logout"
    }
}
