/*
 * Records one consumption entry as six text fields, of which only the type is nullable. Jackson
 * reads it from JSON and Parcelize lets it pass between components. Equality compares all six
 * fields, and hashCode folds the same six, so equal entries hash alike.
 */
package ro.cyvivan.app.entity.company

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.helpers.parcelableCreator

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
class Consumption(
    var consumptionAccount: String = "",
    var consumptionName: String = "",
    var consumptionType: String? = null,
    var consumptionApplicants: String = "",
    var consumptionAmount: String = "",
    var consumptionPrice: String = ""
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Returns false at the first differing field; null and other classes fail the javaClass check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Consumption

        if (consumptionAccount != other.consumptionAccount) return false
        if (consumptionName != other.consumptionName) return false
        if (consumptionType != other.consumptionType) return false
        if (consumptionApplicants != other.consumptionApplicants) return false
        if (consumptionAmount != other.consumptionAmount) return false
        if (consumptionPrice != other.consumptionPrice) return false

        return true
    }

    /**
     * Each step multiplies the running value by 31 and adds the next field's hash, with a null
     * consumptionType adding 0; Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = consumptionAccount.hashCode()
        result = 31 * result + consumptionName.hashCode()
        result = 31 * result + (consumptionType?.hashCode() ?: 0)
        result = 31 * result + consumptionApplicants.hashCode()
        result = 31 * result + consumptionAmount.hashCode()
        result = 31 * result + consumptionPrice.hashCode()
        return result
    }

    companion object {
        val creator: Parcelable.Creator<Consumption> by lazy {
            parcelableCreator<Consumption>()
        }
    }
}
