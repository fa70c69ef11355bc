package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * @param name skill name
 * @param highlight skill is relevant to matched search
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class SkillWithHighlight(
    /* skill name  */
    var name: String? = null,
    /* skill is relevant to matched search  */
    var highlight: Boolean? = false
)
