/*
 * Carries one bundle upgrade offer's price and credit counts, filled by Jackson with unknown JSON
 * fields ignored and parcelable through Parcelize.
 */
package ro.cyvivan.app.entity.company

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.helpers.parcelableCreator

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
class BundlesUpgradePrices(
    var euroPrice: String? = "",
    var euroPriceRaw: Int = 0,
    var id: String = "",
    var credits: Int = 0,
    var additionalCredits: Int = 0,
    var voucherDiscountCredits: Int = 0
) : Parcelable {
    /**
     * Zero flags no file descriptors in the parcel; without an equals override, instances compare
     * by identity.
     */
    override fun describeContents(): Int = 0

    companion object {
        val creator: Parcelable.Creator<BundlesUpgradePrices> by lazy {
            parcelableCreator<BundlesUpgradePrices>()
        }
    }
}
