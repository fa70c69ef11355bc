/*
 * Holds a chip filter's name and type, defaulting the type and ignoring unknown JSON fields.
 */
package ro.cyvivan.app.modules.common.filters.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ChipFilter(
    val type: ChipType = ChipType.TYPE_DEFAULT,
    val name: String
)
