/*
 * Interview video record read by Jackson, which skips unknown fields, and Parcelable so Android
 * components can pass it along.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize

/**
 * Fields without a value default to empty strings, false or null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
data class InterviewVideoItem(
    val id: String = "",
    val name: String = "",
    val question: String = "",
    val questionId: String? = null,
    val url: String = "",
    val thumbnailUrl: String? = null,
    val hidden: Boolean = false,
    val userSlug: String? = null,
    val jobSlug: String? = null,
    val jobTitle: String? = null,
    val streams: List<VideoStream>? = null
) : Parcelable
