/*
 * A price pair for a resume; both values default to zero.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ResumePrice(

    val price: Int = 0,
    val fullPrice: Int = 0
)
