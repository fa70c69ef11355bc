/*
 * Exposes the back arrow icon body as one composable lambda, created at class load under a fixed
 * key.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ResumeVideoComposables {
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(-137042476, false, ResumeVideoBackIconComposable.INSTANCE);
}
