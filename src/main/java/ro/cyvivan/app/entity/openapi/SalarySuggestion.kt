/*
 * Carries a salary suggestion made of min, max, salary and a minimum salary limit, plus occupation
 * and location text, mapped from JSON with unknown properties ignored. Equality and hashing use
 * all six fields. Parceling writes the four nullable Ints as a presence flag and number, then the
 * two strings. Creator reads them back in exactly that order, so a new field must go at the same
 * position in both.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
class SalarySuggestion(
    var min: Int? = 0,
    var max: Int? = 0,
    var salary: Int? = 0,
    var minSalaryLimit: Int? = 0,
    var occupation: String? = null,
    var location: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SalarySuggestion

        if (min != other.min) return false
        if (max != other.max) return false
        if (salary != other.salary) return false
        if (minSalaryLimit != other.minSalaryLimit) return false
        if (occupation != other.occupation) return false
        if (location != other.location) return false

        return true
    }

    override fun hashCode(): Int {
        // Null Ints and null strings contribute 0, so every field is folded in with the same
        // multiply-by-31 step.
        var result = min ?: 0
        result = 31 * result + (max ?: 0)
        result = 31 * result + (salary ?: 0)
        result = 31 * result + (minSalaryLimit ?: 0)
        result = 31 * result + (occupation?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SalarySuggestion(min=$min, max=$max, salary=$salary, minSalaryLimit=$minSalaryLimit, " +
            "occupation=$occupation, location=$location)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For min=1000, max=null, salary=1500, minSalaryLimit=null the Int section reads 1, 1000,
        // 0, 1, 1500, 0, and the strings follow.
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
        salary.let {
            if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        minSalaryLimit.let {
            if (it == null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
        // Strings need no flag because Parcel.writeString records null itself and readString
        // returns it as null.
        dest.writeString(occupation)
        dest.writeString(location)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SalarySuggestion> = Creator()

        val creator: Parcelable.Creator<SalarySuggestion> by lazy { parcelableCreator<SalarySuggestion>() }
    }

    class Creator : Parcelable.Creator<SalarySuggestion> {
        /**
         * A flag of 0 skips the number read entirely, so a mismatch between the flags written and
         * those read would shift every later field.
         */
        override fun createFromParcel(parcel: Parcel) = SalarySuggestion(
            min = if (parcel.readInt() == 0) null else parcel.readInt(),
            max = if (parcel.readInt() == 0) null else parcel.readInt(),
            salary = if (parcel.readInt() == 0) null else parcel.readInt(),
            minSalaryLimit = if (parcel.readInt() == 0) null else parcel.readInt(),
            occupation = parcel.readString(),
            location = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<SalarySuggestion>(size)
    }
}
