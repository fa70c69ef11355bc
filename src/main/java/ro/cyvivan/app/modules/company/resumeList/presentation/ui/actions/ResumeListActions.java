/*
 * Declares no methods, so implementing it adds no members to a class.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.actions;

public interface ResumeListActions {
}
