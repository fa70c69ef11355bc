/*
 * Holds the salary suggestion result: a suggestion, its statistic, a benefit list and a
 * CvWorthRead, each null by default. It can be parcelled and ignores unknown JSON fields. It is a
 * plain class, not a data class, so equality, hashing and string form are written by hand. All
 * three use the same four fields, so equal instances always get equal hashes.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import kotlinx.parcelize.Parcelize

import ro.cyvivan.app.components.helpers.parcelableCreator
import ro.cyvivan.app.entity.Benefit

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
class SuggestedSalaryOutput(
    var salarySuggestion: SalarySuggestion? = null,
    var suggestionStatistic: SalarySuggestionStatistic? = null,
    var benefits: ArrayList<Benefit>? = null,
    var result: CvWorthRead? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Returns false for null, because the class then differs, and for any other type.
        if (javaClass != other?.javaClass) return false

        other as SuggestedSalaryOutput

        if (salarySuggestion != other.salarySuggestion) return false
        if (suggestionStatistic != other.suggestionStatistic) return false
        // ArrayList equality compares the elements in order, so two separate lists with the same
        // benefits count as equal.
        if (benefits != other.benefits) return false
        if (result != other.result) return false

        return true
    }

    /**
     * Folds the four field hashes with multiplier 31 and counts null as 0. For example, all-null
     * fields give 0, and a non-null result hashing to 5 with the other fields null gives 5.
     */
    override fun hashCode(): Int {
        var hash = salarySuggestion?.hashCode() ?: 0
        hash = 31 * hash + (suggestionStatistic?.hashCode() ?: 0)
        hash = 31 * hash + (benefits?.hashCode() ?: 0)
        hash = 31 * hash + (result?.hashCode() ?: 0)
        return hash
    }

    override fun toString(): String {
        return "SuggestedSalaryOutput(salarySuggestion=$salarySuggestion, suggestionStatistic=$suggestionStatistic, benefits=$benefits, result=$result)"
    }

    companion object {
        // Resolves the generated CREATOR field on first access
        val creator: Parcelable.Creator<SuggestedSalaryOutput> by lazy { parcelableCreator<SuggestedSalaryOutput>() }
    }

}
