/*
 * A data-free job-list side effect with one shared INSTANCE, compared by identity.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.sideEffect;

public final class ShowHireGuaranteeEffect implements JobListSideEffect {
   public static final ShowHireGuaranteeEffect INSTANCE = new ShowHireGuaranteeEffect();
}
