/*
 * Both types are parcelized, so a grouped benefit passes whole, with its details, between screens.
 */
package ro.cyvivan.app.entity

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize

/**
 * The benefits of one type (name), as BenefitsHelper.groupBenefits builds them.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class GroupedBenefit(
    var name: String? = null,
    var details: ArrayList<GroupedBenefitDetail>? = ArrayList()
) : Parcelable {

    /**
     * This must be Parcelable too, because the details list is written into the parent's parcel.
     */
    @Parcelize
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class GroupedBenefitDetail(
        var id: Int = 0,
        var name: String? = null
    ) : Parcelable
}
