/*
 * Groups a label with a list of ExtraInfoItem entries into a parcelable object that Jackson binds
 * while skipping unknown properties; both fields are mutable and start empty.
 */
package ro.cyvivan.app.entity

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
class ExtraInfo(var label: String? = "", var items: ArrayList<ExtraInfoItem>? = arrayListOf()) : Parcelable {

    /**
     * Items print through each ExtraInfoItem's own toString inside the list's bracketed text.
     */
    override fun toString(): String {
        return "ExtraInfo(label=$label, items=$items)"
    }

    companion object {
        // Looks up the generated CREATOR field reflectively
        @Suppress("UNCHECKED_CAST")
        val creator: Parcelable.Creator<ExtraInfo> by lazy {
            ExtraInfo::class.java.getField("CREATOR").get(null) as Parcelable.Creator<ExtraInfo>
        }
    }
}
