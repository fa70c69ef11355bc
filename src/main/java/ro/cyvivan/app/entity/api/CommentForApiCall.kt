/*
 * Carries a comment's text and its job id, both as JSON for the API and as an Android Parcelable.
 */
package ro.cyvivan.app.entity.api

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.helpers.parcelableCreator

/**
 * Extra JSON fields are skipped when reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
class CommentForApiCall(
    var comment: String = "",
    var jobId: Int = 0
) : Parcelable {
    companion object {
        // Resolved lazily from the generated CREATOR field.
        val creator: Parcelable.Creator<CommentForApiCall> by lazy { parcelableCreator<CommentForApiCall>() }
    }
}
