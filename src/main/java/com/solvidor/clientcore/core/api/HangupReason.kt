package com.solvidor.clientcore.core.api

import com.solvidor.clientcore.utils.CustomExportEnum

/**
 * Various reasons why a call might end.
 */
@CustomExportEnum
enum class HangupReason {
    /** User was rejected by the remote user **/
    remoteReject,

    /** Call was ended by the remote user **/
    remoteHangup,

    /** A Remote user did not respond to the call and after X amount of time call was hung up */
    remoteNoAnswerTimeout,

    /** Call was Ended by the local user */
    localHangup,

    /** Media timeout occurred */
    mediaTimeout
}
