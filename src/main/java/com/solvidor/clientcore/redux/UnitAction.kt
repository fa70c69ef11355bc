package com.solvidor.clientcore.redux

/**
 * The action that carries nothing: reducers skip it and report no change.
 */
internal val unitAction: Action<Actionable> = Action(object : Actionable {})
