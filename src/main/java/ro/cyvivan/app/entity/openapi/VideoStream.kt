/*
 * Immutable type and url pair read from JSON, ignoring unknown fields, and Parcelable through
 * Parcelize.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class VideoStream(
    val type: String? = null,
    val url: String? = null
) : Parcelable
