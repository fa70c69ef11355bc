/*
 * Carries order transaction filter criteria as a mutable data class mapped by Jackson.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * Null filters are left out of JSON output, but the dates default to empty strings, so they are
 * always written.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class OrderTransactionFilter(var fromDate: String = "",
                             var toDate: String = "",
                             var userSlug: String? = null,
                             var owner: String? = null,
                             var serviceType: String? = null)
