/*
 * Carries a salary interval of min, max and value, mapped from JSON with unknown properties
 * ignored, and compares instances by those three numbers. Parceling stores each nullable Int as a
 * presence flag followed by the number, and Creator reads the flags and numbers back in the same
 * field order.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
class SalaryIntervalItem(
    var min: Int? = 0,
    var max: Int? = 0,
    var value: Int? = 0
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SalaryIntervalItem

        if (min != other.min) return false
        if (max != other.max) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // Null counts as 0 here, so null and 0 hash alike while equals still tells them apart;
        // equal objects therefore always share a hash.
        var result = min ?: 0
        result = 31 * result + (max ?: 0)
        result = 31 * result + (value ?: 0)
        return result
    }

    override fun toString(): String {
        return "SalaryIntervalItem(min=$min, max=$max, value=$value)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each field writes 0 alone for null, or 1 and then the number; for min=null, max=5,
        // value=3 the parcel holds 0, 1, 5, 1, 3.
        min.let {
            if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        max.let {
            if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        value.let {
            if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SalaryIntervalItem> = Creator()

        val creator: Parcelable.Creator<SalaryIntervalItem> by lazy { parcelableCreator<SalaryIntervalItem>() }
    }

    class Creator : Parcelable.Creator<SalaryIntervalItem> {
        /**
         * Each argument reads its flag first and reads the number only when the flag is nonzero,
         * so fields must be read in the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel) = SalaryIntervalItem(
            min = if (parcel.readInt() == 0) null else parcel.readInt(),
            max = if (parcel.readInt() == 0) null else parcel.readInt(),
            value = if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<SalaryIntervalItem>(size)
    }
}
