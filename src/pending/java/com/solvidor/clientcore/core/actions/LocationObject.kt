/*
 * Serializable location record whose companion builds it from a MessageLocationEvent.Location by
 * copying all four fields.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.core.api.models.MessageLocationEvent
import kotlinx.serialization.Serializable

@Serializable
internal data class LocationObject(
    val longitude: String,
    val latitude: String,
    val name: String? = null,
    val address: String? = null
) {
    companion object {
        /**
         * Operator invoke lets callers write LocationObject(location) like a constructor call;
         * null name or address are copied through as null.
         */
        operator fun invoke(location: MessageLocationEvent.Location) = LocationObject(
            longitude = location.longitude,
            latitude = location.latitude,
            name = location.name,
            address = location.address
        )
    }
}
