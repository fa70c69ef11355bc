package ro.cyvivan.app.components.extensions

/**
 * The number this text holds, or 0 when it is null or not a whole number.
 */
fun String?.toIntNonNull(): Int = this?.trim()?.toIntOrNull() ?: 0
