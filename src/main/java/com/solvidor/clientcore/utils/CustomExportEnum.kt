package com.solvidor.clientcore.utils

/**
 * Marks an enum whose constants are exported to the platform SDKs under their own names.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class CustomExportEnum
