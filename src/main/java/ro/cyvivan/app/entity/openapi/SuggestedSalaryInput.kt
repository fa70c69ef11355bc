/*
 * Holds the input for a salary suggestion: a BasicExperienceWrite and an experienceSave flag. It
 * can be parcelled, and it ignores unknown JSON fields. Both fields have defaults, so Kotlin also
 * generates a no-argument constructor.
 */
package ro.cyvivan.app.entity.openapi

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import kotlinx.parcelize.Parcelize

import ro.cyvivan.app.components.helpers.parcelableCreator

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class SuggestedSalaryInput(
    var experienceWrite: BasicExperienceWrite = BasicExperienceWrite(),
    var experienceSave: Boolean = false
) : Parcelable {

    /**
     * Returns 0, so the parcel is marked as holding no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        // Resolves the generated CREATOR field on first access
        val creator: Parcelable.Creator<SuggestedSalaryInput> by lazy { parcelableCreator<SuggestedSalaryInput>() }
    }

}
