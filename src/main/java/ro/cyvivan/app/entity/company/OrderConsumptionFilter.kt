/*
 * Holds a date range and a filter type as plain strings, bound from JSON with unknown keys ignored
 * and sent between Android components as a Parcelable. Equality and hashing look only at the two
 * dates, so filters that differ only in filterType count as the same key in sets and maps.
 */
package ro.cyvivan.app.entity.company

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.components.helpers.parcelableCreator

@Suppress("UNCHECKED_CAST")
@JsonIgnoreProperties(ignoreUnknown = true)
class OrderConsumptionFilter(
    var fromDate: String = "",
    var toDate: String = "",
    var filterType: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        
        other as OrderConsumptionFilter
        
        return fromDate == other.fromDate && toDate == other.toDate
    }
    
    override fun hashCode(): Int {
        var result = fromDate.hashCode()
        // Standard 31-multiplier combination over the same two fields that equals compares, so
        // equal objects always get equal hashes.
        result = 31 * result + toDate.hashCode()
        return result
    }
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(fromDate)
        dest.writeString(toDate)
        dest.writeString(filterType)
    }
    
    class Creator : Parcelable.Creator<OrderConsumptionFilter> {
        override fun createFromParcel(parcel: Parcel): OrderConsumptionFilter =
            OrderConsumptionFilter(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        
        override fun newArray(size: Int): Array<OrderConsumptionFilter?> = arrayOfNulls(size)
    }
    
    companion object {
        val creator by lazy { parcelableCreator<OrderConsumptionFilter>() }
        
        @JvmField
        val CREATOR: Parcelable.Creator<OrderConsumptionFilter> = Creator()
    }
}
