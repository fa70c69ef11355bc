package com.solvidor.clientcore.core.api

/**
 * Listener for socket events.
 * Contains all listeners related to socket events.
 * @see SessionEventListener
 * @see RTCEventListener
 * @see AudioEventListener
 * @see ConversationEventListener
 */
interface EventListener: SessionEventListener, RTCEventListener, AudioEventListener, ConversationEventListener
