/*
 * Models a named, selectable item that can nest child items of the same type. Jackson builds it
 * through GeneralDataDeserializer, and it can be passed between Android components as a
 * Parcelable.
 */
package ro.cyvivan.app.entity.company

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.helpers.parcelableCreator

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(using = GeneralDataDeserializer::class)
data class GeneralData(
        var id: String? = null,
        var name: String? = null,
        var selected: Boolean = false,
        var identifier: String? = null,
        var icon: String? = null,
        var childList: ArrayList<GeneralData>? = null
) : Parcelable {

    companion object {
        val creator: Parcelable.Creator<GeneralData> by lazy { parcelableCreator<GeneralData>() }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Shows the item as its name alone; a null name gives the text "null", not an empty string.
     */
    override fun toString(): String {
        return name.toString()
    }
}
