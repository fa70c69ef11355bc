/*
 * One page of activation entries with page number, page count and total, each null when missing
 * from JSON.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.util.ArrayList

@JsonIgnoreProperties(ignoreUnknown = true)
data class ActivationResult(
    val items: ArrayList<Activations>? = null,

    val page: Int? = null,

    val pages: Int? = null,

    val total: Int? = null
)
