package com.facebook.appevents.ml

/**
 * The app's colour-string outline under the shrinker's merged name (not Facebook SDK code): a
 * colour's six hex digits as a CSS colour, e.g. "1e88e5" -> "#1e88e5".
 */
object g {
    @JvmStatic
    fun j(hex: String): String = "#$hex"
}
