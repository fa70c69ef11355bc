/*
 * Holds one comment from JSON, with every field nullable and defaulting to null. Unknown keys are
 * ignored, and data-class equality compares all fields.
 */
package ro.cyvivan.app.entity.company

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Comment (
        var id: Int? = null,

        var ownerName: String? = null,

        var ownerImgUrl: String? = null,

        var commentBody: String? = null,

        var createdAt: String? = null,

        var availableOperations: ArrayList<ResumeOperation>? = null
)
