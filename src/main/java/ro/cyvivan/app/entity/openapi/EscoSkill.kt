/*
 * Maps one skill record from JSON; every field is nullable and defaults to null when the key is
 * absent.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON properties are skipped instead of failing deserialization; only matched is a var,
 * so it can be changed after parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EscoSkill(val id: String? = null,
                     val linkable: Boolean? = null,
                     val addedByUser: Boolean? = null,
                     val validated: Boolean? = null,
                     val excluded: Boolean? = null,
                     val preferredLabel: String? = null,
                     var matched: Boolean? = null)
