/*
 * Empty marker interface with no members, so implementing it adds no behavior.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions;

public interface MyJobsActionMarker {
}
