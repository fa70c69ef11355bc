/*
 * Holds one statistics row (an id, a title and a count nr) that is read from JSON with unknown
 * fields ignored and can pass through a Parcel. equals compares all three fields and hashCode
 * combines the same three, so rows with equal values match in hash-based collections. Parcel order
 * is id, title, nr, and each nullable Int is preceded by its flag.
 */
package ro.cyvivan.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
class StatusStats(
    var id: Int? = 0,
    var title: String? = "",
    var nr: Int? = 0,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StatusStats> = Creator()

        val creator: Parcelable.Creator<StatusStats> by lazy {
            parcelableCreator<StatusStats>()
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as StatusStats
        if (id != other.id) return false
        if (title != other.title) return false
        if (nr != other.nr) return false
        return true
    }

    override fun hashCode(): Int {
        // Null counts as 0, and each field is folded in with factor 31. For example, id 2, title
        // null and nr 5 give (2*31+0)*31+5 = 1927.
        var result = id ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (nr ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag
        if (id == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        parcel.writeString(title)
        if (nr == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(nr!!)
        }
    }

    class Creator : Parcelable.Creator<StatusStats> {
        /**
         * Both Int reads test the flag first, with opposite if-branches. Either way, a 0 flag
         * yields null without reading a value int.
         */
        override fun createFromParcel(parcel: Parcel): StatusStats =
            StatusStats(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
            )

        override fun newArray(size: Int): Array<StatusStats?> = arrayOfNulls(size)
    }
}
