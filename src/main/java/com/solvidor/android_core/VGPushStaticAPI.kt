/*
 * Sorts a raw push payload string into a PushType using plain substring checks.
 */
package com.solvidor.android_core

interface VGPushStaticAPI {
    fun getPushNotificationType(dataString: String?):PushType {

        if (dataString == null) {
            return PushType.UNKNOWN
        }
        // Any payload without "nexmo" is UNKNOWN before event types are checked.
        if (!dataString.contains("nexmo")) {
            return PushType.UNKNOWN
        } else if (dataString.contains("\"event_type\":\"member:invited\"")) {
            // An invite whose text contains "sdp" anywhere is treated as an incoming call;
            // otherwise it is a conversation invite.
            return if (dataString.contains("sdp")) {
                PushType.INCOMING_CALL
            } else {
                PushType.CONVERSATION_INVITE
            }
        } else if (dataString.contains("\"event_type\":\"message\"")) {
            return PushType.NEW_MESSAGE
        } else if (dataString.contains("\"event_type\":\"custom:\"")) {
            return PushType.CUSTOM
        } else {
            return PushType.UNKNOWN
        }
    }


}
