/*
 * Holds two static composable lambdas, created once when the class loads, that wrap the singleton
 * first and second story player content bodies. Callers reuse the same wrappers instead of
 * building new ones on each composition.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class StoryPlayerComposables {
    public static final ComposableLambda firstContent = ComposableLambdaKt.composableLambdaInstance(-435801887, false, StoryPlayerFirstContent.instance);
    public static final ComposableLambda secondContent = ComposableLambdaKt.composableLambdaInstance(-1829496274, false, StoryPlayerSecondContent.instance);
}
