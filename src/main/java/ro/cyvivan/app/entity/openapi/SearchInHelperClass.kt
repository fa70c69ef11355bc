/*
 * Carries search filter options that can be read from JSON, skipping unknown fields, and passed
 * between Android components as a Parcelable. Apart from the query field list and the target
 * string, which defaults to "full", every option is an Int defaulting to 0.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import kotlinx.parcelize.Parcelize

import ro.cyvivan.app.components.helpers.parcelableCreator

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class SearchInHelperClass(
    var queryFields: ArrayList<String>? = ArrayList<String>(),
    var presentExperience: Int? = 0,
    var target: String? = "full",
    var searchInApplicants: Int? = 0,
    var driversLicense: Int? = 0,
    var recommendedByAgent: Int? = 0,
    var answeredMiniInterview: Int? = 0,
    var videoInterviewOnly: Int? = 0
) : Parcelable {

    companion object {

        // Looks up the generated CREATOR field on first use
        val creator: Parcelable.Creator<SearchInHelperClass> by lazy { parcelableCreator<SearchInHelperClass>() }
    }
}
