/*
 * Lists the kinds of message content; each is serialized under its lowercase name, and uppercasing
 * that name gives the constant name.
 */
package com.solvidor.clientcore.core.actions

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class CSMessageType {
    @SerialName("text") TEXT,
    @SerialName("image") IMAGE,
    @SerialName("video") VIDEO,
    @SerialName("audio") AUDIO,
    @SerialName("file") FILE,
    @SerialName("vcard") VCARD,
    @SerialName("custom") CUSTOM,
    @SerialName("template") TEMPLATE,
    @SerialName("location") LOCATION
}
