/*
 * Pairs a byte array of audio with a set of OkHttp headers.
 */
package ro.cyvivan.app.entity.openapi

import okhttp3.Headers

data class AudioData(
    val bytes: ByteArray,
    val headers: Headers
)
