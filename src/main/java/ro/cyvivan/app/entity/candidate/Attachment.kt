package ro.cyvivan.app.entity.candidate

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize

/**
 * A file attached to the CV (v1/resume/attachment); id is what the remove call takes.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class Attachment(
    var id: String? = null,
    var originalName: String? = null,
    var imageUrl: String? = null,
    var downloadLink: String? = null,
    var mimeType: String? = null
) : Parcelable
