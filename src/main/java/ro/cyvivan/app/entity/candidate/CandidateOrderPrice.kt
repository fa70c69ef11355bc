/*
 * Holds a candidate order's price as a nullable credit amount, final price, currency and exchange
 * rate. Jackson ignores unknown fields on read and omits null or empty values on write, while
 * equality, hashing and text form are hand-written over all four fields.
 */
package ro.cyvivan.app.entity.candidate

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.helpers.parcelableCreator

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
class CandidateOrderPrice(
    var creditAmount: Float? = 0f,
    var finalPrice: Float? = 0f,
    var currency: String? = null,
    var exchangeRate: Float? = 0f
) : Parcelable {
    companion object {
        /**
         * Built once, on first access, then reused.
         */
        val creator: Parcelable.Creator<CandidateOrderPrice> by lazy { parcelableCreator<CandidateOrderPrice>() }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class must match, so a subclass instance never equals a CandidateOrderPrice
        // even with identical field values.
        if (javaClass != other?.javaClass) return false

        other as CandidateOrderPrice

        if (creditAmount != other.creditAmount) return false
        if (finalPrice != other.finalPrice) return false
        if (currency != other.currency) return false
        if (exchangeRate != other.exchangeRate) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the four fields that equals compares, using the usual multiplier of 31, and a
        // null field contributes 0.
        var result = creditAmount?.hashCode() ?: 0
        result = 31 * result + (finalPrice?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (exchangeRate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "CandidateOrderPrice(creditAmount=$creditAmount, finalPrice=$finalPrice, currency=$currency, exchangeRate=$exchangeRate)"
}
