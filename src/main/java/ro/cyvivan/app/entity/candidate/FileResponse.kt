package ro.cyvivan.app.entity.candidate

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize

/**
 * The stored file that an upload (v1/employer/image-upload) answers with.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class FileResponse(
    var id: Int? = null,
    var name: String? = null,
    var absoluteUrl: String? = null,
    var mimeType: String? = null
) : Parcelable
