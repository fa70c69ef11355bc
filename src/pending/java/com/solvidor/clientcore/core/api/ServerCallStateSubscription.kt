/*
 * Creates the stored subscription for the first stage of server call setup. It wraps
 * ServerCallStateCheck with the shared cancel reference that the check uses to unsubscribe.
 */
package com.solvidor.clientcore.core.api

import com.solvidor.clientcore.redux.StoredSubscription
import kotlin.jvm.internal.Ref

internal class ServerCallStateSubscription(
    private val voiceAPI: VoiceAPIImpl,
    private val legId: String,
    private val cancel: Ref.ObjectRef<(() -> Unit)?>,
    private val callback: ServerCallCallback
): () -> StoredSubscription {
    /**
     * Each invocation builds a new check with the same shared state.
     */
    override fun invoke(): StoredSubscription = StoredSubscription(
        ServerCallStateCheck(voiceAPI, legId, cancel, callback)
    )
}
