/*
 * Describes an item by id, display text and a has_child flag. It travels between Android
 * components and is read from JSON, ignoring unknown properties. equals and hashCode use all three
 * fields, while toString gives only the text.
 */
package ro.cyvivan.app.entity

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize

@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
class DomainItem(
    var id: String = "",
    var text: String = "",
    var has_child: Boolean = false
) : Parcelable {

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DomainItem

        if (id != other.id) return false
        if (text != other.text) return false
        if (has_child != other.has_child) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: id "" and text "" hash to 0, and false hashes to 1237, giving 1237.
        var result = id.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + has_child.hashCode()
        return result
    }

    /**
     * String templates and other toString callers see only the label, not the id or flag.
     */
    override fun toString(): String {
        return text
    }

    /**
     * Cached after the first reflective read of the Parcelize CREATOR.
     */
    companion object {
        // Reads the generated CREATOR field by reflection
        @Suppress("UNCHECKED_CAST")
        val creator: Parcelable.Creator<DomainItem> by lazy {
            DomainItem::class.java.getField("CREATOR").get(null) as Parcelable.Creator<DomainItem>
        }
    }
}
