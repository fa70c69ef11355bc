/*
 * Holds two shared ComposableLambda singletons, one wrapping EmptyContent and one wrapping
 * JobCardPreview. Each key equals the key its body uses for trace events, and false marks the
 * lambda as untracked.
 */
package ro.cyvivan.app.modules.candidate.jobList.compose.presentation.ui.views;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class JobCardComposables {
    public static final ComposableLambda emptyContentLambda = ComposableLambdaKt.composableLambdaInstance(1812007970, false, EmptyContent.INSTANCE);
    public static final ComposableLambda jobCardPreviewLambda = ComposableLambdaKt.composableLambdaInstance(-515771189, false, JobCardPreview.INSTANCE);
}
