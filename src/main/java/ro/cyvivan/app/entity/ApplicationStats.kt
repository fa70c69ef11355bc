/*
 * Holds per-status application counts plus a total, mapped from JSON keys of the form "status_N".
 * It is also passed across Android components as a Parcel of 17 ints. Serialisation writes the
 * fields in constructor order, and Creator rebuilds the object by passing the ints back
 * positionally, so the constructor order and writeToParcel order must stay in step. Equality and
 * hashing look only at total and new, so two instances with different counts for other statuses
 * still compare equal.
 */
package ro.cyvivan.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
data class ApplicationStats(
    @JsonProperty(value = "total") var total: Int = 0,
    @JsonProperty(value = "status_1") @get:JsonProperty(value = "status_1") var new: Int = 0,
    @JsonProperty(value = "status_5") @get:JsonProperty(value = "status_5") var claimed: Int = 0,
    @JsonProperty(value = "status_6") @get:JsonProperty(value = "status_6") var waitlist: Int = 0,
    @JsonProperty(value = "status_7") @get:JsonProperty(value = "status_7") var started: Int = 0,
    @JsonProperty(value = "status_8") @get:JsonProperty(value = "status_8") var finished: Int = 0,
    @JsonProperty(value = "status_9") @get:JsonProperty(value = "status_9") var canceledByWorker: Int = 0,
    @JsonProperty(value = "status_10") @get:JsonProperty(value = "status_10") var canceled: Int = 0,
    @JsonProperty(value = "status_11") @get:JsonProperty(value = "status_11") var save: Int = 0,
    @JsonProperty(value = "status_12") @get:JsonProperty(value = "status_12") var accepted: Int = 0,
    @JsonProperty(value = "status_4") @get:JsonProperty(value = "status_4") var rejected: Int = 0,
    @JsonProperty(value = "status_14") @get:JsonProperty(value = "status_14") var noShow: Int = 0,
    @JsonProperty(value = "status_15") @get:JsonProperty(value = "status_15") var paid: Int = 0,
    @JsonProperty(value = "status_2") @get:JsonProperty(value = "status_2") var viewed: Int = 0,
    @JsonProperty(value = "status_3") @get:JsonProperty(value = "status_3") var interview: Int = 0,
    @JsonProperty(value = "status_22") @get:JsonProperty(value = "status_22") var hired: Int = 0,
    @JsonProperty(value = "status_21") @get:JsonProperty(value = "status_21") var shortlist: Int = 0
) : Parcelable {

    override fun describeContents() = 0

    // Equality only considers the total and the new count
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other has a null javaClass, so it falls through to false here without a separate
        // null check.
        if (javaClass != other?.javaClass) return false

        other as ApplicationStats

        if (total != other.total) return false
        return new == other.new
    }

    // Uses the same two fields as equals, so equal objects hash equal. For example, total=3, new=2
    // gives 31*3+2 = 95.
    override fun hashCode(): Int {
        var result = total
        result = 31 * result + new
        return result
    }

    // The write order matches the constructor order (total, new, claimed … shortlist), not the
    // numeric order of the status keys. For example, rejected (status_4) comes after accepted
    // (status_12).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(total)
        dest.writeInt(new)
        dest.writeInt(claimed)
        dest.writeInt(waitlist)
        dest.writeInt(started)
        dest.writeInt(finished)
        dest.writeInt(canceledByWorker)
        dest.writeInt(canceled)
        dest.writeInt(save)
        dest.writeInt(accepted)
        dest.writeInt(rejected)
        dest.writeInt(noShow)
        dest.writeInt(paid)
        dest.writeInt(viewed)
        dest.writeInt(interview)
        dest.writeInt(hired)
        dest.writeInt(shortlist)
    }

    class Creator : Parcelable.Creator<ApplicationStats> {
        /**
         * There are 17 unnamed reads, so the nth int read fills the nth constructor parameter.
         * Adding, removing or reordering a field requires the same change here and in
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): ApplicationStats =
            ApplicationStats(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )

        override fun newArray(size: Int): Array<ApplicationStats?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<ApplicationStats> = Creator()
        final val creator by lazy { parcelableCreator<ApplicationStats>() }
    }
}
