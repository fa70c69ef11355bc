/*
 * Serializable ApiResponse that declares no properties, so it carries no fields.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.Serializable

@Serializable class MetricsWsReconnectionTime: ApiResponse
