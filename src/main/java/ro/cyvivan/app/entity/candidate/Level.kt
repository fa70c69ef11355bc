/*
 * Models a level as an id and a name, read from JSON and parcelable; equality and hashing both use
 * id and name together.
 */
package ro.cyvivan.app.entity.candidate

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.helpers.parcelableCreator

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
class Level(
    var id: Int = 0,
    var name: String = ""
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so an instance of any subclass never equals a Level.
        if (other?.javaClass != javaClass) return false

        other as Level

        if (id != other.id) return false
        if (name != other.name) return false

        return true
    }

    override fun toString(): String {
        return name
    }

    override fun hashCode(): Int {
        // Example: id 2 with name "A" gives 31 * 2 + "A".hashCode(), which is 62 + 65 = 127.
        var result = id
        result = 31 * result + name.hashCode()
        return result
    }

    companion object {
        // Resolved lazily from the generated CREATOR field
        val creator: Parcelable.Creator<Level> by lazy { parcelableCreator<Level>() }
    }
}
