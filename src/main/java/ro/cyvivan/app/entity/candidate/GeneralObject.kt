package ro.cyvivan.app.entity.candidate

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

/**
 * A generic id/name item of the static lists (benefits, domains, pricing, genders...), with
 * optional children. Read from JSON by GeneralObjectDeserializer.
 */
@JsonDeserialize(using = GeneralObjectDeserializer::class)
data class GeneralObject(
    var id: Int = 0,
    var name: String = "",
    var status: Int = 0,
    var message: String = "",
    var parentId: Int? = null,
    var label: String = "",
    var selected: Boolean = false,
    var childList: MutableList<GeneralObject> = ArrayList(),
    var isLiked: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeneralObject> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(status)
        parcel.writeString(message)
        parcel.writeInt(if (parentId == null) 0 else 1)
        parentId?.let { parcel.writeInt(it) }
        parcel.writeString(label)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(childList.size)
        childList.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (isLiked) 1 else 0)
    }

    class Creator : Parcelable.Creator<GeneralObject> {
        override fun createFromParcel(parcel: Parcel): GeneralObject {
            val id = parcel.readInt()
            val name = parcel.readString() ?: ""
            val status = parcel.readInt()
            val message = parcel.readString() ?: ""
            val parentId = if (parcel.readInt() == 0) null else parcel.readInt()
            val label = parcel.readString() ?: ""
            val selected = parcel.readInt() != 0
            val children = ArrayList<GeneralObject>()
            repeat(parcel.readInt()) { children.add(createFromParcel(parcel)) }
            return GeneralObject(id, name, status, message, parentId, label, selected, children, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<GeneralObject?> = arrayOfNulls(size)
    }
}
