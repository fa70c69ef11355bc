/*
 * Both lists are var and nullable but start empty, so they can be reassigned after parsing.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AutoApplyData (
    var jobTitles: ArrayList<AutoApplyJobTitle>? = arrayListOf(),
    var locationList: ArrayList<String>? = arrayListOf()
)
