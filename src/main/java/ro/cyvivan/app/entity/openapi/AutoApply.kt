/*
 * Non-null jobTitles and locationList start empty when absent; the optional suggestedData nests
 * the same two lists as nullable, reassignable fields of AutoApplyData.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AutoApply (
        val jobTitles: ArrayList<AutoApplyJobTitle> = arrayListOf(),
        val locationList: ArrayList<String> = arrayListOf(),
        val suggestedData: AutoApplyData? = null
)
