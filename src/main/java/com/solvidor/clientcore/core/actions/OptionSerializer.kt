/*
 * Serializes Option values by delegating to the wrapped value's serializer, reusing that
 * serializer's descriptor unchanged.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.utils.Option
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class OptionSerializer<T>(
    private val valueSerializer: KSerializer<T>
) : KSerializer<Option<T>> {
    override val descriptor = valueSerializer.descriptor

    override fun deserialize(decoder: Decoder): Option<T> {
         // Any value read from the input becomes Some, so this method never produces None.
         return Option.Some(decoder.decodeSerializableValue(valueSerializer))
    }

    override fun serialize(encoder: Encoder, value: Option<T>) {
        // Options other than Some write nothing, leaving their absence to the surrounding encoder.
        when (value) {
            is Option.Some -> encoder.encodeSerializableValue(valueSerializer, value.value)
            else -> return
        }
    }
}
