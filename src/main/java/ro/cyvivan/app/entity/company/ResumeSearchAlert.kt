/*
 * Represents a saved resume search alert. Jackson reads it from JSON and skips unknown properties,
 * and Android components pass it as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * agree field for field: id, the recency size then its items, the chanel size then its items, the
 * nested CvFilter, the active flag, then label. Any change to one order must be made to the other
 * as well.
 */
package ro.cyvivan.app.entity.company

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import ro.cyvivan.app.entity.FrequencyChannelObject

@JsonIgnoreProperties(ignoreUnknown = true)
data class ResumeSearchAlert(
    var id: String = "",
    var recency: ArrayList<FrequencyChannelObject> = arrayListOf(),
    var chanel: ArrayList<FrequencyChannelObject> = arrayListOf(),
    var resumeSearch: CvFilter = CvFilter(),
    var active: Boolean = false,
    var label: String? = ""
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        // Each list is written as its size followed by its items, so the reader knows how many
        // FrequencyChannelObject entries to rebuild. An empty list writes just 0.
        dest.writeInt(this.recency.size)
        for (item in this.recency) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(this.chanel.size)
        for (item in this.chanel) {
            item.writeToParcel(dest, flags)
        }
        resumeSearch.writeToParcel(dest, flags)
        // The Boolean is stored as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (this.active) 1 else 0)
        dest.writeString(this.label)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResumeSearchAlert> {
            override fun createFromParcel(parcel: Parcel): ResumeSearchAlert {
                // A null string here throws instead of building an alert with a null id.
                val id = parcel.readString()!!

                val recencyListSize = parcel.readInt()
                val recencyList: ArrayList<FrequencyChannelObject> = arrayListOf()
                for (i in 0 until recencyListSize) {
                    recencyList.add(FrequencyChannelObject.CREATOR.createFromParcel(parcel))
                }

                val channelListSize = parcel.readInt()
                val channelList: ArrayList<FrequencyChannelObject> = arrayListOf()
                for (i in 0 until channelListSize) {
                    channelList.add(FrequencyChannelObject.CREATOR.createFromParcel(parcel))
                }

                // CvFilter is rebuilt by its own CREATOR, which must read exactly what its
                // writeToParcel wrote, or the active flag and label read after it come out
                // misaligned.
                val cvFilter = CvFilter.CREATOR.createFromParcel(parcel)
                val active = parcel.readInt() != 0
                val label = parcel.readString()
                return ResumeSearchAlert(id, recencyList, channelList, cvFilter, active, label)
            }

            override fun newArray(size: Int): Array<ResumeSearchAlert?> {
                return arrayOfNulls(size)
            }
        }
    }
}
