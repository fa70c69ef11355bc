/*
 * Jackson-bound pair of an id, defaulting to 0, and a nullable image.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class GalleryHelperClass(var id: Int? = 0,var image:String?=null )
