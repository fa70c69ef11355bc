/*
 * Carries one company-hire feed item that Jackson fills from JSON; each field defaults to null, so
 * properties missing from the JSON stay null.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.util.ArrayList

@JsonIgnoreProperties(ignoreUnknown = true)
data class BJFeedCompanyHire(

    val companyName: String? = null,
    val companySlug: String? = null,
    val jobTitle: String? = null,
    val jobSlug: String? = null,
    val companyLogoUrl: String? = null,
    val jobImageUrl: String? = null,
    val workplaceSlug: String? = null,
    val workplaceLogoUrl: String? = null,
    val jobTranslate: ArrayList<JobTranslationRead>? = null
) {
    /**
     * Prints only the job title, or an empty string when it is null.
     */
    override fun toString(): String {
        return jobTitle ?: ""
    }
}
