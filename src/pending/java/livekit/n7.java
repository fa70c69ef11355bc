/*
 * Thirteen named cases plus VALUE_NOT_SET; reordering any constant changes its ordinal() value.
 */
package livekit;

public enum n7 {
    USER,
    SPEAKER,
    SIP_DTMF,
    TRANSCRIPTION,
    METRICS,
    CHAT_MESSAGE,
    RPC_REQUEST,
    RPC_ACK,
    RPC_RESPONSE,
    STREAM_HEADER,
    STREAM_CHUNK,
    STREAM_TRAILER,
    ENCRYPTED_PACKET,
    VALUE_NOT_SET;
}
