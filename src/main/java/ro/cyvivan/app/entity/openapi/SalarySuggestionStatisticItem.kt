/*
 * Describes one salary statistic entry: a location label, a salary suggestion, a job count and a
 * remote flag. Jackson reads it from JSON, skipping unknown fields, and it is passed as a
 * Parcelable. It is a plain class, not a data class, so it defines equals, hashCode and toString
 * itself, and entries compare by their four fields rather than by identity.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.helpers.parcelableCreator

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
class SalarySuggestionStatisticItem(
    @JsonProperty("locationLabel")
    @set:JsonProperty("locationLabel")
    var locationLabel: String? = null,
    @JsonProperty("salarySuggestion")
    @set:JsonProperty("salarySuggestion")
    var salarySuggestion: SalarySuggestion? = null,
    @JsonProperty("jobNumber")
    @set:JsonProperty("jobNumber")
    var jobNumber: Int? = 0,
    @JsonProperty("isRemote")
    @set:JsonProperty("isRemote")
    var isRemote: Boolean? = false
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SalarySuggestionStatisticItem

        if (locationLabel != other.locationLabel) return false
        if (salarySuggestion != other.salarySuggestion) return false
        if (jobNumber != other.jobNumber) return false
        if (isRemote != other.isRemote) return false

        return true
    }

    /**
     * With only jobNumber set to 3 and the rest null, the steps give 0, 0, 3 and then 93.
     */
    override fun hashCode(): Int {
        var result = locationLabel?.hashCode() ?: 0
        result = 31 * result + (salarySuggestion?.hashCode() ?: 0)
        result = 31 * result + (jobNumber ?: 0)
        result = 31 * result + (isRemote?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SalarySuggestionStatisticItem(locationLabel=$locationLabel, salarySuggestion=$salarySuggestion, jobNumber=$jobNumber, isRemote=$isRemote)"
    }

    companion object {
        // Resolved lazily from the generated CREATOR field
        val creator: Parcelable.Creator<SalarySuggestionStatisticItem> by lazy { parcelableCreator<SalarySuggestionStatisticItem>() }
    }
}
