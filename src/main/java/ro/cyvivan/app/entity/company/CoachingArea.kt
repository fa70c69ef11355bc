/*
 * Describes a coaching area by a nullable name and a nullable list of sub-area strings. Jackson
 * fills it from JSON and Parcelize makes it parcelable, while equals, hashCode and toString all
 * use both fields.
 */
package ro.cyvivan.app.entity.company

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.ArrayList
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.helpers.parcelableCreator

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
class CoachingArea(
    var name: String? = null,
    var subAreas: ArrayList<String>? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CoachingArea

        if (name != other.name) return false
        if (subAreas != other.subAreas) return false

        return true
    }

    /**
     * A null field hashes as 0, so an area with both fields unset hashes to 0.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (subAreas?.hashCode() ?: 0)
        return result
    }

    companion object {
        val creator: Parcelable.Creator<CoachingArea> by lazy {
            parcelableCreator<CoachingArea>()
        }
    }

    /**
     * For an unset area this yields CvViewCoachingArea(name=null, subAreas=null).
     */
    override fun toString(): String {
        return "CvViewCoachingArea(name=$name, subAreas=$subAreas)"
    }
}
