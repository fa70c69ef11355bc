package com.solvidor.clientcore.core.api.models

/**
 * Reordering entries changes their ordinal values and how they compare.
 */
enum class MemberState {
    /**
     * The state when the user was invited to the conversation
     */
    INVITED,
    /**
     * The state when the user joined the conversation
     */
    JOINED,
    /**
     * The state when the user left the conversation
     */
    LEFT,
    /**
     * The state is unknown
     */
    UNKNOWN
}
