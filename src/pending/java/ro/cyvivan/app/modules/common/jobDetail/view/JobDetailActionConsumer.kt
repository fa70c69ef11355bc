/*
 * Adapts a three-argument callback to JobDetailView. Case 0 updates a status, and any other case
 * handles a job action. Arguments are cast by position.
 */
package ro.cyvivan.app.modules.common.jobDetail.view

import ro.cyvivan.app.entity.openapi.JobDetail
import ro.cyvivan.app.entity.openapi.JobDetailActions

class JobDetailActionConsumer(val activity: JobDetailView, val caseIndex: Int) : (Any, Any, Any) -> Any? {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any? {
        return when (caseIndex) {
            0 -> {
                // p3 is passed as the second argument. Each Int cast throws on null or on a
                // non-Int.
                activity.updateStatus(
                    (p1 as Int?)!!,
                    (p3 as Int?)!!,
                    p2 as String
                )
                Unit
            }
            else -> {
                // The detail and actions must be non-null.
                activity.handleJobAction(
                    (p1 as JobDetail?)!!,
                    (p2 as JobDetailActions?)!!,
                    p3 as String
                )
                Unit
            }
        }
    }
}
