package ro.cyvivan.app.modules.candidate.jobAiInterview.contract

import android.content.Context
import android.net.Uri

/**
 * The generated equals still compares both context and videoUri, so it agrees with the custom
 * hashCode.
 */
data class VideoRecordingFinished(val context: Context, val videoUri: Uri) : ContractEvent {

    // The video URI leads in hashing and in the string form
    override fun hashCode(): Int = videoUri.hashCode() * 31 + context.hashCode()

    override fun toString(): String = "VideoRecordingFinished(videoUri=$videoUri, context=$context)"
}
