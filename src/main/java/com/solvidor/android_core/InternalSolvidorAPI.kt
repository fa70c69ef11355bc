/*
 * Any use of a marked declaration fails to compile unless the caller opts in.
 */
package com.solvidor.android_core

import kotlin.RequiresOptIn

@RequiresOptIn(
        level = RequiresOptIn.Level.ERROR,
        message = "Internal Solvidor API - Not for Public Usage")
annotation class InternalSolvidorAPI
