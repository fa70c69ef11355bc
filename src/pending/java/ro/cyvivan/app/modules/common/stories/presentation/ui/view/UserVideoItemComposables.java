/*
 * Holds two static composable lambdas, created once when the class loads, that wrap the singleton
 * share and contact icon bodies. Callers reuse the same wrappers on every composition.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class UserVideoItemComposables {
    public final static ComposableLambda shareIcon = ComposableLambdaKt.composableLambdaInstance(-544107868, false, ShareIconComposable.instance);
    public final static ComposableLambda contactIcon = ComposableLambdaKt.composableLambdaInstance(553210021, false, ContactIconComposable.instance);
}
