/*
 * Supplies a cached Android API-level label, random UUID strings and current epoch-millisecond
 * timestamps.
 */
package com.solvidor.clientcore.core

import android.os.Build

import java.util.UUID

private val platform: String = "Android ${Build.VERSION.SDK_INT}"
fun generateUUID(): String = UUID.randomUUID().toString()
fun getPlatform(): String = platform
fun generateTimeStamp(): Number = System.currentTimeMillis()
