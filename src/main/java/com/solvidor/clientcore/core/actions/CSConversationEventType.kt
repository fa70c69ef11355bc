/*
 * Maps each conversation event kind to the type string it carries in JSON. The serializer compares
 * incoming type fields against these strings.
 */
package com.solvidor.clientcore.core.actions

internal enum class CSConversationEventType(var jsonType: String) {
    MEMBER_INVITED("member:invited"),
    MEMBER_JOINED("member:joined"),
    MEMBER_LEFT("member:left"),
    MESSAGE("message"),
    EPHEMERAL("ephemeral"),
    /**
     * Ends in a colon because it is matched as a prefix: any type beginning with it counts as
     * custom.
     */
    CUSTOM("custom:"),
    EVENT_DELETE("event:delete"),
    MESSAGE_DELIVERED("message:delivered"),
    MESSAGE_REJECTED("message:rejected"),
    MESSAGE_UNDELIVERABLE("message:undeliverable"),
    MESSAGE_SUBMITTED("message:submitted"),
    MESSAGE_SEEN("message:seen")
}
