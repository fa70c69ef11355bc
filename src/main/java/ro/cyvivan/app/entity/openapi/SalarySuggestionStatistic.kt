/*
 * Carries salary suggestion statistics, salary intervals and a salary evolution percentage.
 * Jackson reads it from JSON and skips unknown fields, and Parcelize generates the Parcelable code
 * used to pass it between Android components.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.helpers.parcelableCreator

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class SalarySuggestionStatistic(
    var items: ArrayList<SalarySuggestionStatisticItem>? = null,
    var salaryIntervalList: ArrayList<SalaryIntervalItem>? = null,
    var salaryEvolutionPercentage: Int? = 0
) : Parcelable {

    @JsonIgnore
    fun isEmpty(): Boolean {
        return items?.isEmpty() == true && salaryIntervalList?.isEmpty() == true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SalarySuggestionStatistic

        if (items != other.items) return false
        if (salaryIntervalList != other.salaryIntervalList) return false
        if (salaryEvolutionPercentage != other.salaryEvolutionPercentage) return false

        return true
    }

    /**
     * Null fields count as 0, so with both lists null and a percentage of 5 the hash is 5.
     */
    override fun hashCode(): Int {
        var result = items?.hashCode() ?: 0
        result = 31 * result + (salaryIntervalList?.hashCode() ?: 0)
        result = 31 * result + (salaryEvolutionPercentage ?: 0)
        return result
    }

    companion object {
        // Resolved lazily from the generated CREATOR field
        val creator: Parcelable.Creator<SalarySuggestionStatistic> by lazy { parcelableCreator<SalarySuggestionStatistic>() }
    }
}
