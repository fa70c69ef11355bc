/*
 * Describes a subscriber by numeric id, name, slug and email, read from JSON with unknown keys
 * ignored and parcelled field by field in declaration order. Identity rests on id alone: equals
 * and hashCode ignore the other fields, and the exact-class check keeps a subclass instance from
 * equaling a base instance with the same id.
 */
package ro.cyvivan.app.entity.company

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
open class Subscriber(
    var id: Int = 0,
    var subscriberName: String? = null,
    var slug: String? = null,
    var email: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other == null || javaClass != other.javaClass) {
            return false
        }

        other as Subscriber

        return id == other.id
    }

    override fun hashCode(): Int {
        return id
    }

    /**
     * With a null or empty email, only the name is shown, and a null name becomes an empty string;
     * otherwise the name is followed by the email in parentheses.
     */
    override fun toString(): String =
        when {
            email.isNullOrEmpty() -> subscriberName.orEmpty()
            else -> "%s (%s)".format(subscriberName, email)
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(subscriberName)
        dest.writeString(slug)
        dest.writeString(email)
    }

    class Creator : Parcelable.Creator<Subscriber> {
        override fun createFromParcel(parcel: Parcel): Subscriber =
            Subscriber(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Subscriber?> = arrayOfNulls(size)
    }

    companion object {
        val creator by lazy { parcelableCreator<Subscriber>() }

        @JvmField
        val CREATOR: Parcelable.Creator<Subscriber> = Creator()
    }
}
