/*
 * Carries a video call's session id, token and availability flag.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from these constructor properties, and Jackson ignores
 * unknown JSON fields.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class VideoCallResponse(
    var sessionId: String? = null,
    var token: String? = null,
    var available: Boolean? = null
) : Parcelable
