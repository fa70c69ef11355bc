/*
 * A link with an id and url, read by Jackson with unknown fields skipped and passable as a
 * Parcelable; equals and hashCode both use only id, so they stay consistent in hash sets and maps.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.helpers.parcelableCreator

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
class PersonalLinkWrite(
    var id: String? = null,
    var url: String? = null
) : Parcelable {
    override fun describeContents() = 0

    // Equality is decided by id alone
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (javaClass != o?.javaClass) return false

        o as PersonalLinkWrite

        if (id != o.id) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, and two links with null ids are also equal.
        val result = id?.hashCode() ?: 0
        return result
    }

    companion object {
        val creator by lazy { parcelableCreator<PersonalLinkWrite>() }
    }
}
