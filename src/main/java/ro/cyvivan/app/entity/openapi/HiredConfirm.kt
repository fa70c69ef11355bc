/*
 * Carries one nullable salary flag, defaulting to false, that can be parceled between Android
 * components and read from JSON.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import kotlinx.parcelize.Parcelize

import ro.cyvivan.app.components.helpers.parcelableCreator

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class HiredConfirm(
    var withSalary: Boolean? = false,
) : Parcelable {
    // Equality requires the exact same runtime class.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Subclasses fail here, and so does null, because a null other gives a null class.
        if (HiredConfirm::class.java != other?.javaClass) return false
        other as HiredConfirm
        // Null and false are different values, so a null flag never equals the default false.
        if (withSalary != other.withSalary) return false
        return true
    }

    companion object {
        /**
         * The Creator is built once, on first access, by the parcelableCreator helper.
         */
        val creator: Parcelable.Creator<HiredConfirm> by lazy { parcelableCreator<HiredConfirm>() }
    }
}
