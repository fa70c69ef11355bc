/*
 * A Parcelable set of education filter values with a hand-written parcel layout. Fields are
 * written in a fixed order: specialization, graduateEnd, graduateStart, then the studyLevels list,
 * with each study level delegated to its own parcel code. The Creator reads them back in that same
 * order.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import ro.cyvivan.app.components.helpers.parcelableCreator
import ro.cyvivan.app.entity.company.GeneralData

@StabilityInferred(parameters = 0)
data class CvFilterEducationHelper(
    val specialization: String? = "",
    val graduateEnd: Int? = 0,
    val graduateStart: Int? = 0,
    val studyLevels: ArrayList<GeneralData>? = ArrayList()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CvFilterEducationHelper> = Creator()

        // Resolved lazily through reflection on the CREATOR field
        val creator: Parcelable.Creator<CvFilterEducationHelper> by lazy {
            parcelableCreator<CvFilterEducationHelper>()
        }
    }

    class Creator : Parcelable.Creator<CvFilterEducationHelper> {
        override fun createFromParcel(parcel: Parcel): CvFilterEducationHelper {
            val specialization = parcel.readString()
            // A presence flag comes before each nullable Int. A 0 gives null with no second read,
            // while 1 then 2020 gives 2020.
            val graduateEnd = if (parcel.readInt() == 0) null else parcel.readInt()
            val graduateStart = if (parcel.readInt() == 0) null else parcel.readInt()
            var studyLevels: ArrayList<GeneralData>? = null
            // A null list is just a 0 flag. An empty list is 1 then size 0, so it comes back as an
            // empty list, not null.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val list = ArrayList<GeneralData>(size)
                repeat(size) {
                    list.add(GeneralData.creator.createFromParcel(parcel))
                }
                studyLevels = list
            }
            return CvFilterEducationHelper(specialization, graduateEnd, graduateStart, studyLevels)
        }

        override fun newArray(size: Int): Array<CvFilterEducationHelper?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel field for field, or every later read is
     * misaligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(specialization)
        if (graduateEnd == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(graduateEnd)
        }
        if (graduateStart == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(graduateStart)
        }
        if (studyLevels == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(studyLevels.size)
            for (item in studyLevels) {
                // Each item appends its own fields in place, and GeneralData.creator reads them
                // back in the loop in createFromParcel.
                item.writeToParcel(dest, flags)
            }
        }
    }
}
