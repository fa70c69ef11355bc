/*
 * Actionable value with two nullable, mutable Int retry fields.
 */
package com.solvidor.clientcore.core.actions

import com.solvidor.clientcore.redux.Actionable

data class MetricsSuccessfullySent(var retryNumber: Int?, var timeOfFirstRetry: Int?):
    Actionable
