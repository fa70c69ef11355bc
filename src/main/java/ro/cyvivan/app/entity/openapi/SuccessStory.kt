/*
 * Describes one success story entry: the user's name, slug and picture, their occupation,
 * workplace with slug and logo, and city, all optional.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class SuccessStory(
    val userName: String? = null,
    val userSlug: String? = null,
    val profilePicture: String? = null,
    val occupationName: String? = null,
    val workplaceName: String? = null,
    val workplaceSlug: String? = null,
    val cityName: String? = null,
    val companyLogo: String? = null,
)
