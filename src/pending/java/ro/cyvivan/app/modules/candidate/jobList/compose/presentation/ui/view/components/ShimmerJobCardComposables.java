/*
 * Builds three shared composable lambda objects once in its static initializer.
 * shimmerJobCardLambda wraps ShimmerLambda.shimmerJobCardInstance under key 1669727600, the key
 * that ShimmerLambda's case 0 also passes to its trace event, while the two lettered fields wrap
 * ShimmerJobCardRowLambda and ShimmerJobCardContentLambda.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.view.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ShimmerJobCardComposables {

    public static final ComposableLambda shimmerJobCardLambda;

    public static final ComposableLambda shimmerLambdaA;

    public static final ComposableLambda shimmerLambdaB;

    static {
        shimmerLambdaA = ComposableLambdaKt.composableLambdaInstance(-415003055, false, ShimmerJobCardRowLambda.instance);
        shimmerLambdaB = ComposableLambdaKt.composableLambdaInstance(757725339, false, ShimmerJobCardContentLambda.instance);
        shimmerJobCardLambda = ComposableLambdaKt.composableLambdaInstance(1669727600, false, ShimmerLambda.shimmerJobCardInstance);
    }
}
