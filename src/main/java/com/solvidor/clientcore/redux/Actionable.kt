package com.solvidor.clientcore.redux

/**
 * What an [Action] carries: every action, request and event body of the store is one.
 */
interface Actionable
