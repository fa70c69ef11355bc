/*
 * Holds one subscription's details as a Parcelable that Jackson fills from JSON, ignoring unknown
 * keys; absent keys keep the defaults: an id of 0, an empty list and empty strings.
 */
package ro.cyvivan.app.entity

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.helpers.parcelableCreator

@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
class SubscriptionDetail(
    var id: Int = 0,
    var actions: ArrayList<PtAction>? = arrayListOf(),
    var name: String? = "",
    var info: String? = "",
    var status: String? = "",
    var credits: String? = "",
    var creditsLabel: String? = "",
    var used: String? = "",
    var usedLabel: String? = "",
) : Parcelable {
    companion object {
        /**
         * Created on first access, then reused.
         */
        val creator: Parcelable.Creator<SubscriptionDetail> by lazy { parcelableCreator<SubscriptionDetail>() }
    }
}
