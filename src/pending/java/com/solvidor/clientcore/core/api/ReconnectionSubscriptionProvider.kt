/*
 * Creates the stored subscription for a call's reconnection. It passes the shared cancel and
 * retry-count references to ReconnectionSubscription, so all of them see the same values.
 */
package com.solvidor.clientcore.core.api

import com.solvidor.clientcore.redux.Store
import com.solvidor.clientcore.redux.StoredSubscription
import kotlin.jvm.internal.Ref

internal class ReconnectionSubscriptionProvider(
    private val store: Store,
    private val callId: String,
    private val cancel: Ref.ObjectRef<(() -> Unit)?>,
    private val cachedRetryCount: Ref.IntRef,
    private val voiceAPI: VoiceAPIImpl
): () -> StoredSubscription {
    /**
     * A new subscription is built on each invocation.
     */
    override fun invoke(): StoredSubscription = StoredSubscription(
        ReconnectionSubscription(store, callId, cancel, cachedRetryCount, voiceAPI)
    )
}
