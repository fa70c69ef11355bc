/*
 * Creates the stored subscription for the join stage of server call setup. It wraps
 * ServerCallMediaStateCheck, and ServerCallKnockingCallback passes this provider to the store.
 */
package com.solvidor.clientcore.core.api

import com.solvidor.clientcore.core.reducers.call.Call
import com.solvidor.clientcore.redux.StoredSubscription
import kotlin.jvm.internal.Ref

internal class ServerCallSubscription(
    private val call: Call,
    private val cancel: Ref.ObjectRef<(() -> Unit)?>,
    private val callback: ServerCallCallback,
    private val voiceAPI: VoiceAPIImpl,
    private val legId: String
): () -> StoredSubscription {
    /**
     * The call snapshot given to the provider is the one the check inspects.
     */
    override fun invoke(): StoredSubscription = StoredSubscription(
        ServerCallMediaStateCheck(call, cancel, callback, voiceAPI, legId)
    )
}
