package ro.cyvivan.app.modules.candidate.aiInterview.viewmodel

import kotlinx.coroutines.CompletableDeferred
import org.hamcrest.TimberLog

/*
  Awaits a single deferred and logs whether it completed or failed.
*/
class AwaitDeferredLambda(
    private val deferred: CompletableDeferred<*>,
    private val variant: Int,
) {
    suspend operator fun invoke() {
        // Both variants behave the same
        try {
            // Failure is handled here rather than rethrown, so a caller joining this await still
            // completes.
            deferred.await()
            TimberLog.d(arrayOf<Any>())
        } catch (e: Exception) {
            TimberLog.e(arrayOf<Any>())
        }
    }
}
