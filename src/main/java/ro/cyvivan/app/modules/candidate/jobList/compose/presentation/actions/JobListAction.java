/*
 * Marker type for job-list actions; it declares no methods.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.actions;

public interface JobListAction {
}
