/*
 * Describes a subscription package as a Parcelable that Jackson fills from JSON, skipping unknown
 * keys; absent keys keep 0 or empty-string defaults.
 */
package ro.cyvivan.app.entity

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
class SubscriptionPackage(
    var id: Int = 0,
    var type: String? = "",
    var typeLabel: String? = "",
    var monthlyCredits: String? = "",
    var monthlyCreditsLabel: String? = "",
    var todayPayValue: Int = 0,
    var todayPay: String? = "",
    var todayPayLabel: String? = "",
) : Parcelable {
    companion object {
        /**
         * Built lazily on first access and reused after.
         */
        val creator: Parcelable.Creator<SubscriptionPackage> by lazy { parcelableCreator<SubscriptionPackage>() }
    }
}
