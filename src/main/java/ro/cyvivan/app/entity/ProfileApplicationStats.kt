/*
 * Holds an item with an id, a title, an applicant count, an active flag and a statusStats list,
 * mapped from JSON by Jackson and passed through Android Parcels. Identity rests on id alone:
 * equals and hashCode ignore every other field, so two instances with the same id but different
 * stats count as equal in sets and as map keys. toString yields just the title. writeToParcel
 * writes the id, title, count, the flagged active value and the flagged stats list, and Creator
 * reads them back in that order.
 */
package ro.cyvivan.app.entity

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
class ProfileApplicationStats(
        var id: Int = 0,
        var title: String? = "",
        var nrApplicants: Int = 0,
        var active: Boolean? = false,
        var statusStats: ArrayList<StatusStats>? = arrayListOf()

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other fails here, since its javaClass is null and cannot match.
        if (javaClass != other?.javaClass) return false

        other as ProfileApplicationStats

        return id == other.id
    }

    /**
     * The id alone, as equals compares only id.
     */
    override fun hashCode(): Int {
        return id
    }

    override fun toString(): String {
        // A null title prints as an empty string rather than the text null.
        return "${title ?: ""}"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeInt(nrApplicants)
        val active = this.active
        // This uses flag-then-value as elsewhere: true is written as 1, 1 and null as just 0.
        if (active == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (active) 1 else 0)
        }
        // A null list is written as 0; otherwise 1, the size and then each item
        val statusStats = this.statusStats
        if (statusStats == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(statusStats.size)
        statusStats.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileApplicationStats> = Creator()
        val creator: Parcelable.Creator<ProfileApplicationStats> by lazy { parcelableCreator() }
    }

    class Creator: Parcelable.Creator<ProfileApplicationStats>{
        override fun createFromParcel(parcel: Parcel): ProfileApplicationStats {
            // Kotlin evaluates named arguments in their written order, so these reads follow the
            // write order; reordering these lines would scramble the fields.
            val result = ProfileApplicationStats(
                    id = parcel.readInt(),
                    title = parcel.readString(),
                    nrApplicants = parcel.readInt(),
                    active = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    statusStats = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<StatusStats>(size).apply {
                            repeat(size) { add(StatusStats.CREATOR.createFromParcel(parcel)) }
                        }
                    }
            )
            return result
        }

        override fun newArray(size: Int): Array<ProfileApplicationStats?> {
            val aux = arrayOfNulls<ProfileApplicationStats>(size)
            return aux
        }
    }
}
