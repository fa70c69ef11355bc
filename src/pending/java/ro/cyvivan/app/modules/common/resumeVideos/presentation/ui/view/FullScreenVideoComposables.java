/*
 * Wraps the full screen video content body in one composable lambda, created once at class load
 * under a fixed key.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FullScreenVideoComposables {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(789171165, false, FullScreenVideoContent.INSTANCE);
}
