/*
 * Jackson-read description of a resume operation: its name, type, id, link, method and
 * SimpleObject parameters. active starts false but may be null.
 */
package ro.cyvivan.app.entity.company

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.util.ArrayList

@JsonIgnoreProperties(ignoreUnknown = true)
data class ResumeOperation (
        var name : String? = null,
        var type: String? = null,
        var operationId: String? = null,
        var operationLink: String? = null,
        var operationMethod: String? = null,
        var operationParams: ArrayList<SimpleObject>? = null,
        var active: Boolean? = false
)
