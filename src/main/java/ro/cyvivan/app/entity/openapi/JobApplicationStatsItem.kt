/*
 * Holds one mutable application count with its label, its type and two hide flags, ignoring
 * unknown JSON fields.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class JobApplicationStatsItem (
        var id: Int = 0,
        var nrApplications : Int = 0,
        var label : String = "",
        var type:String = "",
        var hideNumber:Boolean = false,
        var hide : Boolean = false
)
