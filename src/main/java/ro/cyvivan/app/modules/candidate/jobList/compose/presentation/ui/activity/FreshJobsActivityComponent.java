/*
 * Empty interface; InjectableFreshJobsActivity casts its generated component to this type.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.activity;

public interface FreshJobsActivityComponent {
}
