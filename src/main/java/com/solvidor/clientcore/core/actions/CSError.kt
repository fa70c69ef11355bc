/*
 * Serializable error payload that can also be thrown as an exception, with a message built from
 * its fields.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
data class CSError(
    val title: String = "",
    val type: String = "",
    val code: String = "",
    val detail: String = "",
    val instance: String = "",
    val invalid_parameters: List<InvalidParameter>? = null
) : Exception() {
    /**
     * Appends the parameter list only when present, so a null list yields just detail, e.g. "Bad
     * input - invalid_parameters: [InvalidParameter(name=a, reason=b)]".
     */
    override val message: String = detail + invalid_parameters?.let { " - invalid_parameters: $it" }.orEmpty()

    @Serializable
    data class InvalidParameter(val name: String, val reason: String)
}
