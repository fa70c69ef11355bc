/*
 * Declares an empty marker interface with no methods to implement.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.sideEffect;

public interface SideEffect {}
