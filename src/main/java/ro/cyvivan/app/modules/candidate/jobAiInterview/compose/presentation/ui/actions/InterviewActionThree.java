/*
 * Declares an empty interface; implementing it requires no methods at all.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.actions;

public interface InterviewActionThree {
}
