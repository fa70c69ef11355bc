package com.solvidor.clientcore.redux

/**
 * A reducer's subscriber: the store calls [callback] after an action that changed the reducer's
 * state.
 */
internal class StoredSubscription(val callback: () -> Unit)
