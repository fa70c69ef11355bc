package com.solvidor.clientcore.core.middlewares

import com.solvidor.clientcore.redux.Action

/**
 * The rest of the middleware chain: takes an action on and returns what it became.
 */
internal typealias Next = (Action<*>) -> Action<*>
