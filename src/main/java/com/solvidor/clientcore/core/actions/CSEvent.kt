package com.solvidor.clientcore.core.actions

/**
 * A payload that the conversation service sends (a socket event's body or an answer).
 */
interface CSEvent
