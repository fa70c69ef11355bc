/*
 * Carries a job type's name and an optional pro flag, filled by Jackson from the JSON keys name
 * and isPro with unknown keys ignored, and passed between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must keep the same field order: the name string
 * first, then the encoded flag.
 */
package ro.cyvivan.app.entity.company

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import ro.cyvivan.app.components.helpers.parcelableCreator

@Suppress("UNCHECKED_CAST")
@JsonIgnoreProperties(ignoreUnknown = true)
class JobType(
    @JsonProperty("name")
    var name: String? = "",
    @JsonProperty("isPro")
    var isPro: Boolean? = false
) : Parcelable {
    
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        // Nullable boolean: a presence flag, then the value as 0/1
        val isPro = this.isPro
        if (isPro == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(if (isPro) 1 else 0)
    }
    
    class Creator : Parcelable.Creator<JobType> {
        /**
         * Reads in the order written, and a leading 0 yields null without reading a second int;
         * otherwise the next int gives the value, so the pair 1,1 decodes to true.
         */
        override fun createFromParcel(parcel: Parcel): JobType =
            JobType(parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        
        override fun newArray(size: Int): Array<JobType?> = arrayOfNulls(size)
    }
    
    companion object {
        val creator by lazy { parcelableCreator<JobType>() }
        
        @JvmField
        val CREATOR: Parcelable.Creator<JobType> = Creator()
    }
    
}
