/*
 * Holds three untracked composable lambdas, built once when the class is initialized. They wrap
 * shared content instances, so each use reuses the same object under a fixed key.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class TalentCardLambdas {
    public static final ComposableLambda talentCardHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-1425776553, false, ShimmerResumeCardContent.instance);
    public static final ComposableLambda talentCardFooterLambda = ComposableLambdaKt.composableLambdaInstance(902850977, false, ShimmerResumeCardBody.instance);
    public static final ComposableLambda talentCardActionLambda = ComposableLambdaKt.composableLambdaInstance(25383762, false, ResumeListComposableLambda.shimmerCardContent);
}
