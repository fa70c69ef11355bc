/*
 * Keeps three shared composable lambdas for the no-jobs screen. Each wraps a lambda body under a
 * fixed key and is created once as a static field, then reused.
 */
package ro.cyvivan.app.modules.company.myJobs.presentation.ui.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MyJobsComposableSingletons {
    public static final ComposableLambda leadingLambda = ComposableLambdaKt.composableLambdaInstance(-1289957907, false, NoMyJobsSlotLambda.leading);
    public static final ComposableLambda trailingLambda = ComposableLambdaKt.composableLambdaInstance(252070639, false, NoMyJobsSlotLambda.trailing);
    public static final ComposableLambda previewLambda = ComposableLambdaKt.composableLambdaInstance(1927357044, false, NoMyJobsContentLambda.INSTANCE);
}
