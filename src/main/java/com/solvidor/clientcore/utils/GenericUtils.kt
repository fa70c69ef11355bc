/*
 * Reads one value from a URL-style query string and masks tokens in string maps; toMaskedString
 * runs maskTokenProperty over the given properties and prints them as "ClassName(k=v, k=v)".
 */
package com.solvidor.clientcore.utils

internal fun String.getQueryParameter(parameter: String): String? {
    // Only the text after the first "?" is searched, or the whole string if there is none; a piece
    // with no "=" or with several, such as "a=b=c", never matches.
    return this.substringAfter("?").split("&").firstNotNullOfOrNull {
        val pair = it.split("=")
        if (pair.size == 2 && pair[0] == parameter) pair[1] else null
    }
}

fun Map<String, String>.maskAuthHeader(): Map<String, String> {
    return mapValues {
        // Case-insensitive: any "bearer " prefix is masked.
        if (it.key == "Authorization" && it.value.startsWith("bearer ", ignoreCase = true)) {
            "Bearer <token>"
        } else {
            it.value
        }
    }
}

fun Map<String, String>.maskTokenProperty(): Map<String, String> {
    return mapValues {
        // A value that is the text "null" stays visible; any other token value becomes "<token>".
        if (it.key == "token" && it.value != "null") {
            "<token>"
        } else {
            it.value
        }
    }
}

fun Any.toMaskedString(
    properties: Map<String, String>
) = "${this::class.simpleName}(${
    properties
        .maskTokenProperty()
        .map { (k, v) -> "$k=$v" }
        .joinToString(", ")
})"
