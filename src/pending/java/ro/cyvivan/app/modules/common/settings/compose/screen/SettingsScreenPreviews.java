/*
 * Holds one static ComposableLambda wrapping SettingsScreenPreviewsLambda.INSTANCE. It is built
 * once when the class loads, with a fixed key and tracking disabled.
 */
package ro.cyvivan.app.modules.common.settings.compose.screen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsScreenPreviews {
    public static final ComposableLambda preview = ComposableLambdaKt.composableLambdaInstance(1952500627, false, SettingsScreenPreviewsLambda.INSTANCE);
}
