/*
 * Holds an available count and an expiry date as a Parcelable, with no Jackson annotation.
 * Equality and hashing cover both fields, so this non-data class compares by value.
 */
package ro.cyvivan.app.entity

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

/**
 * expireAt defaults to the construction time, so two default instances made in different
 * milliseconds differ.
 */
@Parcelize
class Credit(
    var available: Int = 0,
    var expireAt: Date = Date(),
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Credit

        if (available != other.available) return false
        if (expireAt != other.expireAt) return false

        return true
    }

    /**
     * Seeds with available and adds the date hash times 31, matching equals.
     */
    override fun hashCode(): Int {
        var result = available
        result = 31 * result + expireAt.hashCode()
        return result
    }

    companion object {
        // Reads the generated CREATOR field by reflection
        @Suppress("UNCHECKED_CAST")
        val creator: Parcelable.Creator<Credit> by lazy {
            Credit::class.java.getField("CREATOR").get(null) as Parcelable.Creator<Credit>
        }
    }
}
