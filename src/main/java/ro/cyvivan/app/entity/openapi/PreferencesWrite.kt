/*
 * Holds a set of nullable yes/no preferences plus an optional SalaryWrite, mapped by Jackson with
 * unknown JSON fields ignored and passed between Android components as a Parcelable. writeToParcel
 * and Creator.createFromParcel share one fixed field order, so both must change together or every
 * later field is misread.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
class PreferencesWrite(
    var withRemote: Boolean? = false,
    var onCompanyPremises: Boolean? = false,
    var travel: Boolean? = false,
    var relocation: Boolean? = false,
    var fullTime: Boolean? = false,
    var partTime: Boolean? = false,
    var recruitmentProjects: Boolean? = false,
    var salary: SalaryWrite? = null
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each Boolean? becomes a presence int (0 for null, 1 for set) followed, only when set, by 1
     * or 0 for the value; e.g. withRemote = true writes 1,1 and null writes a lone 0. The salary
     * is a presence int followed by SalaryWrite's own fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (withRemote == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (withRemote!!) 1 else 0)
        }

        if (onCompanyPremises == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (onCompanyPremises!!) 1 else 0)
        }

        if (travel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (travel!!) 1 else 0)
        }

        if (relocation == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (relocation!!) 1 else 0)
        }

        if (fullTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (fullTime!!) 1 else 0)
        }

        if (partTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (partTime!!) 1 else 0)
        }

        if (recruitmentProjects == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (recruitmentProjects!!) 1 else 0)
        }

        if (salary == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            salary!!.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<PreferencesWrite> {
        override fun createFromParcel(source: Parcel): PreferencesWrite {
            // Kotlin evaluates arguments left to right, so each pair of reads takes a field's
            // presence flag and then its value in the order writeToParcel wrote them; any nonzero
            // value reads as true. The salary body is read by SalaryWrite.creator, which must
            // match SalaryWrite.writeToParcel.
            return PreferencesWrite(
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else SalaryWrite.creator.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<PreferencesWrite?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreferencesWrite> = Creator()

        // Resolved from the static CREATOR field on first access
        val creator by lazy<Parcelable.Creator<PreferencesWrite>> { parcelableCreator<PreferencesWrite>() }
    }
}
