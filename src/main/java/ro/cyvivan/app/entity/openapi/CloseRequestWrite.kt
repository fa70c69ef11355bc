/*
 * Carries a close reason code and optional free text; NON_NULL leaves unset fields out of the
 * serialized JSON.
 */
package ro.cyvivan.app.entity.openapi

import androidx.compose.runtime.internal.StabilityInferred
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@StabilityInferred(parameters = 0)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class CloseRequestWrite(var closeReason:Int?=null, var otherCloseReason:String?=null)
