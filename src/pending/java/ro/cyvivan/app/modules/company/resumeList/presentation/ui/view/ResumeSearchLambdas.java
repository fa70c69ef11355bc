/*
 * Holds three untracked composable lambdas, created once at class initialization. Each wraps a
 * shared content instance under its own fixed key, so every user gets the same object.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ResumeSearchLambdas {
    public static final ComposableLambda resumeSearchLambda = ComposableLambdaKt.composableLambdaInstance(221353500, false, ShimmerResumeListCardContent.instance);
    public static final ComposableLambda resumeSearchEmptyLambda = ComposableLambdaKt.composableLambdaInstance(-1558298371, false, ShimmerResumeListItemContent.instance);
    public static final ComposableLambda resumeSearchBarLambda = ComposableLambdaKt.composableLambdaInstance(-998906224, false, ResumeListComposableLambda.shimmerListContent);
}
