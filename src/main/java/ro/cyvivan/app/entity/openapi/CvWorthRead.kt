/*
 * Models a CV worth record that Jackson deserializes and @Parcelize makes Parcelable. Hand-written
 * equals, hashCode and toString cover all five nullable properties, and every property defaults to
 * null, so the no-argument constructor works.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
class CvWorthRead(
    var id: String? = null,
    var input: SuggestedSalaryInput? = null,
    var url: String? = null,
    var privateUrl: String? = null,
    var ownerNameLabel: String? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance or null is never equal to this one.
        if (javaClass != other?.javaClass) return false

        other as CvWorthRead

        if (id != other.id) return false
        if (input != other.input) return false
        if (url != other.url) return false
        if (privateUrl != other.privateUrl) return false
        if (ownerNameLabel != other.ownerNameLabel) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, in the same order, with null counting as 0; e.g. with
        // only id set, the result is id.hashCode() multiplied by 31 four times.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (input?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (privateUrl?.hashCode() ?: 0)
        result = 31 * result + (ownerNameLabel?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CvWorthRead(id=$id, input=$input, url=$url, privateUrl=$privateUrl, ownerNameLabel=$ownerNameLabel)"
    }

    companion object {
        /**
         * Built once on first access and reused after that.
         */
        val creator by lazy { parcelableCreator<CvWorthRead>() }
    }
}
