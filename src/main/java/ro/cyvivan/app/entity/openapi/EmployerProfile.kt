/*
 * Holds an employer profile as read from JSON by Jackson, binding each constructor property to the
 * JSON key named in its @JsonProperty annotation. Every property is nullable and immutable. A
 * caller that omits arguments gets null for the scalar fields and a new empty ArrayList for
 * benefits, images, activations and profileCategories. Those list fields nest GeneralData,
 * Activations and GeneralObject elements, so the same JSON pass fills them.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.entity.company.GeneralData

/**
 * Unknown keys in the incoming JSON are skipped during deserialization instead of causing a
 * failure, so extra fields in a payload leave the mapping intact.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EmployerProfile(
        @JsonProperty("name") val name: String? = null,
        @JsonProperty("slug") val slug: String? = null,
        @JsonProperty("locationName") val locationName: String? = null,
        @JsonProperty("latitude") val latitude: Float? = null,
        @JsonProperty("longitude") val longitude: Float? = null,
        @JsonProperty("benefits") val benefits: List<GeneralData>? = ArrayList(),
        @JsonProperty("description") val description: String? = null,
        @JsonProperty("logo") val logo: String? = null,
        @JsonProperty("images") val images: List<String>? = ArrayList(),
        @JsonProperty("webPage") val webPage: String? = null,
        @JsonProperty("ratingsAverage") val ratingsAverage: Double? = null,
        @JsonProperty("activations") val activations: List<Activations>? = ArrayList(),
        @JsonProperty("isFollower") val isFollower: Boolean? = null,
        @JsonProperty("instaJobSlug") val instaJobSlug: String? = null,
        @JsonProperty("profileCategories") val profileCategories: List<GeneralObject>? = ArrayList(),
        @JsonProperty("appliedAt") val appliedAt: String? = null,
        @JsonProperty("canFollow") val canFollow: Boolean? = null,
        @JsonProperty("needExperience") val needExperience: Boolean? = null,
        @JsonProperty("claimed") val claimed: Boolean? = null,
        @JsonProperty("showAlumni") val showAlumni: Boolean? = null
)
