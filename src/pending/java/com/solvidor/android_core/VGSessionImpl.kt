/*
 * Exposes session create, refresh and delete in two forms: callback methods that hand a Runnable
 * task to the executor and return at once, and suspend methods that wrap those callback methods
 * with suspendCoroutine. Each task calls the matching CoreClient operation and, in its completion
 * callback, turns a SolvidorError into a VGError before passing it on, so callers see VGError for
 * core errors while other exceptions pass through unchanged. The suspend forms resume with the
 * value or throw the error that the callback received.
 */
package com.solvidor.android_core

import com.solvidor.clientcore.core.CoreClient
import com.solvidor.clientcore.core.api.errors.SolvidorError
import java.util.concurrent.ExecutorService
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

@InternalSolvidorAPI
internal class VGSessionImpl(private val coreClient: CoreClient, private val executor: ExecutorService):
    VGSessionAPI {

    /**
     * Returns before the session exists; the session string or the error arrives later through
     * callback.
     */
    override fun createSession(token: String, sessionId: String?, callback: CompletionHandler<String?>) {
        executor.submit(CreateSessionTask(coreClient, token, sessionId, callback))
    }

    override fun deleteSession(callback: Callback) {
        executor.submit(DeleteSessionTask(coreClient, callback))
    }

    override fun refreshSession(token: String, callback: Callback) {
        executor.submit(RefreshSessionTask(coreClient, token, callback))
    }

    /**
     * A null error resumes with Unit, and a non-null error is thrown at the suspension point; run
     * here yields Unit, so the elvis branch is taken only when error is null.
     */
    override suspend fun deleteSession() = suspendCoroutine { continuation ->
        deleteSession { error ->
            error?.run(continuation::resumeWithException) ?: continuation.resume(Unit)
        }
    }

    override suspend fun refreshSession(token: String) = suspendCoroutine { continuation ->
        refreshSession(token) { error ->
            error?.run(continuation::resumeWithException) ?: continuation.resume(Unit)
        }
    }

    /**
     * A non-null result wins even if an error was also passed; with no result the error is thrown,
     * or a new Error when the error is null too.
     */
    override suspend fun createSession(token: String, sessionId: String?): String =
        suspendCoroutine { continuation ->
            createSession(token, sessionId) { error: Exception?, result: String? ->
                result?.run(continuation::resume) ?: continuation.resumeWithException(error ?: Error(""))
            }
        }

    /**
     * Same as passing a null sessionId.
     */
    override suspend fun createSession(token: String) = createSession(token, null)

    private companion object {
        private class CreateSessionTask(
            private val coreClient: CoreClient, private val token: String,
            private val sessionId: String?, private val callback: CompletionHandler<String?>
        ) : Runnable {
            override fun run() {
                coreClient.createSession(token, sessionId) { error: Exception?, result: String? ->
                    val e: Exception? = if (error is SolvidorError) VGError(error) else error
                    callback.invoke(e, result)
                }
            }
        }

        private class RefreshSessionTask(
            private val coreClient: CoreClient, private val token: String,
            private val callback: Callback
        ) : Runnable {
            override fun run() {
                coreClient.refreshSession(token) { error ->
                    val e: Exception? = if (error is SolvidorError) VGError(error) else error
                    callback.invoke(e)
                }
            }
        }

        private class DeleteSessionTask(
            private val coreClient: CoreClient,
            private val callback: Callback
        ) : Runnable {
            override fun run() {
                coreClient.deleteSession { error ->
                    val e: Exception? = if (error is SolvidorError) VGError(error) else error
                    callback.invoke(e)
                }
            }
        }
    }
}
