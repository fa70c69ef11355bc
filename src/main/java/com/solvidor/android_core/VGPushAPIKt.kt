/*
 * Returns the text after the first "nexmo=", minus its last character.
 */
@file:JvmName("VGPushAPIKt")

package com.solvidor.android_core

import kotlin.text.substringAfter

@InternalSolvidorAPI
fun extractJsonFromPushData(dataString: String): String {
    return dataString.substringAfter("nexmo=").dropLast(1)
}
