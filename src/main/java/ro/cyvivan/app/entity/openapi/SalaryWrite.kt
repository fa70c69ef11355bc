/*
 * Holds a salary amount, currency and confidentiality flag to be written as JSON. Unknown fields
 * are skipped on reading, and Parcelize generates its Parcelable support.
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
data class SalaryWrite(
    var amount: Int? = null,
    var currency: String? = null,
    var confidential: Boolean? = null
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SalaryWrite

        if (amount != other.amount) return false
        if (currency != other.currency) return false

        return confidential == other.confidential
    }

    /**
     * An amount of 100 with both other fields null hashes to 100, then 3100, then 96100.
     */
    override fun hashCode(): Int {
        var result = amount ?: 0
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (confidential?.hashCode() ?: 0)
        return result
    }

    companion object {
        // Resolved lazily from the generated CREATOR field
        val creator: Parcelable.Creator<SalaryWrite> by lazy { parcelableCreator<SalaryWrite>() }
    }
}
