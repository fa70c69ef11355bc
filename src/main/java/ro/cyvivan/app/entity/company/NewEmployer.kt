/*
 * Holds an employer record read from JSON by Jackson, ignoring unknown keys, where every field has
 * a default so absent keys stay zero, empty, false or null.
 */
package ro.cyvivan.app.entity.company

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class NewEmployer(
    var id: Int = 0,
    var name: String = "",
    var slug: String = "",
    var locationName: String = "",
    var benefits: ArrayList<Int> = arrayListOf(),
    var description: String = "",
    var logo: String = "",
    var images: ArrayList<String> = arrayListOf(),
    var ratingConfidential: Boolean = false,
    var main: Boolean = false,
    var confidential: Boolean = false,
    var applyMessageEnabled: Boolean = false,
    var applyMessage: String = "",
    var checked: Boolean = false,
    var workplaceSlug: String = "",
    var activateJobs: Int = 0,
    var ratingAverage: Float = 0f,
    var experienceOccupation: String? = null
) {
    /**
     * Returns only the name, so anything that renders this object as text shows the employer name.
     */
    override fun toString(): String {
        return name
    }
}
