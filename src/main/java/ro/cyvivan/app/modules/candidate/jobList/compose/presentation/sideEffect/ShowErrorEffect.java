/*
 * A data-free job-list side effect; its single INSTANCE can be compared by identity.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect;

public final class ShowErrorEffect implements JobListSideEffect {
   public static final ShowErrorEffect INSTANCE = new ShowErrorEffect();
}
