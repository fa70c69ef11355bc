/*
 * Mutable Jackson-mapped holder for an ephemeral key record, with non-null defaults and a list of
 * AssociatedObject entries.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unlisted JSON keys are ignored when deserializing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EphemeralKeyObject(
        var id: String? = "",
        var created: Int? = 0,
        var expires: Int? = 0,
        var liveMode: Boolean? = false,
        var secret: String? = "",
        var associatedObjects: ArrayList<AssociatedObject>? = ArrayList()
)
