/*
 * Holds a candidate's three profile links as nullable strings and carries them through JSON and
 * Android parcels. Parcel writing and reading follow a fixed order with no presence flags, because
 * writeString and readString carry nulls themselves. Equality and hashing use all three links.
 */
package ro.cyvivan.app.entity.candidate

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonInclude

@JsonInclude(JsonInclude.Include.NON_EMPTY)
class SocialLinks(
    var linkedinLink: String? = null,
    var githubLink: String? = null,
    var professionalLink: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialLinks> = Creator()

        // Looked up reflectively through the static CREATOR field
        @Suppress("UNCHECKED_CAST")
        val creator: Parcelable.Creator<SocialLinks> by lazy {
            SocialLinks::class.java.getField("CREATOR").get(null) as Parcelable.Creator<SocialLinks>
        }
    }

    /**
     * Reads the links in the order writeToParcel writes them: linkedin, github, then professional.
     */
    class Creator : Parcelable.Creator<SocialLinks> {
        override fun createFromParcel(parcel: Parcel): SocialLinks {
            return SocialLinks(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<SocialLinks?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(linkedinLink)
        dest.writeString(githubLink)
        dest.writeString(professionalLink)
    }

    /**
     * Returns true only when all three links are non-null and zero-length. A single null link
     * makes the result false, even if the others are empty.
     */
    fun isEmpty(): Boolean {
        return linkedinLink != null && githubLink != null && professionalLink != null && linkedinLink!!.isEmpty() && githubLink!!.isEmpty() && professionalLink!!.isEmpty()
    }

    /**
     * Links are compared one by one, and the class must match exactly, so a null or subclass
     * argument is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (SocialLinks::class.java != other?.javaClass) {
            return false
        }
        val socialLinks = other as SocialLinks?
        if (linkedinLink != socialLinks!!.linkedinLink) {
            return false
        }
        return if (githubLink != socialLinks.githubLink) {
            false
        } else professionalLink == socialLinks.professionalLink
    }

    /**
     * Computes linkedin*31² + github*31 + professional, counting each null as 0, which matches the
     * fields equals compares.
     */
    override fun hashCode(): Int {
        val githubHash: Int
        var hashCode = (if (linkedinLink != null) linkedinLink.hashCode() else 0) * 31
        if (githubLink != null) {
            githubHash = githubLink.hashCode()
        } else {
            githubHash = 0
        }
        hashCode = (hashCode + githubHash) * 31
        val professionalHash = if (professionalLink != null) professionalLink.hashCode() else 0
        return hashCode + professionalHash
    }
}
