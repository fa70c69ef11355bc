/*
 * Maps the reason code string in call JSON onto CallCompleteReason when decoding, and writes a
 * reason out as its name when encoding. Decoding folds several remote-side codes into one value,
 * so decoding is not reversible and encoding cannot give back the code that was read.
 */
package com.solvidor.clientcore.core.conversation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Converts between the RTC reason code in the json and the CallCompleteReason type in our
 * KMM SDKs
 */
internal object CallCompleteReasonSerialiser : KSerializer<CallCompleteReason> {

    /**
     * Declared as a primitive string, so formats treat the field as a single string value.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("RTCHangupReason.code", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): CallCompleteReason {
        // For example, "REMOTE_BUSY" and "REMOTE_CANCEL" both give RemoteHangup, while any code
        // not listed gives Unknown instead of throwing.
        return when(decoder.decodeString()) {
            "REMOTE_HANGUP" -> CallCompleteReason.RemoteHangup
            "LOCAL_HANGUP" -> CallCompleteReason.LocalHangup
            "REMOTE_BUSY" -> CallCompleteReason.RemoteHangup
            "REMOTE_NO_ANSWER" -> CallCompleteReason.RemoteHangup
            "RING_TIMER" -> CallCompleteReason.RingTimeout
            "REMOTE_REJECTED" -> CallCompleteReason.RemoteHangup
            "REMOTE_NOT_FOUND" -> CallCompleteReason.RemoteHangup
            "REMOTE_CANCEL" -> CallCompleteReason.RemoteHangup
            "LOCAL_CANCEL" -> CallCompleteReason.LocalCancel
            "REMOTE_FAILURE" -> CallCompleteReason.RemoteHangup
            "LENGTH_TIMER" -> CallCompleteReason.MaxLength
            else -> CallCompleteReason.Unknown
        }
    }

    override fun serialize(encoder: Encoder, value: CallCompleteReason) {
        encoder.encodeString(value.name)
    }

}
