/*
 * Common empty type for my jobs UI actions, which QueryCleared implements.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.actions;

public interface MyJobsUiAction {
}
