/*
 * Side effect that carries a single failure message, printed as Failure(message=...).
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.sideEffect

internal data class FailureSideEffect(val message: String) : SideEffect {
    override fun toString(): String = "Failure(message=$message)"
}
