/*
 * Groups job search links under a type string; Jackson skips any unknown JSON fields when reading
 * it.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class TagCloud(
        var type: String = "",
        var items: ArrayList<JobSearchLink> = arrayListOf()
) {
    /**
     * Known values for type; the field itself accepts any string.
     */
    companion object {
        const val TYPE_KEYWORD = "keyword"
        const val TYPE_LOCATION = "location"
        const val TYPE_COMPANY = "company"
    }
}
