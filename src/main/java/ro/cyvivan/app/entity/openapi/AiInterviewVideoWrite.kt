package ro.cyvivan.app.entity.openapi

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel in a Bundle; every field has a default.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class AiInterviewVideoWrite(
    val id: String = "",
    val name: String = "",
    val question: String = "",
    val locale: String = "",
    val hidden: Boolean = false,
    /** Sent with the answer to a "start" question, which starts the interview. */
    val isInterviewStarted: Boolean = false,
) : Parcelable
