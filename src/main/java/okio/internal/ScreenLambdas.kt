package okio.internal

import ro.cyvivan.app.components.util.date.DateUtil
import ro.cyvivan.app.entity.JobData

/**
 * Merged class of the minified build (not Okio): its kind picks one of several one-argument lambdas
 * of the app. Only these kinds are written here:
 * - 11: the job detail's application, on the list's copy of the job (JobDetailResultCallback):
 *   the copy applied now.
 * - 13, 14: the job list's keyword search sliding in from below and out again: the offset is the
 *   whole height it is given.
 * - 15: the job list keyword search's suggestion removal, which its suggestion rows do not offer.
 * - 26: the answer to accepting the terms (FetchCvStateLambda kind 0), which nothing reads.
 */
class ScreenLambdas(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        11 -> (p1 as JobData).copy(appliedAt = DateUtil.getCurrentDate())
        13, 14 -> p1
        15, 26 -> Unit
        else -> throw IllegalStateException("kind $kind is not in the build")
    }
}
