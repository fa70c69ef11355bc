/*
 * Represents one labelled entry with icon and info strings, parcelable and bound from JSON with
 * unknown keys ignored; all three fields are nullable and default to empty strings.
 */
package ro.cyvivan.app.entity

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
class ExtraInfoItem(
        var label : String? = "",
        var icon : String? = "",
        var info : String? = "") : Parcelable {

    /**
     * ExtraInfo's toString prints this text for each element of its item list.
     */
    override fun toString(): String {
        return "ExtraInfoItem(label=$label, icon=$icon, info=$info)"
    }

    companion object {
        // Looks up the generated CREATOR field reflectively
        @Suppress("UNCHECKED_CAST")
        val creator: Parcelable.Creator<ExtraInfoItem> by lazy {
            ExtraInfoItem::class.java.getField("CREATOR").get(null) as Parcelable.Creator<ExtraInfoItem>
        }
    }
}
