/*
 * One shared JobListAction instance that carries no data, reached through INSTANCE.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.actions;

public final class DefaultJobListAction implements JobListAction {
    public static final DefaultJobListAction INSTANCE = new DefaultJobListAction();
}
