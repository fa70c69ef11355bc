package com.solvidor.clientcore.core.conversation

import kotlinx.serialization.Serializable

/** Describes the reason for a call completion.*/
@Serializable
enum class CallCompleteReason {
    /** Call was hung up by the local user.*/
    LocalHangup,
    /** Call was cancelled by the local user.*/
    LocalCancel,
    /** Call was hung up by a remote user.*/
    RemoteHangup,
    /** Call was terminated due to reaching its maximum permitted length.*/
    MaxLength,
    /** Call was unanswered and timed out.*/
    RingTimeout,
    /** Call has failed for some other reason.*/
    Failed,
    /** Call has completed for some other unknown reason.*/
    Unknown
}
