/*
 * Turns arbitrary Kotlin values into kotlinx.serialization JSON trees. Arrays, lists and maps
 * recurse element by element through toJsonElement, numbers, booleans and strings are wrapped
 * directly, and classes annotated @Serializable are encoded with their serializer.
 */
package com.solvidor.clientcore.utils

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.serializer

internal fun Array<*>.toJsonArray(): JsonArray = JsonArray(map(Any?::toJsonElement))

internal fun Iterable<*>.toJsonArray(): JsonArray = JsonArray(map(Any?::toJsonElement))

internal fun Any?.toJsonElement(): JsonElement = when (this) {
    is Number -> JsonPrimitive(this)
    is Boolean -> JsonPrimitive(this)
    is String -> JsonPrimitive(this)
    is Array<*> -> toJsonArray()
    is List<*> -> toJsonArray()
    is Map<*, *> -> toJsonObject()
    is JsonElement -> this
    else -> if (this != null && javaClass.isAnnotationPresent(Serializable::class.java)) {
        Json.encodeToJsonElement(serializer(javaClass), this)
    } else JsonNull
}

/**
 * Keys are turned into text with toString(), so a null key becomes "null". When two keys give the
 * same text, associate keeps the last entry.
 */
internal fun Map<*, *>.toJsonObject(): JsonObject = entries
    .associate { it.key.toString() to it.value }
    .mapValues { it.value.toJsonElement() }
    .let(::JsonObject)
