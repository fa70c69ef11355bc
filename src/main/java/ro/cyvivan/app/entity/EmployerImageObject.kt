/*
 * Holds an employer image's URL, id, MIME type and name as a parcelable value that Jackson can
 * bind while skipping unknown properties; every field is nullable and defaults to null.
 */
package ro.cyvivan.app.entity

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class EmployerImageObject(
        val absoluteUrl: String? = null,
        val id: Int? = null,
        val mimeType: String? = null,
        val name: String? = null
) : Parcelable {

    companion object {
        // Looks up the generated CREATOR field reflectively
        @Suppress("UNCHECKED_CAST")
        val creator: Parcelable.Creator<EmployerImageObject> by lazy {
            // The lookup runs once, on first access, and the result is cached by lazy.
            EmployerImageObject::class.java.getField("CREATOR").get(null) as Parcelable.Creator<EmployerImageObject>
        }
    }
}
