/*
 * Carries a language short name and level, serialized to JSON without null or empty fields and
 * passed between Android components as a Parcelable.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@Parcelize
class SpokenLanguageWrite(
    var shortName: String? = null,
    var level: String? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so subclass instances never compare equal.
        if (javaClass != other?.javaClass) return false

        other as SpokenLanguageWrite

        if (shortName != other.shortName) return false
        if (level != other.level) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0; it combines the same two fields that equals compares, so equal
        // objects get equal hashes.
        var result = shortName?.hashCode() ?: 0
        result = 31 * result + (level?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "SpokenLanguageWrite(shortName=$shortName, level=$level)"

    companion object {
        /**
         * Built on first access, then reused.
         */
        val creator: Parcelable.Creator<SpokenLanguageWrite> by lazy { parcelableCreator<SpokenLanguageWrite>() }
    }
}
