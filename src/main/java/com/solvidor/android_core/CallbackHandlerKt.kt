/*
 * Adds a listener to the list and returns a closure that removes that same listener.
 */
package com.solvidor.android_core

@InternalSolvidorAPI
internal fun <T> addListener(listeners: MutableList<T>, l: T): () -> Unit {
    listeners.add(l);
    return { listeners.remove(l) };
}
