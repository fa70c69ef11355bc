/*
 * Models an interest as a type and value pair, where the type is meant to be one of the string
 * constants in the companion, and makes it readable from JSON and parcelable. Equality and hashing
 * are by value, so two instances with the same pair match in sets and maps.
 */
package ro.cyvivan.app.entity.company

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
class Interest(var type: String? = null, var value: String? = null) : Parcelable {

    /**
     * type is written before value, and createFromParcel reads them back in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(value)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Interest
        if (type != other.type) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, so an Interest with both fields null hashes to 0.
        return (type?.hashCode() ?: 0) * 31 + (value?.hashCode() ?: 0)
    }

    override fun toString(): String = "CvViewInterest(type=$type, value=$value)"

    companion object {
        const val TYPE_SAVED = "saved"
        const val TYPE_APPLICATION = "application"
        const val TYPE_LIKE = "like"
        const val TYPE_RECOMMENDATION = "recommendation"
        const val TYPE_SUGGESTION = "suggestion"

        @JvmField
        val CREATOR: Parcelable.Creator<Interest> = Interest.Creator()

        val creator: Parcelable.Creator<Interest> by lazy { parcelableCreator<Interest>() }
    }

    class Creator : Parcelable.Creator<Interest> {
        override fun createFromParcel(parcel: Parcel): Interest =
            Interest(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<Interest?> = arrayOfNulls(size)
    }
}
