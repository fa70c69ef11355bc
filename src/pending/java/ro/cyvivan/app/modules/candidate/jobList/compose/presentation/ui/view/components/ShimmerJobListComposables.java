/*
 * Builds three shared composable lambda objects once in its static initializer.
 * shimmerJobListLambda wraps ShimmerLambda.shimmerJobListInstance under key -624144826, matching
 * the trace key of ShimmerLambda's default branch, and the two lettered fields wrap the
 * ShimmerCardPlaceholder and ShimmerListSpacerItem instances.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ShimmerJobListComposables {

    public static final ComposableLambda shimmerJobListLambda;

    public static final ComposableLambda shimmerListLambdaA;

    public static final ComposableLambda shimmerListLambdaB;

    static {
        shimmerListLambdaA = ComposableLambdaKt.composableLambdaInstance(-1231944808, false, ShimmerCardPlaceholder.INSTANCE);
        shimmerListLambdaB = ComposableLambdaKt.composableLambdaInstance(1844995321, false, ShimmerListSpacerItem.INSTANCE);
        shimmerJobListLambda = ComposableLambdaKt.composableLambdaInstance(-624144826, false, ShimmerLambda.shimmerJobListInstance);
    }
}
