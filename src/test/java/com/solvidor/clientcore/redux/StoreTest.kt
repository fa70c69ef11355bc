/*
 * Drives a real Store through MediaEventReducer and three middlewares. It dispatches a stats
 * update and then a CallbackAction, and checks the reducer's state, the subscriber count, the
 * callback's value and the log output.
 */
package com.solvidor.clientcore.redux

import com.solvidor.clientcore.core.actions.RTCStatsUpdate
import com.solvidor.clientcore.core.api.LoggingLevel
import com.solvidor.clientcore.core.logging.LoggerAdapter
import com.solvidor.clientcore.core.logging.Topic
import com.solvidor.clientcore.core.logging.createSolvidorLogger
import com.solvidor.clientcore.core.middlewares.CallbackAction
import com.solvidor.clientcore.core.middlewares.CallbackMiddleware
import com.solvidor.clientcore.core.middlewares.exceptionHandlerMiddleware
import com.solvidor.clientcore.core.middlewares.loggingMiddleware
import com.solvidor.clientcore.core.reducers.call.MediaEventReducer
import com.solvidor.clientcore.core.reducers.call.RTCStats
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The SDK's store: an action goes through the middleware chain to the reducers, whose new state
 * the store gives back and whose subscribers it calls.
 */
@RunWith(RobolectricTestRunner::class)
class StoreTest {

    @Test
    fun dispatchedActionIsReducedIntoTheStoreState() {
        // Every message the logger emits is appended here, so the last assertion can search the
        // log text.
        val lines = mutableListOf<String>()
        val logger = LoggerAdapter(
            listOf(createSolvidorLogger("test", LoggingLevel.Verbose) { _, _, message, _ -> lines += message })
        ).withTopic(Topic.DEFAULT)
        val store = Store()
        store.setReducers(listOf(MediaEventReducer(logger)))
        // The middleware chain is built from the store it receives, and the exception handler,
        // logging and callback middlewares are passed to compose in that order.
        store.setMiddleware { s ->
            compose(exceptionHandlerMiddleware(s, logger), loggingMiddleware(s, logger), CallbackMiddleware(s, logger))
        }
        var notified = 0
        store.subscribe(MediaEventReducer::class) { StoredSubscription { notified++ } }
        val callbackValues = mutableListOf<Any?>()

        val update = RTCStatsUpdate("call-1", RTCStats(120, 1, 9600, 0.01, 118, 9440, 0, 0.05, 0.02))
        store.dispatch(Action(update))
        store.dispatch(Action(CallbackAction({ callbackValues += it }, "done")))

        assertEquals(mapOf("call-1" to update), store.getState(MediaEventReducer::class).mediaEvents)
        // Two actions are dispatched but only one notification is expected, so the CallbackAction
        // must not trigger the MediaEventReducer subscription.
        assertEquals(1, notified)
        assertEquals(listOf<Any?>("done"), callbackValues)
        // The logging middleware must have written the update's string form after the NEW ACTION
        // prefix.
        assertTrue(lines.any { it.contains("NEW ACTION - $update") })
    }
}
