/*
 * A serializable ApiResponse with no fields, so it carries no payload.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable
internal class DeletedDevice: ApiResponse
