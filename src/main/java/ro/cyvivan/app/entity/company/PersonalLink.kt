/*
 * Holds a named link with an id, name and url, all nullable, which Jackson reads from JSON and
 * Android sends through Parcels. writeToParcel and the nested Creator handle the three strings in
 * the same sequence, so nulls survive the round trip. equals and hashCode compare all three fields
 * by value.
 */
package ro.cyvivan.app.entity.company

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
class PersonalLink (
        var id : String? = null,
        var name : String? = null,
        var url : String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must stay in step with createFromParcel, which reads the strings back in this id, name, url
     * sequence.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(url)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as PersonalLink

        if (id != other.id) return false
        if (name != other.name) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Null fields count as 0, so three nulls give 0, and a link with only url "a" hashes to
     * "a".hashCode().
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PersonalLink(id=$id, name=$name, url=$url)"
    }

    class Creator : Parcelable.Creator<PersonalLink> {

        override fun createFromParcel(source: Parcel): PersonalLink {
            return PersonalLink(
                    source.readString(),
                    source.readString(),
                    source.readString()
            )
        }

        override fun newArray(size: Int): Array<PersonalLink?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField final
        val CREATOR: Parcelable.Creator<PersonalLink> = Creator()

        val creator: Parcelable.Creator<PersonalLink> by lazy { parcelableCreator<PersonalLink>() }

    }
}
