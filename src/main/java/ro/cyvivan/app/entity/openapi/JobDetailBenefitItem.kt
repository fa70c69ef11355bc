/*
 * One benefit with an id and a name, its type given both as an integer id and as text.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class JobDetailBenefitItem(
    val id: Int? = null,
    val name: String? = null,
    val typeId: Int? = null,
    val type: String? = null
)
