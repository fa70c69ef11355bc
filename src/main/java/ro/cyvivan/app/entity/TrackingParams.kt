/*
 * Job tracking record: id and title are read once from the optional job, both null without one.
 */
package ro.cyvivan.app.entity

import androidx.compose.runtime.internal.StabilityInferred
import java.util.HashMap
import ro.cyvivan.app.entity.openapi.JobDetail

@StabilityInferred(parameters = 0)
class TrackingParams(
    job: JobDetail? = null
) {
    var id: Int? = job?.jobId
    var title: String? = job?.title
    /**
     * Starts at zero until a caller sets it.
     */
    var timestamp: Long = 0
    var extraParams : HashMap<String, String>? = null
}
