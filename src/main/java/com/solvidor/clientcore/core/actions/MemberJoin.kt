/*
 * Defines MemberJoin, a kotlinx-serializable ApiResponse whose only field is the string id.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
internal data class MemberJoin(val id: String) : ApiResponse
