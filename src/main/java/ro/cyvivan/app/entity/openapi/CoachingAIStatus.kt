/*
 * Maps a user's coaching status, read from JSON, against the integer codes below.
 */
package ro.cyvivan.app.entity.openapi

import androidx.compose.runtime.internal.StabilityInferred
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@StabilityInferred(parameters = 0)
@JsonIgnoreProperties(ignoreUnknown = true)
data class CoachingAIStatus(var userId:Int?=0, var status:Int?=0) {
    /**
     * A missing status defaults to 0, which matches NOT_REGISTERED.
     */
    companion object {
        const val NOT_REGISTERED = 0
        const val REGISTERED = 1
        const val APPROVED = 2
    }
}
