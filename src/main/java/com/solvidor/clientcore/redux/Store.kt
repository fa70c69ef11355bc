/*
 * Routes dispatched actions through a middleware chain into every registered reducer, then runs
 * the subscriptions of reducers whose processAction returned true. Reducers are keyed by their
 * runtime class, so getState and subscribe find them by that class, and setReducers must run
 * before either of them. setMiddleware builds the chain once, passing it the store itself.
 */
package com.solvidor.clientcore.redux

import kotlin.reflect.KClass
import kotlin.reflect.cast

internal class Store {

    private var reducers = mapOf<KClass<*>, Reducer<*>>()

    // Until a middleware is set, actions are returned untouched without reaching the reducers
    private var middleware: (Function1<Action<*>, Action<*>>) -> Function1<Action<*>, Action<*>> =
        { _ ->
            { action ->
                action
            }
        }

    fun dispatch(action: Action<*>) {
        // Innermost dispatch: it gathers subscribers from all reducers and calls them only after
        // every reducer has processed the action.
        val storeDispatch: (Action<*>) -> Action<*> = { action ->
            val subs = mutableListOf<StoredSubscription>()
            reducers.values.forEach { reducer ->
                if (reducer.processAction(action)) subs.addAll(reducer.subscribers)
            }
            subs.forEach { it.callback() }
            action
        }
        middleware(storeDispatch)(action)

    }

    fun <A, B : Reducer<A>> getState(key: KClass<B>): A {
        val reducer = key.cast(reducers[key])
        return reducer.state
    }

    fun setMiddleware(fn: (Store) -> (Function1<Action<*>, Action<*>>) -> Function1<Action<*>, Action<*>>) {
        middleware = fn(this)
    }

    internal fun setReducers(reducers: List<Reducer<*>>) {
        val map: MutableMap<KClass<*>, Reducer<*>> = mutableMapOf()
        reducers.forEach {
            // When two reducers share a class, only the last one in the list is kept.
            map[it::class] = it
        }
        this.reducers = map
    }

    fun <A, B : Reducer<A>> subscribe(
        key: KClass<B>,
        listener: () -> StoredSubscription
    ): () -> Unit {
        // KClass.cast throws if no reducer of this class is registered.
        val reducer = key.cast(reducers[key])
        val subscription = listener()
        reducer.subscribers.add(subscription)

        return {
            reducer.subscribers.remove(subscription)
        }
    }
}
