/*
 * Enumerates four reasons a voice invite is cancelled, elsewhere or remotely.
 */
package com.solvidor.clientcore.core.api

import com.solvidor.clientcore.utils.CustomExportEnum

@CustomExportEnum
enum class VoiceInviteCancelReason {
    AnsweredElsewhere,
    RejectedElsewhere,
    RemoteCancel,
    RemoteTimeout
}
