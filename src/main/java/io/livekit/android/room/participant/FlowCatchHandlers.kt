package io.livekit.android.room.participant

import kotlinx.coroutines.flow.FlowCollector

/**
 * The shrinker's merged Flow.catch handler of the app (not LiveKit's code): FlowCatchHandlers(kind,
 * arity, continuation). Kind 3, the Bia chat's stream: an error left once the retries stop is
 * logged and the stream simply ends.
 */
class FlowCatchHandlers(private val kind: Int, private val arity: Int, private val continuation: Any?) :
    suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        org.hamcrest.TimberLog.e()
    }
}
