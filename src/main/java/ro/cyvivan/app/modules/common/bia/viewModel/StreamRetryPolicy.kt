package ro.cyvivan.app.modules.common.bia.viewModel

import kotlinx.coroutines.delay
import org.hamcrest.TimberLog
import retrofit2.HttpException
import java.io.IOException
import kotlin.math.min

/**
 * Determines whether the caller should retry the stream after an error.
 * Only IO and HTTP errors are retried, at most 2 times, waiting longer before
 * each retry (capped at 5 seconds).
 */
internal suspend fun shouldRetryStream(error: Throwable, retryCount: Long): Boolean {
    val shouldRetry = (error is IOException || error is HttpException) && (retryCount < 2)

    if (shouldRetry) {
        // retryCount 0 waits 2500 ms, and 1 waits 5000 ms.
        val delay = min((retryCount + 1) * 2500L, 5000L)
        TimberLog.w()

        delay(delay)
        return true
    } else {
        TimberLog.e()
        return false
    }
}

/** The stream's retryWhen block: shouldRetryStream decides (kind is the shrinker's lambda number). */
class StreamRetryLambda(private val kind: Int) : suspend (kotlinx.coroutines.flow.FlowCollector<Any?>, Throwable, Long) -> Boolean {
    override suspend fun invoke(collector: kotlinx.coroutines.flow.FlowCollector<Any?>, error: Throwable, retryCount: Long): Boolean =
        shouldRetryStream(error, retryCount)
}
