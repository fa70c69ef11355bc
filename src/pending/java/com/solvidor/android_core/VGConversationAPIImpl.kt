/*
 * Exposes conversation and user lookups from the core client in two forms. The callback methods
 * submit the core call to the executor and pass errors back with SolvidorError wrapped in VGError.
 * The suspend methods wrap those callback methods with suspendCoroutine. Data flows from the
 * caller to an executor task, then to the core client, then back through the callback, which runs
 * wherever the core client invokes it.
 */
package com.solvidor.android_core

import com.solvidor.clientcore.core.CoreClient
import com.solvidor.clientcore.core.api.errors.SolvidorError
import com.solvidor.clientcore.core.api.models.Conversation
import com.solvidor.clientcore.core.api.models.User
import java.util.concurrent.ExecutorService
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

@InternalSolvidorAPI
class VGConversationAPIImpl (private val coreClient: CoreClient,
                             private val executor: ExecutorService) : VGConversationAPI{

    /**
     * Errors of type SolvidorError reach the caller wrapped in VGError. Any other exception is
     * passed on unchanged.
     */
    override fun getConversation(
        conversationIdOrName: String,
        callback: (Exception?, Conversation?) -> Unit
    ) {
        // The core call is only submitted here, so the method returns at once and the result
        // arrives later through callback.
        executor.submit {
            coreClient.getConversation(
                conversationIdOrName,
                callback = { error, conversation ->
                    callback(if (error !is SolvidorError) error else VGError(error), conversation)
                }
            )
        }

    }

    /**
     * Uses the same error wrapping as getConversation: SolvidorError becomes VGError, and any
     * other exception passes through unchanged.
     */
    override fun getUser(
        userIdOrName: String,
        callback: (Exception?, User?) -> Unit
    ) {
        executor.submit {
            coreClient.getUser(
                userIdOrName,
                callback = { error, user ->
                    callback(if (error !is SolvidorError) error else VGError(error), user)
                }
            )
        }
    }    

    /**
     * Resumes with the conversation whenever one is present, even if an error was also reported.
     * With neither, it resumes with a plain Error so the coroutine is still completed.
     */
    override suspend fun getConversation(conversationIdOrName: String): Conversation =
        suspendCoroutine{ continuation ->
            getConversation(conversationIdOrName, callback = { error, conversation ->
                if(conversation != null) continuation.resume(conversation)
                else continuation.resumeWithException(error ?: Error())
            })
        }

    /**
     * Follows the same rule as the suspend getConversation: a non-null user wins; otherwise the
     * reported error, or a new Error, is thrown.
     */
    override suspend fun getUser(userIdOrName: String): User =
        suspendCoroutine { continuation ->
            getUser(userIdOrName, callback = { error, user ->
                if(user != null) continuation.resume(user)
                else continuation.resumeWithException(error ?: Error())
            })
        }    

}
