/*
 * Groups optional application fields, both numeric and text; each field is mutable and null by
 * default.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * NON_NULL makes Jackson leave unset fields out of written JSON, and unknown fields in incoming
 * JSON are ignored.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
data class ApplicationData(
        var pos: Int? = null,
        var list: Int? = null,
        var placement: String? = null,
        var appType: Int? = null,
        var accountProfileCategoryId: Int? = null
)
