/*
 * Holds one reply to a Question, together with whether it is visible. Jackson reads it from JSON,
 * skipping unknown keys and leaving id out of JSON. Android Parcel carries it between components.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order and with the
 * same presence flags, or every later read is shifted.
 */
package ro.cyvivan.app.entity

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import ro.cyvivan.app.components.helpers.parcelableCreator
import ro.cyvivan.app.entity.openapi.Question

@JsonIgnoreProperties(ignoreUnknown = true)
data class Answer (
    @JsonIgnore var id: Int? = 0,
    var question: Question? = null,
    var reply: String? = null,
    var visible: Boolean? = false
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Each nullable non-string field is written as a flag, 0 for null and 1 for present, then its
     * value if present. For example, id=5, question=null, reply="x", visible=true writes 1, 5, 0,
     * "x", 1, 1. The nested Question writes its own fields inline. reply needs no flag because
     * writeString accepts null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id!!)
        }
        if (question == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            question?.writeToParcel(dest, flags)
        }
        dest.writeString(reply)
        if (visible == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (visible!!) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<Answer> {
        /**
         * Kotlin evaluates constructor arguments left to right, so each flag read comes before the
         * value it guards. The reads follow the write order exactly.
         */
        override fun createFromParcel(parcel: Parcel): Answer =
            Answer(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else Question.creator.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )

        override fun newArray(size: Int): Array<Answer?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        final val CREATOR: Parcelable.Creator<Answer> = Creator()
        final val creator by lazy { parcelableCreator<Answer>() }
    }
}
