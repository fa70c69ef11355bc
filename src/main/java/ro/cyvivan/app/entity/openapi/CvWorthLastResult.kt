/*
 * Pairs a suggested-salary input with its output and a fromSaving flag; both objects default to
 * fresh instances.
 */
package ro.cyvivan.app.entity.openapi

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class CvWorthLastResult(
    val input: SuggestedSalaryInput = SuggestedSalaryInput(),
    val output: SuggestedSalaryOutput = SuggestedSalaryOutput(),
    val fromSaving: Boolean = false,
)
