/*
 * Moves a static-list entry, and every entry nested under it, across a Parcel by hand.
 * writeToParcel writes the plain fields, then a flag and value for parentId, then the child count
 * and each child written the same way, so the whole tree goes out depth first.
 * Creator.createFromParcel reads in that same order and calls itself once per child to rebuild the
 * tree. CREATOR is the object Android looks up to create instances.
 */
package ro.cyvivan.app.entity.candidate

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.databind.annotation.JsonDeserialize

/**
 * A general id/name entry of the static lists (benefits, genders, reasons); childList holds the
 * entries grouped under it. JSON is read by GeneralObjectDeserializer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonDeserialize(using = GeneralObjectDeserializer::class)
data class GeneralObject(
    var id: Int = 0,
    var name: String = "",
    var status: Int = 0,
    var message: String = "",
    var parentId: Int? = null,
    var label: String = "",
    var selected: Boolean = false,
    var childList: MutableList<GeneralObject> = ArrayList()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeneralObject> = Creator()
    }

    override fun describeContents() = 0

    /**
     * The write order must match Creator.createFromParcel; parentId is preceded by a 0/1 flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeInt(status)
        dest.writeString(message)
        if (parentId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(parentId!!)
        }
        dest.writeString(label)
        dest.writeInt(if (selected) 1 else 0)
        // The count goes before the children so the reader knows how many nested entries follow;
        // an entry with two leaf children writes 2, then each child's fields ending in its own 0.
        dest.writeInt(childList.size)
        for (child in childList) {
            child.writeToParcel(dest, flags)
        }
    }

    class Creator : Parcelable.Creator<GeneralObject> {
        override fun createFromParcel(parcel: Parcel): GeneralObject {
            val id = parcel.readInt()
            val name = parcel.readString()!!
            val status = parcel.readInt()
            val message = parcel.readString()!!
            // The flag is read first, and only a flag of 1 triggers a second readInt for the
            // value, so a null parentId takes one int and a set one takes two.
            val parentId = if (parcel.readInt() == 0) null else parcel.readInt()
            val label = parcel.readString()!!
            val selected = parcel.readInt() != 0
            val size = parcel.readInt()
            val childList = ArrayList<GeneralObject>(size)
            // Each recursive call reads one whole child subtree, leaving the parcel at the start
            // of the next sibling.
            repeat(size) { childList.add(createFromParcel(parcel)) }
            return GeneralObject(id, name, status, message, parentId, label, selected, childList)
        }

        override fun newArray(size: Int): Array<GeneralObject?> = arrayOfNulls(size)
    }
}
