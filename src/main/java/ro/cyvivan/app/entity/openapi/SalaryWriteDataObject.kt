/*
 * Wraps one optional SalaryWrite value under the single property data, so it can be read from JSON
 * while skipping unknown fields and passed between Android components as a Parcelable.
 * Serialization leaves data out when it is null or empty, and the companion supplies the
 * Parcelable creator lazily.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

import kotlinx.parcelize.Parcelize

import ro.cyvivan.app.components.helpers.parcelableCreator

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
class SalaryWriteDataObject(var data: SalaryWrite? = null) : Parcelable {

    /**
     * Equality requires the exact same runtime class and then compares only data, and hashCode
     * hashes data with null as 0, so the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SalaryWriteDataObject

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SalaryWriteDataObject(data=$data)"
    }

    companion object {

        // Looks up the generated CREATOR field on first use
        val creator: Parcelable.Creator<SalaryWriteDataObject> by lazy { parcelableCreator<SalaryWriteDataObject>() }
    }
}
